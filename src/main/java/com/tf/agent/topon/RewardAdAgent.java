/*
 * Wraps a single TopOn rewarded video ad for a Unity game. The constructor chooses a placement id
 * and registers one listener. Callers then use loadAd, isReady or checkAdStatus, and showAd. The
 * listener reports show start, completion, click and close to SNCC. It also forwards close and
 * reward to the Unity object "IronSourceEvents" under IronSource-style method names, and it
 * reloads the ad after every close.
 */
package com.tf.agent.topon;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.sntech.cc.SNCC;
import com.sntech.event.SNEvent;
import com.sntech.x2.SNMediation;
import com.tf.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

public class RewardAdAgent {
    private static final String TAG = RewardAdAgent.class.getSimpleName();

    private final Activity mActivity;
    private final ATRewardVideoAd mRewardVideoAd;

    public RewardAdAgent(Activity activity){
        mActivity = activity;
        // Asks SNMediation for the placement id; an empty result falls back to the fixed id below.
        String placementId = SNMediation.getRewardVideoPlacementId(900031);
        if (placementId.equals("")) {
            placementId = "YOUR_TOPON_REWARD_PLACEMENT_ID";
            LogUtil.d(TAG + "------X1 No return assign Default placementId:" + placementId);
        }

        LogUtil.d(TAG + "------placementId: " + placementId);

        mRewardVideoAd = new ATRewardVideoAd(activity, placementId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                LogUtil.d(TAG + "------onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                LogUtil.d(TAG + "------onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                LogUtil.d(TAG + "------onRewardedVideoAdPlayStart");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(entity), SNEvent.getTopOnRealAdId(entity), SNEvent.AdType.REWARD_VIDEO, SNEvent.AdEvent.SHOW);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                LogUtil.d(TAG + "------onRewardedVideoAdPlayEnd");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(entity), SNEvent.getTopOnRealAdId(entity), SNEvent.AdType.REWARD_VIDEO, SNEvent.AdEvent.SHOW_COMPLETE);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                LogUtil.d(TAG + "------onRewardedVideoAdPlayFailed error:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                LogUtil.d(TAG + "------onRewardedVideoAdClosed");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(entity), SNEvent.getTopOnRealAdId(entity), SNEvent.AdType.REWARD_VIDEO, SNEvent.AdEvent.AD_CLOSE);
                // The next ad starts loading before Unity is told of the close, so a replacement
                // is on its way when the game resumes.
                loadAd();
                UnityPlayer.UnitySendMessage("IronSourceEvents", "onRewardedVideoAdClosed", "");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                LogUtil.d(TAG + "------onRewardedVideoAdPlayClicked:");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(entity), SNEvent.getTopOnRealAdId(entity), SNEvent.AdType.REWARD_VIDEO, SNEvent.AdEvent.CLICK);

            }

            @Override
            public void onReward(ATAdInfo entity) {
                LogUtil.d(TAG + "------onReward");
                // The reward payload is a fixed JSON string (amount "1", name "Virtual Item") and
                // does not use any data from entity.
                UnityPlayer.UnitySendMessage("IronSourceEvents", "onRewardedVideoAdRewarded", "{\"placement_reward_name\":\"Virtual Item\",\"placement_name\":\"DefaultRewardedVideo\",\"placement_reward_amount\":\"1\",\"placement_id\":\"0\"}");
            }
        });
    }

    public boolean isReady(){
        return mRewardVideoAd.isAdReady();
    }

    public void loadAd(){
        mRewardVideoAd.load();
    }

    /**
     * Shows in the activity given to the constructor; there is no way to pass a different one.
     */
    public void showAd(){
        mRewardVideoAd.show(mActivity);
    }

    /**
     * Passes through the SDK's status object, for callers that need more detail than isReady.
     */
    public ATAdStatusInfo checkAdStatus(){
        return mRewardVideoAd.checkAdStatus();
    }
}
