/*
 * Each test builds MainActivity under Robolectric first, since AdManager gets its reward and
 * interstitial agents only from that launch, and AdManager is one shared instance that every later
 * setup rebuilds. Views that the ads put on screen are found by their text and clicked as a player
 * would. Show reports are read under tag SNCC, messages to the game under UnityPlayer, and agent
 * logs under LogUtil.
 */
package com.tf.briges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tf.activitys.MainActivity;
import com.tf.activitys.R;
import com.tf.managers.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each ad job as the game runs it: MainActivity starts, then AdSDKBridge is called. Results are read
 * from what the Unity, SN and ad SDK stand-ins write to the log.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSDKBridgeTest {
    /**
     * Placement JSON that the expected Unity reward and banner messages carry verbatim.
     */
    private static final String PAYLOAD = "{\"placement_reward_name\":\"Virtual Item\",\"placement_name\":\"DefaultRewardedVideo\",\"placement_reward_amount\":\"1\",\"placement_id\":\"0\"}";

    @Test
    public void rewardVideoShowsRewardsAndReloads() {
        // The reward placement id reported below, reward-900031, comes from this property, which
        // must be set while MainActivity is created.
        System.setProperty("snmediation.900031", "reward-900031");
        Activity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            // Cleared in finally so the property cannot carry into later tests, even if setup
            // throws.
            System.clearProperty("snmediation.900031");
        }
        AdSDKBridge.loadRewardVideo();
        assertTrue(AdSDKBridge.isRewardVideoReady());
        // Readiness is checked both through the bridge and on the agent that AdManager holds.
        assertTrue(AdManager.Instance().RewardAdAgent.checkAdStatus().isReady());

        AdSDKBridge.showRewardVideo();
        // Until the player closes the ad, only SHOW has been reported; SHOW_COMPLETE and AD_CLOSE
        // arrive with the close tap.
        assertEquals(List.of("REWARD_VIDEO SHOW platform=StandInNetwork adId=reward-900031"), logs("SNCC"));
        findByText(activity, "Close").performClick();
        assertEquals(List.of("REWARD_VIDEO SHOW platform=StandInNetwork adId=reward-900031",
                "REWARD_VIDEO SHOW_COMPLETE platform=StandInNetwork adId=reward-900031",
                "REWARD_VIDEO AD_CLOSE platform=StandInNetwork adId=reward-900031"), logs("SNCC"));
        // The close tells the game about the reward first and the close second, in that order.
        assertEquals(List.of("IronSourceEvents.onRewardedVideoAdRewarded(" + PAYLOAD + ")",
                "IronSourceEvents.onRewardedVideoAdClosed()"), logs("UnityPlayer"));
        assertNull(findByText(activity, "Close"));
        // The placeholder is gone and an ad is ready again, so closing started a new load.
        assertTrue(AdSDKBridge.isRewardVideoReady());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A second launch without the property falls back to the default placement id, which the
        // new agent logs.
        assertTrue(logs("LogUtil").contains("RewardAdAgent------placementId: YOUR_TOPON_REWARD_PLACEMENT_ID"));
    }

    @Test
    public void interstitialShowsOnTheGivenActivityAndReloads() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The interstitial is shown on a plain Activity passed in, not on MainActivity.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AdSDKBridge.loadInterstitialAd(game);
        assertTrue(AdSDKBridge.isInterstitialAdReady());

        AdSDKBridge.showInterstitialAd(game);
        // A show uses up the loaded ad, so the ad is not ready until the close triggers a reload.
        assertFalse(AdSDKBridge.isInterstitialAdReady());
        ((View) findByText(game, "Ad").getParent()).performClick();
        findByText(game, "Close").performClick();
        assertEquals(List.of("INTERSTITIAL SHOW platform=StandInNetwork adId=YOUR_INTERSTITIAL_PLACEMENT_ID",
                "INTERSTITIAL CLICK platform=StandInNetwork adId=YOUR_INTERSTITIAL_PLACEMENT_ID",
                "INTERSTITIAL SHOW_COMPLETE platform=StandInNetwork adId=YOUR_INTERSTITIAL_PLACEMENT_ID",
                "INTERSTITIAL AD_CLOSE platform=StandInNetwork adId=YOUR_INTERSTITIAL_PLACEMENT_ID"), logs("SNCC"));
        assertNull(findByText(game, "Close"));
        // Ready again after the close, because the agent reloaded.
        assertTrue(AdSDKBridge.isInterstitialAdReady());
    }

    @Test
    public void bannerIsAddedOnceAtScreenWidthAndLoads() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdSDKBridge.setBanner(activity);
        AdSDKBridge.addBannerView(activity);
        // Records the content view's child count after the first add, to compare with after a
        // repeat add.
        int children = content.getChildCount();
        ViewGroup container = activity.findViewById(R.id.tf_banner_container);
        View banner = container.getChildAt(0);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, banner.getLayoutParams().width);
        // The banner spans the screen width and is a quarter of it high; for example, 1080 px wide
        // gives 270 px with integer division.
        assertEquals(width / 4, banner.getLayoutParams().height);

        AdSDKBridge.addBannerView(activity);
        // A second add on the same activity puts in no second container.
        assertEquals(children, content.getChildCount());

        AdSDKBridge.loadBanner();
        // The load is filled at once, so the game hears loaded and then presented, and SN sees a
        // single show.
        assertEquals(List.of("IronSourceEvents.onBannerAdLoaded(" + PAYLOAD + ")",
                "IronSourceEvents.onBannerAdScreenPresented(" + PAYLOAD + ")"), logs("UnityPlayer"));
        assertEquals(List.of("BANNER SHOW platform=StandInNetwork adId=YOUR_BANNER_PLACEMENT_ID"), logs("SNCC"));

        Activity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdSDKBridge.addBannerView(other);
        assertEquals(0, container.getChildCount());
        // Adding on another activity moves the same banner view: the old container is emptied and
        // the new container holds it.
        assertSame(banner, ((ViewGroup) other.findViewById(R.id.tf_banner_container)).getChildAt(0));
    }

    @Test
    public void nativeAdShowsThroughNativeRenderAndMoves() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        AdSDKBridge.setNativeAd(activity);
        AdSDKBridge.showNativeAd(activity);
        // A show before any load adds nothing to the screen.
        assertEquals(children, content.getChildCount());

        AdSDKBridge.loadNativeAd();
        AdSDKBridge.showNativeAd(activity);
        ViewGroup container = activity.findViewById(R.id.tf_native_container);
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        TextView title = adView.findViewById(R.id.tf_native_title);
        // "Native ad 1" shows this is the first filled request of the agent's loader.
        assertEquals("Native ad 1", title.getText().toString());
        assertEquals(2, logs("LogUtil").stream().filter("NativeAdAgent------loadAd"::equals).count());
        // The title is one of NativeRender's click views, so tapping it reaches the agent's click
        // callback.
        title.performClick();
        assertTrue(logs("LogUtil").stream().anyMatch(m -> m.startsWith("NativeAdAgent------native ad onAdClicked")));

        findByText(adView, "Close").performClick();
        // Close empties the native container but keeps the ad view for later.
        assertEquals(0, container.getChildCount());

        Activity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdSDKBridge.showNativeAd(other);
        // Showing on another activity moves the container out of the first activity and puts the
        // closed ad view back inside it.
        assertNull(activity.findViewById(R.id.tf_native_container));
        assertSame(container, other.findViewById(R.id.tf_native_container));
        assertSame(adView, container.getChildAt(0));
    }

    /**
     * Collects only the message texts logged under one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static View findByText(Activity activity, String text) {
        // Searches from the window's decor view, so it finds views added with addContentView as
        // well as the layout's own views.
        return findByText(activity.getWindow().getDecorView(), text);
    }

    private static View findByText(View view, String text) {
        // contentEquals compares characters, because getText returns a CharSequence that need not
        // be a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, so the first match in child order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; the tests use this to check that an ad view was removed.
        return null;
    }
}
