/*
 * Holds one smoothed speed value that is fed one sample at a time; a negative sample leaves the
 * average negative, so the next sample replaces it outright.
 */
package com.ss.android.socialbase.downloader.network;

/**
 * 对采样速度做指数平滑：第一个采样即为平均值，之后每个采样按系数把平均值拉向自身。
 */
public class SpeedFilter {
	private final double factor;
	private double average = -1;

	public SpeedFilter(double factor) {
		this.factor = factor;
	}

	public void addSample(double sample) {
		// 速度不会为负，所以平均值为负即表示还没有采样
		if (average < 0) {
			average = sample;
			return;
		}
		// Moves the average a fraction factor of the gap toward the sample: average 100, sample
		// 300 and factor 0.25 give 100 + 0.25 × 200 = 150.
		average += factor * (sample - average);
	}

	/**
	 * 平均速度；还没有采样时为 -1。
	 */
	public double getAverage() {
		return average;
	}
}
