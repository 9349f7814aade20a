// Stand-in for the SN tech SDK's report client: each ad event is written to android.util.Log
// instead of being sent to the SN tech servers.
package com.sntech.cc;

import android.util.Log;

import com.sntech.event.SNEvent;

public class SNCC {
    private static final String TAG = SNCC.class.getSimpleName();

    public static void clickAd(String platform, String adId, SNEvent.AdType adType, SNEvent.AdEvent adEvent) {
        Log.i(TAG, adType + " " + adEvent + " platform=" + platform + " adId=" + adId);
    }
}
