/*
 * Feeds the speed monitor synthetic samples and records every level it reports in one list. The
 * tests check when a level is reported and when it is held back. That covers the first steady
 * level, ignored samples, a run broken before it settles, and changes that stay inside the
 * hysteresis margin going up and going down.
 */
package com.ss.android.socialbase.downloader.network;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The monitor is a single instance; each test makes its own through the private constructor.
 */
public class NetworkSpeedMonitorTest {
    private NetworkSpeedMonitor monitor;
    /**
     * Shared by every monitor that fresh() makes, so a test that builds a second monitor clears it
     * first.
     */
    private final List<NetworkLevel> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        monitor = fresh();
    }

    private NetworkSpeedMonitor fresh() throws Exception {
        Constructor<NetworkSpeedMonitor> constructor = NetworkSpeedMonitor.class.getDeclaredConstructor();
        // Needed because the constructor is private; a new instance per test keeps one test's
        // samples out of another's.
        constructor.setAccessible(true);
        NetworkSpeedMonitor created = constructor.newInstance();
        created.addListener(told::add);
        return created;
    }

    /** Records {@code count} samples of {@code kbps}, as bytes over 80 ms. */
    private static void samples(NetworkSpeedMonitor monitor, long kbps, int count) {
        for (int i = 0; i < count; i++) {
            // For 300 kbps this is 3000 bytes: 3000 × 8 bits over 0.08 s is 300,000 bits per
            // second.
            monitor.recordSample(kbps * 10, 80);
        }
    }

    @Test
    public void firstSteadyLevelIsToldOnceAfterTheMarkingSampleAndFiveMore() {
        samples(monitor, 300, 5);
        // Five samples at one speed are not yet enough for a report.
        assertEquals(List.of(), told);
        samples(monitor, 300, 1);
        // The sixth sample reports the level, and 300 kbps grades as MODERATE.
        assertEquals(List.of(NetworkLevel.MODERATE), told);
        samples(monitor, 300, 20);
        // Holding the same level reports nothing more.
        assertEquals(List.of(NetworkLevel.MODERATE), told);
    }

    @Test
    public void slowAndZeroDurationSamplesChangeNothing() {
        for (int i = 0; i < 10; i++) {
            // 10 bytes over 100 ms is only 800 bits per second, and the next call has zero
            // duration; the test expects both kinds to be ignored.
            monitor.recordSample(10, 100);
            monitor.recordSample(1000, 0);
        }
        assertEquals(NetworkLevel.UNKNOWN, monitor.evaluateLevel());
        // Five real samples, one short of the six needed, report nothing, so the ignored samples
        // did not count toward the run.
        samples(monitor, 300, 5);
        assertEquals(List.of(), told);
    }

    @Test
    public void changeBrokenBeforeItHoldsIsNotTold() {
        samples(monitor, 300, 5);
        // One 6000 kbps sample lifts the evaluated level to GOOD but breaks the 300 kbps run
        // before it is reported, so the listener hears nothing.
        samples(monitor, 6000, 1);
        assertEquals(NetworkLevel.GOOD, monitor.evaluateLevel());
        assertEquals(List.of(), told);
    }

    @Test
    public void changeInsideTheHysteresisMarginIsNotTold() throws Exception {
        samples(monitor, 300, 6);
        // Two hundred samples at 650 kbps move the evaluated level to GOOD, yet nothing new is
        // reported because the change stays within the margin.
        samples(monitor, 650, 200);
        assertEquals(NetworkLevel.GOOD, monitor.evaluateLevel());
        assertEquals(List.of(NetworkLevel.MODERATE), told);
        // A single 1500 kbps sample then clears the margin and GOOD is reported.
        samples(monitor, 1500, 1);
        assertEquals(List.of(NetworkLevel.MODERATE, NetworkLevel.GOOD), told);

        told.clear();
        // A second monitor checks the falling side; it reports into the same list, which was just
        // cleared.
        NetworkSpeedMonitor falling = fresh();
        samples(falling, 300, 6);
        // Samples at 130 kbps evaluate as POOR but stay within the margin below MODERATE; ten
        // samples at 50 kbps are needed before POOR is reported.
        samples(falling, 130, 200);
        assertEquals(NetworkLevel.POOR, falling.evaluateLevel());
        assertEquals(List.of(NetworkLevel.MODERATE), told);
        samples(falling, 50, 10);
        assertEquals(List.of(NetworkLevel.MODERATE, NetworkLevel.POOR), told);
    }
}
