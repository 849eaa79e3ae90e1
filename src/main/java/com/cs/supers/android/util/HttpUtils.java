/*
 * Blocking HTTP helpers over HttpURLConnection. getString() builds a query URL and reads the whole
 * body as UTF-8 text. getCachedFile() streams a body into a file once and reuses that file
 * afterwards. Both go through open(), which sets the timeouts and turns any status other than 200
 * into an IOException, and through copy(). Both block, so they must run off the main thread.
 */
package com.cs.supers.android.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {

	/**
	 * In milliseconds; used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * GETs the url with the params appended as URL-encoded query parameters and returns the body.
	 */
	public static String getString(String url, Map<String, Object> params) throws IOException {
		StringBuilder sb = new StringBuilder(url);
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// The first parameter gets '?' unless the url already holds one, and each later
				// one gets '&'. E.g. url "a" with page=2 gives "a?page=2", and a null value is
				// sent as the text "null".
				sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		InputStream in = open(sb.toString());
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Downloads the url once into the app's wallpaper folder and returns the local file's path.
	 */
	public static String getCachedFile(Context context, String url) throws IOException {
		File dir = new File(context.getFilesDir(), "wallpaper");
		dir.mkdirs();
		// The name comes from the url's hash, so the same url always maps to the same file.
		File file = new File(dir, Integer.toHexString(url.hashCode()) + ".img");
		if (!file.exists()) {
			// The download is written under a temporary name and then renamed, so a half-written
			// download is never taken for the cached file.
			File tmp = new File(dir, file.getName() + ".tmp");
			InputStream in = open(url);
			OutputStream out = new FileOutputStream(tmp);
			try {
				copy(in, out);
			} finally {
				in.close();
				out.close();
			}
			if (!tmp.renameTo(file)) {
				throw new IOException("can't store " + file);
			}
		}
		return file.getPath();
	}

	private static InputStream open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
		}
		return conn.getInputStream();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		// Stops at the end of the stream, where read returns -1.
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
