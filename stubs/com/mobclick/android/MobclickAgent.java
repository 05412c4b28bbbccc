// Stand-in for the MobclickAgent analytics SDK: no server here. Session calls do nothing, and the online
// parameters are "" unless a test's own call sets them.
package com.mobclick.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	private static final Map<String, String> params = new HashMap<String, String>();

	public static void onError(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		String value = params.get(key);
		return value == null ? "" : value;
	}

	/** For tests: the value that the online configuration would give for key. */
	public static void setConfigParams(String key, String value) {
		params.put(key, value);
	}
}
