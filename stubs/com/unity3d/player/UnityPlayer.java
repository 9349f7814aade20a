// Stand-in for the Unity engine's UnityPlayer: the game is not here, so a message meant for it is
// written to android.util.Log, where a run or a test reads what the game would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    private static final String TAG = UnityPlayer.class.getSimpleName();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
