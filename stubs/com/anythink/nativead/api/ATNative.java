// Stand-in for the TopOn ad SDK's native loader: every request is filled at once with one ad,
// which getNativeAd hands over once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd loaded;
    private int requests;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        requests++;
        loaded = new NativeAd(new ATAdInfo(ATAdInfo.STAND_IN_NETWORK, placementId),
                "Native ad " + requests, "Filled for placement " + placementId, "Open");
        // Reports before returning and never fails; the TopOn SDK loads over the network and may
        // call onNativeAdLoadFail.
        listener.onNativeAdLoaded();
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
