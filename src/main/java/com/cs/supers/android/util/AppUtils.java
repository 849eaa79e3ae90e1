/*
 * Reads the app's own version code from the package manager; LeadActivity stores this value to
 * mark the guide as seen.
 */
package com.cs.supers.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

	/**
	 * The installed version code, or 0 when the package can't be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.w(e);
			return 0;
		}
	}
}
