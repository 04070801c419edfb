/* Stand-in for the framework class jex.util.FileUtil, which is not in this repository. */
package jex.util;

import java.io.File;

public class FileUtil {
	private FileUtil() {
	}

	/**
	 * Deletes a file, or a folder with its contents; false when something stays.
	 */
	public static boolean delete(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}
}
