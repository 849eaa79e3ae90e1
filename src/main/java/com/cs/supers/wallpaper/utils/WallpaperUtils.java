/*
 * Decodes an image file and sets it as the device wallpaper.
 */
package com.cs.supers.wallpaper.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * 设置系统壁纸
 */
public class WallpaperUtils {

	/**
	 * Sets the device wallpaper from the image file at path.
	 */
	public static void setWallpaper(Context context, String path) throws IOException {
		WallpaperManager manager = WallpaperManager.getInstance(context);
		// The whole file is decoded into memory at full size before it is handed over, and
		// setBitmap's IOException goes to the caller.
		manager.setBitmap(BitmapFactory.decodeFile(path));
	}
}
