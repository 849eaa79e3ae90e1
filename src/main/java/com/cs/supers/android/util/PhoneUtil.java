/*
 * Reads the screen size in pixels from the context's display metrics; the values follow the
 * current orientation.
 */
package com.cs.supers.android.util;

import android.content.Context;

public class PhoneUtil {

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
