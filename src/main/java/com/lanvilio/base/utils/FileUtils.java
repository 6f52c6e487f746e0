/*
 * Opens input streams from a content URI, a file path or app asset, a byte array, or a raw
 * resource; resolves a URI to a file path; and copies a file or URI into a folder. Both copies
 * pass one stream to writeToFile, which moves it in 8 KB chunks, and report failure as an empty
 * string rather than an exception.
 */
package com.lanvilio.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opening an image from wherever it is, and copying files.
 */
public class FileUtils {
    public static InputStream openFile(Context context, Uri uri) throws IOException {
        return context.getContentResolver().openInputStream(uri);
    }

    /** A file path, or with inAppPath an asset of the app. */
    public static InputStream openFile(Context context, String path, boolean inAppPath) throws IOException {
        // Assets are opened by a path relative to the app's assets folder; otherwise path is a
        // file system path.
        return inAppPath ? context.getAssets().open(path) : new FileInputStream(path);
    }

    public static InputStream openFile(Context context, byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    public static InputStream openFile(Context context, int resId) {
        return context.getResources().openRawResource(resId);
    }

    /** The file behind a content or file URI; null when it has none. */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI, or one with no scheme at all, already carries the path itself.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // Other URIs are asked for the media DATA column; a null cursor, an empty one, or one
        // lacking the column each gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // Query failures surface as runtime exceptions, such as a refused permission, and are
            // reported as null too.
            return null;
        }
        return null;
    }

    /**
     * Copies the file into the folder, under a new name when the folder already holds one of that
     * name and overwrite is false. Returns the copy's path, or "" when the copy failed.
     */
    public static String copyFileDiff(File src, File dstDir, boolean overwrite) {
        try (InputStream in = new FileInputStream(src)) {
            return copy(in, src.getName(), dstDir, overwrite);
        } catch (IOException e) {
            return "";
        }
    }

    public static String copyFileDiff(Uri src, File dstDir, boolean overwrite) {
        String name = src.getLastPathSegment();
        // Needs AppWrapper.init to have run, since the resolver comes from the stored Application.
        try (InputStream in = com.lanvilio.base.AppWrapper.getApp().getContentResolver().openInputStream(src)) {
            // A null stream from the resolver counts as a failure; the name keeps only the part
            // after the last slash of the last segment, and is "image" when that segment is empty.
            return in == null ? "" : copy(in, TextUtils.isEmpty(name) ? "image" : new File(name).getName(), dstDir, overwrite);
        } catch (IOException e) {
            return "";
        }
    }

    private static String copy(InputStream in, String name, File dstDir, boolean overwrite) throws IOException {
        if (!dstDir.exists() && !dstDir.mkdirs()) {
            return "";
        }
        File dst = new File(dstDir, name);
        // When the name is taken and overwrite is false, the copy gets a millisecond timestamp
        // prefix, so photo.jpg becomes <millis>_photo.jpg.
        if (dst.exists() && !overwrite) {
            dst = new File(dstDir, System.currentTimeMillis() + "_" + name);
        }
        writeToFile(in, dst);
        return dst.getAbsolutePath();
    }

    /**
     * Does not close in; the caller owns it. The file is created or truncated, and the output is
     * closed even when a read fails.
     */
    public static void writeToFile(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with it
            }
        }
    }
}
