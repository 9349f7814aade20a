/*
 * Sends every message under one tag, the simple class name "LogUtil", which the tests read back.
 */
package com.tf.utils;

import android.util.Log;

/**
 * Writes the agents' messages to android.util.Log at debug level.
 */
public class LogUtil {
    private static final String TAG = LogUtil.class.getSimpleName();

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
