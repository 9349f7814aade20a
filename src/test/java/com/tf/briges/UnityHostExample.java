/*
 * A walk-through with no assertions: its check is reading the printed output. Robolectric's log is
 * sent to standard output, then AdSDKBridge is called step by step, each full-screen ad is closed
 * through its Close button, and the shared speed monitor is fed two steady speeds.
 */
package com.tf.briges;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ss.android.socialbase.downloader.network.NetworkSpeedMonitor;
import com.tf.activitys.MainActivity;
import com.tf.activitys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, and no more: Android launches MainActivity, then the game's C# makes its
 * AdSDKBridge calls, a player closing each full-screen ad. What comes back (Unity messages, SN
 * reports, the agents' logs) is printed. Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playsTheGamesPart() {
        // Sends every Log call to standard output, so the ads' and agents' logs appear between the
        // step headings.
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();

        step("reward video: load, check, show, close");
        AdSDKBridge.loadRewardVideo();
        System.out.println("isRewardVideoReady: " + AdSDKBridge.isRewardVideoReady());
        AdSDKBridge.showRewardVideo();
        close(game);

        step("interstitial: load, check, show, close");
        AdSDKBridge.loadInterstitialAd(game);
        System.out.println("isInterstitialAdReady: " + AdSDKBridge.isInterstitialAdReady());
        AdSDKBridge.showInterstitialAd(game);
        close(game);

        step("banner: set, add, load");
        AdSDKBridge.setBanner(game);
        AdSDKBridge.addBannerView(game);
        AdSDKBridge.loadBanner();

        step("native: set, load, show");
        AdSDKBridge.setNativeAd(game);
        AdSDKBridge.loadNativeAd();
        AdSDKBridge.showNativeAd(game);
        // Assumes showNativeAd put the native layout on the game's screen; findViewById gives null
        // otherwise.
        System.out.println("native ad on screen: " + ((TextView) game.findViewById(R.id.tf_native_title)).getText());

        step("network speed monitor: a steady 300 kbps, then 1600 kbps");
        // Unlike the tests, this uses the shared instance, and the listener added here is never
        // removed.
        NetworkSpeedMonitor monitor = NetworkSpeedMonitor.getInstance();
        monitor.addListener(level -> System.out.println("network level: " + level));
        for (int i = 0; i < 6; i++) {
            // 3000 bytes over 80 ms is 300 kbps, and six samples are enough for a first report;
            // 16000 bytes is 1600 kbps.
            monitor.recordSample(3000, 80);
        }
        for (int i = 0; i < 20; i++) {
            monitor.recordSample(16000, 80);
        }
    }

    private static void step(String name) {
        System.out.println();
        System.out.println("== " + name);
    }

    private static void close(Activity activity) {
        // Throws NullPointerException if no Close view is on screen, since findByText then returns
        // null.
        View close = AdSDKBridgeTest.findByText(activity, "Close");
        System.out.println("player taps " + ((TextView) close).getText());
        close.performClick();
    }
}
