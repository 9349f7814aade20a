/*
 * Loads and shows one interstitial ad from the ad SDK and reports its lifecycle to the SNCC event
 * reporter. The constructor resolves the placement and creates the ad with the Activity it is
 * given. loadAd sizes the request from the current Activity, and closing an ad calls loadAd again
 * so another is requested right away. isReady and checkAdStatus expose readiness before showAd,
 * and resetActivity changes which Activity later loads and shows use.
 */
package com.tf.agent.topon;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.sntech.cc.SNCC;
import com.sntech.event.SNEvent;
import com.sntech.x2.SNMediation;
import com.tf.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * interstitial ad agent
 */
public class InterstitialAdAgent {
    private static final String TAG = InterstitialAdAgent.class.getSimpleName();
    private final ATInterstitial mInterstitialAd;
    /**
     * Not final: resetActivity replaces it, and loadAd and showAd read it at call time, while
     * mInterstitialAd keeps the Activity passed at construction.
     */
    private Activity mActivity;

    public InterstitialAdAgent(Activity activity){
        mActivity = activity;
        String placementId = SNMediation.getInterstitialPlacementId(900033);
        // An empty placement from SNMediation falls back to a placeholder id, so the ad object is
        // still created and loadAd can run.
        if (placementId.equals("")) {
            placementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
            LogUtil.d(TAG + "------X1 No return assign Default placementId:" + placementId);
        }
        LogUtil.d(TAG + "------placementId: " + placementId);
        mInterstitialAd = new ATInterstitial(mActivity, placementId);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtil.d(TAG + "------onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // A failed load is only logged and nothing retries here, so another request needs
                // an explicit loadAd call.
                LogUtil.d(TAG + "------onInterstitialAdLoadFail:\n" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                LogUtil.d(TAG + "------onInterstitialAdClicked");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(adInfo), SNEvent.getTopOnRealAdId(adInfo), SNEvent.AdType.INTERSTITIAL, SNEvent.AdEvent.CLICK);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                LogUtil.d(TAG + "------onInterstitialAdShow");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                LogUtil.d(TAG + "------onInterstitialAdClose");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(atAdInfo), SNEvent.getTopOnRealAdId(atAdInfo), SNEvent.AdType.INTERSTITIAL, SNEvent.AdEvent.AD_CLOSE);
                // Reloading on close keeps the next ad requested without the caller asking; it
                // uses whatever mActivity holds at that moment.
                loadAd();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                LogUtil.d(TAG + "------onInterstitialAdVideoStart");
                // Impressions are reported when the video starts, not in onInterstitialAdShow,
                // which only logs; video end is reported as SHOW_COMPLETE.
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(atAdInfo), SNEvent.getTopOnRealAdId(atAdInfo), SNEvent.AdType.INTERSTITIAL, SNEvent.AdEvent.SHOW);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                LogUtil.d(TAG + "------onInterstitialAdVideoEnd");
                SNCC.clickAd(SNEvent.getTopOnRealAdPlatform(atAdInfo), SNEvent.getTopOnRealAdId(atAdInfo), SNEvent.AdType.INTERSTITIAL, SNEvent.AdEvent.SHOW_COMPLETE);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LogUtil.d(TAG + "------onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());
            }
        });
    }

    public boolean isReady() {
        return mInterstitialAd.isAdReady();
    }

    public void loadAd() {
        // Requested width is 80% of the screen width, truncated to int: a 1080 px display gives
        // 864, passed as key_width through the local extras set just before load.
        int layoutWidth = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.8);
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", layoutWidth);
        mInterstitialAd.setLocalExtra(localMap);
        mInterstitialAd.load();
    }

    public void showAd() {
        mInterstitialAd.show(mActivity);
    }
    public void resetActivity(Activity activity) {
        mActivity = activity;
    }

    public ATAdStatusInfo checkAdStatus() {
        return mInterstitialAd.checkAdStatus();
    }
}
