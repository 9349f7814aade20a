/*
 * Wraps one banner view from the ad SDK and places it in a game Activity's content. It relays the
 * banner's lifecycle both to the Unity side and to the SNCC event reporter. The constructor
 * resolves the placement and installs the listener. addBannerView should run before loadAd so the
 * loaded banner has a container, although loadAd only logs when it has not. Loaded, failed and
 * shown events go to the Unity object named IronSourceEvents, while show, click, close and auto
 * refresh are reported through SNCC.clickAd.
 */
package com.tf.agent.topon;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.sntech.cc.SNCC;
import com.sntech.event.SNEvent;
import com.sntech.x2.SNMediation;
import com.tf.activitys.R;
import com.tf.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

/**
 * banner ad agent
 */
public class BannerAdAgent {
    private static final String TAG = BannerAdAgent.class.getSimpleName();
    private final ATBannerView mBannerView;
    private final Activity mActivity;
    /**
     * Activity the banner layer was last added to; it is null until addBannerView runs, and it is
     * compared by identity to skip a repeat add.
     */
    private Activity mGameActivity; // 添加Banner广告的动态界面实例

    public BannerAdAgent(Activity activity){
        mActivity = activity;
        mBannerView = new ATBannerView(activity);
        String placementId = SNMediation.getBannerPlacementId(900032);
        // An empty placement from SNMediation falls back to a placeholder id, so the view is still
        // configured and loadAd can run.
        if (placementId.equals("")) {
            placementId = "YOUR_BANNER_PLACEMENT_ID";
            LogUtil.d(TAG + "------X1 No return assign Default placementId:" + placementId);
        }
        LogUtil.d(TAG + "------placementId: " + placementId);
        mBannerView.setPlacementId(placementId);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogUtil.d(TAG + "------onBannerLoaded");
                // Unity receives the same fixed JSON payload for every banner event; only the
                // method name tells load, failure and presentation apart.
                UnityPlayer.UnitySendMessage("IronSourceEvents", "onBannerAdLoaded", "{\"placement_reward_name\":\"Virtual Item\",\"placement_name\":\"DefaultRewardedVideo\",\"placement_reward_amount\":\"1\",\"placement_id\":\"0\"}");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtil.d(TAG + "------onBannerFailed:\n" + adError.getFullErrorInfo());
                UnityPlayer.UnitySendMessage("IronSourceEvents", "onBannerAdLoadFailed", "{\"placement_reward_name\":\"Virtual Item\",\"placement_name\":\"DefaultRewardedVideo\",\"placement_reward_amount\":\"1\",\"placement_id\":\"0\"}");
            }

            @Override
            public void onBannerClicked(ATAdInfo adInfo) {
                LogUtil.d(TAG + "------onBannerClicked");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(adInfo), SNEvent.getTopOnRealAdId(adInfo), SNEvent.AdType.BANNER, SNEvent.AdEvent.CLICK);
            }

            @Override
            public void onBannerShow(ATAdInfo adInfo) {
                LogUtil.d(TAG + "------onBannerShow");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(adInfo), SNEvent.getTopOnRealAdId(adInfo), SNEvent.AdType.BANNER, SNEvent.AdEvent.SHOW);
                UnityPlayer.UnitySendMessage("IronSourceEvents", "onBannerAdScreenPresented", "{\"placement_reward_name\":\"Virtual Item\",\"placement_name\":\"DefaultRewardedVideo\",\"placement_reward_amount\":\"1\",\"placement_id\":\"0\"}");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                LogUtil.d(TAG + "------onBannerClose");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(atAdInfo), SNEvent.getTopOnRealAdId(atAdInfo), SNEvent.AdType.BANNER, SNEvent.AdEvent.AD_CLOSE);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                LogUtil.d(TAG + "------onBannerAutoRefreshed");
                // An auto refresh is reported with the SHOW event, just like onBannerShow, so each
                // refreshed creative counts as another impression.
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(atAdInfo), SNEvent.getTopOnRealAdId(atAdInfo), SNEvent.AdType.BANNER, SNEvent.AdEvent.SHOW);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // Refresh failures are only logged; neither Unity nor SNCC hears about them,
                // unlike a failed first load.
                LogUtil.d(TAG + "------onBannerAutoRefreshFail:\n" + adError.getFullErrorInfo());
            }
        });
    }

    public void loadAd() {
        if(mGameActivity == null) {
            LogUtil.d(TAG + "------loadAd:BannerView not set yet, call AddBannerView before loadAd");
        }
        mBannerView.loadAd();
    }

    public void addBannerView(Activity gameActivity) {
        if (mGameActivity == gameActivity) {
            LogUtil.d(TAG + "------addBannerView:BannerView already added");
            return;
        }
        LogUtil.d(TAG + "------addBannerView:BannerView added");
        mGameActivity = gameActivity;
        // 添加广告容器层View
        FrameLayout bannerLayer = (FrameLayout)mActivity.getLayoutInflater().inflate(R.layout.tf_banner, null);
        mGameActivity.addContentView(bannerLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        float aspectRatio = 4f;
        int bannerWidth = gameActivity.getResources().getDisplayMetrics().widthPixels;
        // Fixed 4:1 ratio at full screen width: a display 1080 px wide gives a banner of 1080 ×
        // 270 px.
        int bannerHeight = (int) (bannerWidth / aspectRatio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        mBannerView.setLayoutParams(layoutParams);
        // A View can have only one parent, so when addBannerView is called for a different
        // gameActivity, the banner is detached from its earlier container first; otherwise addView
        // would throw. The old layer stays in the old Activity.
        if (mBannerView.getParent() != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
        FrameLayout bannerContainerLayout = bannerLayer.findViewById(R.id.tf_banner_container);
        bannerContainerLayout.addView(mBannerView);
    }

}
