package com.velnevio.mydefaultpname.utils;

import android.net.Uri;

import java.util.Locale;

public final class FileUtils2 {

	private static final String[] FILE_TYPES = {".pdf", ".doc", ".docx", ".ppt", ".pptx", ".xls", ".xlsx"};

	private FileUtils2() {
	}

	/** The last part of the URL's path, without its query or fragment: the name its file is kept under. */
	public static String getFileName(String url) {
		String path = url.split("[?#]", 2)[0];
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** True when the URL links to a document file rather than to a page. */
	public static boolean isFileUrl(String url) {
		String path = Uri.parse(url).getPath();
		if (path == null) {
			return false;
		}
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
