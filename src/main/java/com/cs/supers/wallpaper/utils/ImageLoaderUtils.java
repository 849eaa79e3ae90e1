/*
 * Hands out one shared DisplayImageOptions, built on the first call.
 */
package com.cs.supers.wallpaper.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderUtils {

	private static DisplayImageOptions options;

	/**
	 * Options for the thumbnails: cached in memory and on disc.
	 */
	public static DisplayImageOptions getImageLoaderOptions() {
		// Built once and then reused, so every caller gets the same instance.
		if (options == null) {
			options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		}
		return options;
	}
}
