// Stand-in for the TopOn ad SDK's banner view: each load fills it with a placeholder ad in blue,
// which it shows at once; "Close" empties it.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdPlaceholder;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATAdInfo adInfo = new ATAdInfo(ATAdInfo.STAND_IN_NETWORK, placementId);
        removeAllViews();
        addView(AdPlaceholder.create(getContext(), 0xFF1565C0, () -> listener.onBannerClicked(adInfo),
                () -> listener.onBannerClose(adInfo)));
        // Calls back before returning and never fails; the TopOn SDK loads over the network and
        // may call onBannerFailed.
        listener.onBannerLoaded();
        listener.onBannerShow(adInfo);
    }
}
