// Part of the TopOn ad SDK stand-in: what reward video and interstitial ads share. Every load is
// filled at once; a show of a ready ad uses it up and covers the activity with a placeholder ad.
package com.anythink.core.api;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class FullScreenAd {
    private final String placementId;
    private final int color;
    private boolean ready;

    protected FullScreenAd(String placementId, int color) {
        this.placementId = placementId;
        this.color = color;
    }

    /**
     * Never fails and calls back before returning; the TopOn SDK loads over the network and can
     * report a load failure.
     */
    public void load() {
        ready = true;
        onLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        if (!ready) {
            onShowFailed(new AdError("4001", "no ad is ready for placement " + placementId));
            return;
        }
        ready = false;
        ATAdInfo adInfo = new ATAdInfo(ATAdInfo.STAND_IN_NETWORK, placementId);
        FrameLayout ad = AdPlaceholder.create(activity, color, () -> onClicked(adInfo), () -> {
            onEnded(adInfo);
            onClosed(adInfo);
        });
        activity.addContentView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        onShown(adInfo);
    }

    protected abstract void onLoaded();

    protected abstract void onShowFailed(AdError error);

    protected abstract void onShown(ATAdInfo adInfo);

    protected abstract void onClicked(ATAdInfo adInfo);

    protected abstract void onEnded(ATAdInfo adInfo);

    protected abstract void onClosed(ATAdInfo adInfo);
}
