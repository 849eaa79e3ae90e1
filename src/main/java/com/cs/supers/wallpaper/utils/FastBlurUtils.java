/*
 * Blurs a bitmap by averaging each pixel with its neighbours, first along rows and then along
 * columns.
 */
package com.cs.supers.wallpaper.utils;

import android.graphics.Bitmap;

/**
 * Box blur of a bitmap, one horizontal and one vertical pass.
 */
public class FastBlurUtils {

	/**
	 * Blurs with the given radius; with reuse the source bitmap is blurred in place when it is
	 * mutable. A null bitmap (nothing drawn yet) gives null.
	 */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		if (sentBitmap == null || radius < 1) {
			// A radius of 0 or less returns the same bitmap unblurred, not a copy.
			return sentBitmap;
		}
		// The copy is made mutable so setPixels works on it; a bitmap with no config is copied as
		// ARGB_8888.
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		blur(pix, tmp, w, h, radius, 1, w);
		// Swapping len with lines and the two steps turns the row pass into a column pass: each
		// line is a column, and k * w walks down it.
		blur(tmp, pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Averages each line of len pixels over a window of 2 * radius + 1; step moves along a line,
	 * lineStep from one line to the next.
	 */
	private static void blur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges, so n shrinks there: with radius 2, pixel 0
				// averages pixels 0 to 2 and divides by 3.
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
					int c = in[base + k * step];
					// The unsigned shift keeps alpha in 0 to 255; a signed shift would go negative
					// for alpha above 127.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
