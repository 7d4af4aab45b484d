package org.cocos2dx.plugins;

import android.content.Context;
import android.util.Log;

/**
 * Analytics for the game. No analytics service is named, so each call is written to the Android
 * log under its own tag, and nothing more.
 */
public class AnalysisManager {

	private static final String TAG = "AnalysisManager";

	public static void initApp() {
		Log.i(TAG, "initApp");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void JNIOnEvent(String eventId, String value) {
		Log.i(TAG, "JNIOnEvent(" + eventId + ", " + value + ")");
	}
}
