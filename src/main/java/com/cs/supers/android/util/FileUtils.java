/*
 * Empties a directory tree depth first, leaving only the top directory.
 */
package com.cs.supers.android.util;

import java.io.File;

public class FileUtils {

	/**
	 * Deletes everything inside the directory; the directory itself stays, so a cache using it can
	 * go on writing there.
	 */
	public static void deleteDirectory(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subdirectories are emptied first because File.delete() removes a directory only
				// when it is empty.
				deleteDirectory(file.getPath());
			}
			file.delete();
		}
	}
}
