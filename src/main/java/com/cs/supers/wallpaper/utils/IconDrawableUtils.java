/*
 * Builds Iconify icon drawables from a color resource and a size in dp; the short form fixes both.
 */
package com.cs.supers.wallpaper.utils;

import android.content.Context;

import com.cs.supers.wallpaper.R;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;

public class IconDrawableUtils {

	/**
	 * colorRes is a color resource id, not a color value; sizeDp is in density-independent pixels.
	 */
	public static IconDrawable getIconDrawable(Context context, Iconify.IconValue iconValue, int colorRes, int sizeDp) {
		return new IconDrawable(context, iconValue).colorRes(colorRes).sizeDp(sizeDp);
	}

	/**
	 * A green icon of 30 dp.
	 */
	public static IconDrawable getIconDrawable(Context context, Iconify.IconValue iconValue) {
		return getIconDrawable(context, iconValue, R.color.green, 30);
	}
}
