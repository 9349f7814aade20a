// Stand-in for the TopOn ad SDK's interstitial ad: a placeholder ad in purple. The local extras
// are kept for the next request.
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

import java.util.Map;

public class ATInterstitial extends FullScreenAd {
    private ATInterstitialListener listener;
    private Map<String, Object> localExtra;

    public ATInterstitial(Context context, String placementId) {
        super(placementId, 0xFF6A1B9A);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // Stored but never read here; the TopOn SDK passes local extras along with the ad request.
        this.localExtra = localExtra;
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onShowFailed(AdError error) {
        listener.onInterstitialAdVideoError(error);
    }

    @Override
    protected void onShown(ATAdInfo adInfo) {
        listener.onInterstitialAdShow(adInfo);
        listener.onInterstitialAdVideoStart(adInfo);
    }

    @Override
    protected void onClicked(ATAdInfo adInfo) {
        listener.onInterstitialAdClicked(adInfo);
    }

    @Override
    protected void onEnded(ATAdInfo adInfo) {
        listener.onInterstitialAdVideoEnd(adInfo);
    }

    @Override
    protected void onClosed(ATAdInfo adInfo) {
        listener.onInterstitialAdClose(adInfo);
    }
}
