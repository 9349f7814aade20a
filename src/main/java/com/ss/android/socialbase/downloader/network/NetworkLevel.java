/*
 * Network quality grades, from UNKNOWN, then POOR up to EXCELLENT, which the speed monitor reports
 * to its listeners.
 */
package com.ss.android.socialbase.downloader.network;

/**
 * 网络质量等级。
 */
public enum NetworkLevel {
	UNKNOWN,
	POOR,
	MODERATE,
	GOOD,
	EXCELLENT
}
