/*
 * Turns a File into a Uri. From Android 7.0 (API 24) it goes through FileProvider with the given
 * authority, by default the package name plus ".fileprovider", which must match a provider the app
 * declares. Below that it returns a plain file Uri.
 */
package com.galbevo.net.cn.mylibrary.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件名 UriUtils.java
 *
 * 功能说明: 文件转Uri, 7.0以上通过FileProvider(默认 包名.fileprovider)
 */
public class UriUtils {

	public static Uri getUri(Context context, File file) {
		return getUri(context, file, context.getPackageName() + ".fileprovider");
	}

	public static Uri getUri(Context context, File file, String authority) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// getUriForFile throws IllegalArgumentException when the file is not under a path
			// configured for that authority.
			return FileProvider.getUriForFile(context, authority, file);
		}
		return Uri.fromFile(file);
	}
}
