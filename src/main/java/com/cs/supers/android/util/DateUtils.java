/*
 * Formats timestamps given in seconds into English date parts. Each call builds a new
 * SimpleDateFormat in the device's default time zone, so no formatter is shared between threads.
 */
package com.cs.supers.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the album headers. Every time given is in seconds, as the server sends it.
 */
public class DateUtils {

	public static String getDayFromMill(long time) {
		return format("dd", time);
	}

	public static String getMonthFromMill(long time) {
		// Month and weekday names come out in English and upper-cased, e.g. "Aug" becomes "AUG".
		return format("MMM", time).toUpperCase(Locale.ENGLISH);
	}

	public static String getWeekFromMill(long time) {
		return format("EEE", time).toUpperCase(Locale.ENGLISH);
	}

	public static String getWeekFromMillAllWord(long time) {
		return format("EEEE", time).toUpperCase(Locale.ENGLISH);
	}

	/**
	 * The calendar day, e.g. "2014-08-05"; rows of the same day share one header.
	 */
	public static String tranforDatelineToString(long time) {
		return format("yyyy-MM-dd", time);
	}

	private static String format(String pattern, long time) {
		// Seconds are multiplied up to the milliseconds Date expects, e.g. 1407196800 becomes
		// 1407196800000.
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time * 1000));
	}
}
