/*
 * Single process-wide holder of one agent per ad kind. init builds the reward and interstitial
 * agents. The banner and native agents are built only by their setters, so those fields stay null
 * until then.
 */
package com.tf.managers;

import android.app.Activity;

import com.tf.agent.topon.BannerAdAgent;
import com.tf.agent.topon.InterstitialAdAgent;
import com.tf.agent.topon.NativeAdAgent;
import com.tf.agent.topon.RewardAdAgent;

/**
 * Holds the ad agents that AdSDKBridge drives.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public RewardAdAgent RewardAdAgent;
    public InterstitialAdAgent InterstitialAdAgent;
    public BannerAdAgent BannerAdAgent;
    public NativeAdAgent NativeAdAgent;

    public static AdManager Instance() {
        return instance;
    }

    /**
     * Called by the launcher activity with itself: the reward and interstitial agents live on it.
     */
    public void init(Activity activity) {
        // Each call replaces both agents, so a later activity's init drops the agents built on the
        // earlier activity.
        RewardAdAgent = new RewardAdAgent(activity);
        InterstitialAdAgent = new InterstitialAdAgent(activity);
    }

    public void setBannerAdAgent(Activity activity) {
        // Replaces any earlier banner agent; addBannerView works through whichever agent was built
        // last.
        BannerAdAgent = new BannerAdAgent(activity);
    }

    public void addBannerView(Activity gameActivity) {
        // Throws NullPointerException if setBannerAdAgent has not run, since the field starts
        // null.
        BannerAdAgent.addBannerView(gameActivity);
    }

    public void setNativeAdAgent(Activity activity) {
        NativeAdAgent = new NativeAdAgent(activity);
    }
}
