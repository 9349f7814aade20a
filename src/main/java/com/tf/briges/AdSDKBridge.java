/*
 * Exposes static methods that forward each ad call to the agents held by the AdManager singleton.
 * setBanner and setNativeAd hand an activity to AdManager, and the banner and native load and show
 * calls then use its BannerAdAgent and NativeAdAgent fields.
 */
package com.tf.briges;

import android.app.Activity;

import com.tf.managers.AdManager;

public class AdSDKBridge {
    private static final String TAG = AdSDKBridge.class.getSimpleName();

    private static boolean needShowPrivacyPolicy = true;

    public static void loadRewardVideo(){ AdManager.Instance().RewardAdAgent.loadAd();}

    public static void showRewardVideo(){
        AdManager.Instance().RewardAdAgent.showAd();
    }

    public static boolean isRewardVideoReady(){return AdManager.Instance().RewardAdAgent.isReady();}

    public static void loadInterstitialAd(){ AdManager.Instance().InterstitialAdAgent.loadAd(); }

    /**
     * resetActivity runs before loadAd so the load uses the activity passed in.
     */
    public static void loadInterstitialAd(Activity activity) {
        AdManager.Instance().InterstitialAdAgent.resetActivity(activity);
        AdManager.Instance().InterstitialAdAgent.loadAd();
    }

    public static void showInterstitialAd(){
        AdManager.Instance().InterstitialAdAgent.showAd();
    }

    /**
     * The activity is reset before showing, so the interstitial is shown on gameActivity.
     */
    public static void showInterstitialAd(Activity gameActivity){
        AdManager.Instance().InterstitialAdAgent.resetActivity(gameActivity);
        AdManager.Instance().InterstitialAdAgent.showAd();
    }

    public static boolean isInterstitialAdReady(){return AdManager.Instance().InterstitialAdAgent.isReady();}

    public static void setBanner(Activity gameActivity){ AdManager.Instance().setBannerAdAgent(gameActivity); }

    public static void addBannerView(Activity gameActivity){ AdManager.Instance().addBannerView(gameActivity); }

    public static void loadBanner(){
        AdManager.Instance().BannerAdAgent.loadAd();
    }

    public static void setNativeAd(Activity gameActivity){ AdManager.Instance().setNativeAdAgent(gameActivity); }

    public static void loadNativeAd(){
        AdManager.Instance().NativeAdAgent.loadAd();
    }

    /**
     * Posted to the UI thread because showAd adds views to the activity; runOnUiThread runs the
     * task immediately if it is already on that thread. The other methods here run on the caller's
     * thread.
     */
    public static void showNativeAd(Activity gameActivity) {
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.Instance().NativeAdAgent.showAd(gameActivity);
            }
        });

    }
}
