/*
 * Turns raw transfer samples into a network quality level, and tells registered listeners when
 * that level settles on a new value. recordSample converts each sample to kilobits per second and
 * feeds it to the shared speedFilter. It then maps the filter's average to a level through
 * levelFor. A different level becomes current only after at least five samples counted while it is
 * pending, and only once shouldNotifyChange finds the average well outside the current level's
 * band. The state is mutated under the instance monitor, which recordSample, evaluateLevel and
 * addListener all take.
 */
package com.ss.android.socialbase.downloader.network;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 网络速度监控器，对采样值进行过滤后判断网络质量等级变化。
 */
public class NetworkSpeedMonitor {
	private static final String TAG = NetworkSpeedMonitor.class.getSimpleName();
	private static class InstanceHolder {
		public static final NetworkSpeedMonitor instance = new NetworkSpeedMonitor();
	}

	public static NetworkSpeedMonitor getInstance() {
		return InstanceHolder.instance;
	}

	private final SpeedFilter speedFilter = new SpeedFilter(0.05D);
	/**
	 * pendingChange, candidateLevel and stableCount form the confirmation state: a candidate is
	 * set when the evaluated level first differs from currentLevel, and stableCount counts the
	 * samples seen while it is pending.
	 */
	private volatile boolean pendingChange = false;
	private final AtomicReference<NetworkLevel> currentLevel = new AtomicReference<NetworkLevel>(NetworkLevel.UNKNOWN);
	private int stableCount;
	private AtomicReference<NetworkLevel> candidateLevel;
	private final ArrayList<NetworkQualityListener> listeners = new ArrayList<NetworkQualityListener>();

	/**
	 * 网络质量等级变化监听器。
	 */
	public interface NetworkQualityListener {
		/**
		 * 当网络等级发生变化时调用
		 */
		void onLevelChanged(NetworkLevel level);
	}

	private NetworkSpeedMonitor() {

	}

	/**
	 * 添加网络等级变化监听器
	 */
	public void addListener(NetworkQualityListener listener) {
		synchronized (this) {
			listeners.add(listener);
		}
	}

	/**
	 * 记录采样数据
	 *
	 * @param bytes      采样字节数
	 * @param durationMs 采样耗时
	 */
	public void recordSample(long bytes, long durationMs) {
		synchronized (this) {
			//只处理不低于3的采样速度
			double speedBpms = bytes * 1.0D / durationMs;
			// Bytes per millisecond times eight is bits per millisecond, which is kilobits per
			// second: 50,000 bytes in 200 ms gives 250 × 8 = 2000 kbps, which levelFor rates
			// EXCELLENT.
			double speedKbps = speedBpms * 8;

			// Double division by zero does not throw, so the zero check here is what stops the
			// infinity, or NaN when bytes is also zero, from reaching the filter; NaN would slip
			// past the below-3 test.
			if (durationMs == 0 || speedKbps < 3.0D) {
				return;
			}

			try {
				//更新网络速度信息
				speedFilter.addSample(speedKbps);

				//评估网络当前等级
				NetworkLevel evaluated = evaluateLevel();

				if (!pendingChange) {
					if (currentLevel.get() != evaluated) {
						pendingChange = true;//用于标记等级发生了变化
						candidateLevel = new AtomicReference<NetworkLevel>(evaluated);
					}
					return;
				}

				//记录连续相同网络等级的stableCount次数，达到5次则作为网络评估结果
				stableCount++;
				// A sample that disagrees with the candidate cancels the pending change; the next
				// sample that differs from currentLevel starts a fresh candidate.
				if (evaluated != candidateLevel.get()) {
					pendingChange = false;
					stableCount = 1;
				}
				// After five counted samples the commit still waits on shouldNotifyChange; while
				// it refuses, pendingChange stays set and stableCount keeps growing, so each later
				// sample retries.
				if (stableCount >= 5) {
					if (shouldNotifyChange()) {
						pendingChange = false;
						stableCount = 1;
						//最终网络等级结果
						currentLevel.set(candidateLevel.get());
						notifyListeners();
					}
				}
			} catch (Throwable throwable) {
			}
		}
	}

	// 评估网络速度变化是否发生
	private boolean shouldNotifyChange() {
		if (speedFilter == null) {
			return false;
		}
		try {
			NetworkLevel now = currentLevel.get();
			double lower;
			double upper;
			switch (now) {
				case POOR:
					lower = 0;
					upper = 150;
					break;
				case MODERATE:
					lower = 150;
					upper = 550;
					break;
				case GOOD:
					lower = 550;
					upper = 2000;
					break;
				case EXCELLENT:
					lower = 2000;
					upper = Float.MAX_VALUE;
					break;
				default:
					return true;
			}
			double avg = speedFilter.getAverage();
			// Hysteresis around the current band: with MODERATE (150 to 550), an average of 600
			// returns false, but 700 exceeds 550 × 1.25 = 687.5 and returns true; drops must fall
			// below 80% of lower, here under 120.
			if (avg > upper) {
				if (avg > upper * 1.25) {
					return true;
				}
				return false;
			}

			if (avg < lower * 0.8) {
				return true;
			}
			return false;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 基于平滑后的平均速度给出网络质量等级。
	 */
	public synchronized NetworkLevel evaluateLevel() {
		if (speedFilter == null) {
			return NetworkLevel.UNKNOWN;
		}
		try {
			double averageSpeed = speedFilter.getAverage();   //平滑处理后的平均网络速度
			return levelFor(averageSpeed);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return NetworkLevel.UNKNOWN;
	}

	// 根据网速大小给出网络质量
	private NetworkLevel levelFor(double speedKbps) {
		if (speedKbps < 0) {
			return NetworkLevel.UNKNOWN;
		}
		if (speedKbps < 150) {
			return NetworkLevel.POOR;
		}
		if (speedKbps < 550) {
			return NetworkLevel.MODERATE;
		}
		if (speedKbps < 2000) {
			return NetworkLevel.GOOD;
		}
		return NetworkLevel.EXCELLENT;
	}

	// 网络等级发生变化时通知监听者
	private void notifyListeners() {
		try {
			final int count = listeners.size();
			for (int i = 0; i < count; i++) {
				// Runs while recordSample holds the monitor; because the catch sits outside the
				// loop, a listener that throws ends it and later listeners miss this change.
				listeners.get(i).onLevelChanged(currentLevel.get());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
