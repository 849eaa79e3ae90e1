/*
 * Reads and writes int settings in one private preferences file named setting.
 */
package com.cs.supers.wallpaper.utils;

import android.content.Context;

/**
 * Small settings kept in the app's shared preferences.
 */
public class SettingDBUtil {

	private static final String NAME = "setting";

	/**
	 * 0 when nothing is stored under the key.
	 */
	public static int getInt(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void putInt(Context context, String key, int value) {
		// commit writes synchronously, so the value is stored before this returns, at the cost of
		// blocking the calling thread.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
