/*
 * Supplies the app's two typefaces: one loaded once from assets and cached, the other the system
 * default.
 */
package com.cs.supers.wallpaper.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's two typefaces, each loaded once: A for Latin letters and digits, CH for Chinese text.
 */
public class TypefaceUtils {

	private static Typeface typeFace_A;

	public static Typeface getTypeFace_A(Context context) {
		if (typeFace_A == null) {
			// The context is used only on the first call; later calls return the cached typeface.
			typeFace_A = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-ThEx.otf");
		}
		return typeFace_A;
	}

	/**
	 * The system font, which holds the Chinese glyphs.
	 */
	public static Typeface getTypeFace_CH(Context context) {
		return Typeface.DEFAULT;
	}
}
