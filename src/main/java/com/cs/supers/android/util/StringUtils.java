/*
 * Thin wrapper over String.format; a pattern the arguments don't fit throws an
 * IllegalFormatException.
 */
package com.cs.supers.android.util;

public class StringUtils {

	/**
	 * String.format with the arguments given as an array, e.g. ("%d_%d", {360, 300}) gives "360_300".
	 */
	public static String convert(String format, Object[] args) {
		return String.format(format, args);
	}
}
