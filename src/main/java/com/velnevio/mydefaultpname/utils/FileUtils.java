package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Paths of the files that content uris name, copies of files, and the files that URLs link to.
 */
public final class FileUtils {

	private static final String[] FILE_TYPES = {".pdf", ".doc", ".docx", ".ppt", ".pptx", ".xls", ".xlsx"};

	private FileUtils() {
	}

	/** The file path of a media content uri, else the uri's own path. */
	public static String getPath(Context context, Uri uri) {
		// Asks for the media DATA column. A uri with no row or no cursor falls through to its own
		// path.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} finally {
			if (cursor != null) {
				// The cursor is closed on every path, including the early return.
				cursor.close();
			}
		}
		return uri.getPath();
	}

	/** The extension of the path's file name with its dot, or "". */
	public static String getExtension(String path) {
		String name = new File(path).getName();
		// The dot and the case are kept: "report.final.PDF" gives ".PDF". A name with no dot gives
		// "".
		return name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
	}

	public static void createParentDirs(File file) {
		// The file must have a parent path. Directories that already exist are left as they are.
		file.getParentFile().mkdirs();
	}

	public static void copyFile(File source, File destination) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(destination);
			try {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end, which ends the loop. Both streams are closed even
				// when a copy fails.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/** Whether the link is to an image file (the home tiles show those in the image viewer). */
	public static boolean isImageFile(String path) {
		// The extension is lower-cased before matching, so ".JPG" counts.
		return getExtension(path).toLowerCase().matches("\\.(png|jpe?g|gif|bmp)");
	}

	/** The last part of the URL's path, without its query or fragment: the name its file is kept under. */
	public static String getFileName(String url) {
		String path = url.split("[?#]", 2)[0];
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** True when the URL links to a document file rather than to a page. */
	public static boolean isFileUrl(String url) {
		// Only the path is checked, so a query such as "?f=a.pdf" does not count.
		String path = Uri.parse(url).getPath();
		if (path == null) {
			return false;
		}
		// Locale.US keeps lower-casing independent of the device's language.
		path = path.toLowerCase(Locale.US);
		for (String type : FILE_TYPES) {
			if (path.endsWith(type)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isPdf(String url) {
		String path = Uri.parse(url).getPath();
		return path != null && path.toLowerCase(Locale.US).endsWith(".pdf");
	}
}
