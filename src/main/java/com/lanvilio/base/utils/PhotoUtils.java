/*
 * Reads an image's pixel size from any source FileUtils can open, reads its EXIF rotation from a
 * URI or path, picks a power-of-two sample size for a screen, and rotates a bitmap. Read failures
 * give null for sizes and 0 for rotation instead of throwing.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;

import com.lanvilio.base.AppWrapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image's size and rotation, and scaling and turning it.
 */
public class PhotoUtils {
    public static Point getImageBounds(Context context, Uri uri) {
        try (InputStream in = FileUtils.openFile(context, uri)) {
            return bounds(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Point getImageBounds(Context context, String path, boolean inAppPath) {
        try (InputStream in = FileUtils.openFile(context, path, inAppPath)) {
            return bounds(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Point getImageBounds(Context context, byte[] bytes) {
        // A byte-array stream throws no IOException and needs no closing, so no try is used.
        return bounds(FileUtils.openFile(context, bytes));
    }

    public static Point getImageBounds(Context context, int resId) {
        try (InputStream in = FileUtils.openFile(context, resId)) {
            return bounds(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static Point bounds(InputStream in) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is parsed: decodeStream returns no bitmap but fills outWidth and
        // outHeight, which are set to -1 when the data is not an image, hence the null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        return options.outWidth <= 0 ? null : new Point(options.outWidth, options.outHeight);
    }

    public static int readDegree(Uri uri) {
        try (InputStream in = AppWrapper.getApp().getContentResolver().openInputStream(uri)) {
            // A null stream from the resolver means no rotation.
            return in == null ? 0 : degree(new ExifInterface(in));
        } catch (IOException e) {
            return 0;
        }
    }

    public static int readDegree(String path) {
        try {
            return degree(new ExifInterface(path));
        } catch (IOException e) {
            return 0;
        }
    }

    private static int degree(ExifInterface exif) {
        // A missing tag counts as normal; mirrored or transposed orientations also fall to 0.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The power of two that brings the image within the screen. */
    public static int calculatedInSampleSize(Point image, Point screen) {
        int sample = 1;
        // Doubles while halving once more still covers the screen on both sides: 4000x4000 for a
        // 1000x1000 screen goes 1, 2, 4, then stops since 4000/8 = 500 is below 1000.
        while (image.x / (sample * 2) >= screen.x && image.y / (sample * 2) >= screen.y) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // Zero returns the same bitmap; otherwise a new rotated one is made and the input is left
        // as it was, so a 400x300 bitmap at 90 comes back 300x400.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
