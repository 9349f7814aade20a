package com.ss.android.socialbase.downloader.network;

/**
 * 对采样速度做指数平滑：第一个采样即为平均值，之后每个采样按系数把平均值拉向自身。
 */
public class SpeedFilter {
	private final double factor;
	private double average = -1;
	private boolean hasSample;

	public SpeedFilter(double factor) {
		this.factor = factor;
	}

	public void addSample(double sample) {
		if (!hasSample) {
			average = sample;
			hasSample = true;
			return;
		}
		average += factor * (sample - average);
	}

	/**
	 * 平均速度；还没有采样时为 -1。
	 */
	public double getAverage() {
		return average;
	}
}
