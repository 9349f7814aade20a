// Stand-in for the TopOn ad SDK's reward video ad: a placeholder ad in green that rewards the
// player when it is closed.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

public class ATRewardVideoAd extends FullScreenAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        // This stub ignores the context and passes on only the placement id and its placeholder
        // colour, unlike the TopOn SDK, whose ad uses the context it is given.
        super(placementId, 0xFF2E7D32);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onShowFailed(AdError error) {
        listener.onRewardedVideoAdPlayFailed(error, null);
    }

    @Override
    protected void onShown(ATAdInfo adInfo) {
        listener.onRewardedVideoAdPlayStart(adInfo);
    }

    @Override
    protected void onClicked(ATAdInfo adInfo) {
        listener.onRewardedVideoAdPlayClicked(adInfo);
    }

    @Override
    protected void onEnded(ATAdInfo adInfo) {
        listener.onRewardedVideoAdPlayEnd(adInfo);
        listener.onReward(adInfo);
    }

    @Override
    protected void onClosed(ATAdInfo adInfo) {
        listener.onRewardedVideoAdClosed(adInfo);
    }
}
