/*
 * Gates Android debug, info and error logging behind one static switch, mOutputEn, that every call
 * checks. The one-argument overloads pass the fixed tag to the two-argument ones, so turning
 * output off silences both forms.
 */
package com.dalretec.gbd.utils;

import android.util.Log;

public class CCDebug {
	private static final String mTag = "POPSHOT";
	private static boolean mOutputEn = true;

	public static void SetDebugEn(boolean aEn) {
		mOutputEn = aEn;
	}

	public static void DebugD(String aMsg) {
		DebugD(mTag, aMsg);
	}

	public static void DebugD(String aTag, String aMsg) {
		if (!mOutputEn)
			return;
		Log.d(aTag, aMsg);
	}

	public static void DebugI(String aMsg) {
		DebugI(mTag, aMsg);
	}

	public static void DebugI(String aTag, String aMsg) {
		if (!mOutputEn)
			return;
		Log.i(aTag, aMsg);
	}

	public static void DebugE(String aMsg) {
		DebugE(mTag, aMsg);
	}

	public static void DebugE(String aTag, String aMsg) {
		if (!mOutputEn)
			return;
		Log.e(aTag, aMsg);
	}
}
