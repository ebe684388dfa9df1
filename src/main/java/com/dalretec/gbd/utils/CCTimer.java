/*
 * A static stopwatch over uptimeMillis; each call both reads and restarts it, so all callers share
 * one interval.
 */
package com.dalretec.gbd.utils;

import android.os.SystemClock;

public class CCTimer {
	private static long mLastTime = SystemClock.uptimeMillis();

	/**
	 * Seconds since the previous call.
	 */
	public static float getDeltaTime() {
		long tNow = SystemClock.uptimeMillis();
		float tDelta = (tNow - mLastTime) / 1000f;
		mLastTime = tNow;
		return tDelta;
	}
}
