/*
 * Compresses or copies one image, taken from a content Uri, a file path, a byte array or a
 * resource id, into an output file on a background thread, and passes the resulting path and pixel
 * size to a listener on the UI thread. regenerateInputStream and getImageBounds check the sources
 * in the same order: Uri, then path, then bytes, then resource id. This keeps the bounds and the
 * decoded stream about the same input. When no output file is given, doInBackground first copies
 * the source file into a cache folder and writes the result over that copy. It then picks one of
 * three paths: downsample and recompress, re-encode a rotated image at full quality, or copy the
 * stream unchanged. onPostExecute unpacks the returned array of path, width and height, which is
 * "", 0, 0 on any failure.
 */
package com.lanvilio.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.PhotoUtils;
import com.lanvilio.base.utils.YLUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressTask extends AsyncTask<String, Void, Object[]> {
    private static final String TAG = "ImageCompressTask";
    /**
     * Used only when downsampling; the rotation-only branch re-encodes at quality 100.
     */
    public static final int DEFAULT_COMPRESS_QUALITY = 50;

    private Context mContext;
    private Uri mInUri;
    private int mInResId;
    private String mInFilePath;
    private File mOutputFile;

    private byte[] mInImageBytes;

    private int mThumbnailWidth, mThumbnailHeight;

    private OnEndListener mOnEndLsnr;
    /**
     * Set by regenerateInputStream when the source is a Uri, and closed in doInBackground's
     * finally block together with the stream read from it.
     */
    private ParcelFileDescriptor mFileUriDescriptor;
    /**
     * When true, the copy goes into an "original" subfolder and the downsample branch is skipped.
     */
    private boolean original;//标志传进来的是原始文件，不需要调整大小

    /**
     * Passed along with mInFilePath to FileUtils and PhotoUtils so they know how to resolve the
     * path.
     */
    private boolean mInAppPath = false;

    public ImageCompressTask(Context context, int resId, File file, OnEndListener lsnr) {
        mContext = context;
        mInResId = resId;
        mOnEndLsnr = lsnr;
        mOutputFile = file;
    }

    public ImageCompressTask(Context context, Uri uri, File file, OnEndListener lsnr) {
        mInUri = uri;
        mContext = context;
        mOnEndLsnr = lsnr;
        mOutputFile = file;
    }

    public ImageCompressTask(Context context, Uri uri, File file, boolean original, OnEndListener lsnr) {
        mInUri = uri;
        mContext = context;
        mOnEndLsnr = lsnr;
        mOutputFile = file;
        this.original = original;
    }

    public ImageCompressTask(Context context, byte[] bytes, File file, OnEndListener lsnr) {
        mInImageBytes = bytes;
        mContext = context;
        mOnEndLsnr = lsnr;
        mOutputFile = file;
    }

    /**
     * Leaves mOutputFile null, so doInBackground must copy the file into the cache directory, or
     * into params[0], and use that copy as the output.
     */
    public ImageCompressTask(Context context, String filePath, boolean original, OnEndListener lsnr) {
        mInFilePath = filePath;
        mContext = context;
        mOnEndLsnr = lsnr;
        this.original = original;
        mInAppPath = false;
    }

    public ImageCompressTask(Context context, String filePath, boolean isInApp, File file, OnEndListener lsnr) {
        mContext = context;
        mInFilePath = filePath;
        mInAppPath = isInApp;
        mOnEndLsnr = lsnr;
        mOutputFile = file;
    }

    /**
     * Opens a new stream on each call. A Uri is read through its file descriptor when the resolver
     * returns one, and through FileUtils otherwise. Returns null when no source was set.
     */
    private InputStream regenerateInputStream() throws IOException {
        if (mInUri != null) {
            mFileUriDescriptor = mContext.getContentResolver().openFileDescriptor(mInUri, "r");
            if (mFileUriDescriptor != null) {
                return new FileInputStream(mFileUriDescriptor.getFileDescriptor());
            } else {
                return FileUtils.openFile(mContext, mInUri);
            }
        } else if (mInFilePath != null) {
            return FileUtils.openFile(mContext, mInFilePath, mInAppPath);
        } else if (mInImageBytes != null) {
            return FileUtils.openFile(mContext, mInImageBytes);
        } else if (mInResId != 0) {
            return FileUtils.openFile(mContext, mInResId);
        } else {
            return null;
        }
    }

    /**
     * Follows the same source order as regenerateInputStream, so a Uri wins over a path even if
     * both are set.
     */
    private Point getImageBounds() {
        if (mInUri != null) {
            return PhotoUtils.getImageBounds(mContext, mInUri);
        } else if (mInFilePath != null) {
            return PhotoUtils.getImageBounds(mContext, mInFilePath, mInAppPath);
        } else if (mInImageBytes != null) {
            return PhotoUtils.getImageBounds(mContext, mInImageBytes);
        } else if (mInResId != 0) {
            return PhotoUtils.getImageBounds(mContext, mInResId);
        } else {
            return null;
        }
    }

    /**
     * The optional params[0] is the destination directory for the copy, and it defaults to the app
     * cache dir. Every return builds a {String, int, int} array, which onPostExecute relies on.
     */
    @Override
    protected Object[] doInBackground(String... params) {
        InputStream in = null;
        String dstPath = mContext.getCacheDir().getAbsolutePath();
        if (params != null && params.length > 0) {
            dstPath = params[0];
        }

        try {
            // Only a path can be copied, so a Uri without a path is first resolved to a real file
            // path; if none results, the task fails early.
            if (mOutputFile == null) {
                if (TextUtils.isEmpty(mInFilePath) && mInUri != null) {
                    mInFilePath = FileUtils.getRealFilePathFromUri(mContext, mInUri);
                }
                if (TextUtils.isEmpty(mInFilePath)) {
                    return new Object[]{"", 0, 0};
                }
                File inFile = new File(mInFilePath);
                File dstFile;
                if (original) {
                    dstFile = new File(dstPath + "/original");
                    if (!dstFile.exists()) {
                        dstFile.mkdirs();
                    }
                } else {
                    dstFile = new File(dstPath);
                }
                String newPath;
                // With a Uri and filtered external storage, the copy reads through the Uri instead
                // of inFile. That is why the inFile.exists() check below is skipped in that case.
                if (mInUri != null && YLUtils.isExternalStorageFiltered()) {
                    newPath = FileUtils.copyFileDiff(mInUri, dstFile, false);
                } else {
                    newPath = FileUtils.copyFileDiff(inFile, dstFile, false);
                }

                if ((!(mInUri != null && YLUtils.isExternalStorageFiltered()) && !inFile.exists())
                        || TextUtils.isEmpty(newPath)) {
                    return new Object[]{"", 0, 0};
                }
                // From here on, mOutputFile is the copy, so later writes overwrite the copy and
                // leave the source untouched.
                mOutputFile = new File(newPath);
            }

            // Orientation is read from the Uri when present and from the path otherwise; with
            // neither, degree stays 0 and no rotation happens.
            int degree = 0;
            if (mInUri != null) {
                degree = PhotoUtils.readDegree(mInUri);
            } else if (!TextUtils.isEmpty(mInFilePath)) {
                degree = PhotoUtils.readDegree(mInFilePath);
            }
            YLog.i(TAG, "degree = " + degree);

            Point imageBounds = getImageBounds();

            in = regenerateInputStream();
            if (in == null) {
                return new Object[]{"", 0, 0};
            }

            boolean isImageTooLarge = false;
            if (imageBounds != null) {
                // The stream's available() count serves as the size estimate passed along with the
                // dimensions.
                isImageTooLarge = YLUtils.isImageTooLarge(in.available(), imageBounds.x, imageBounds.y);
                // Width and height are swapped for quarter turns: 4000x3000 at 90 degrees is
                // reported as 3000x4000. After a successful writeToFile these values are replaced
                // by the written file's bounds.
                if (degree == 90 || degree == 270) {
                    mThumbnailWidth = imageBounds.y;
                    mThumbnailHeight = imageBounds.x;
                } else {
                    mThumbnailWidth = imageBounds.x;
                    mThumbnailHeight = imageBounds.y;
                }
            }

            // Output files whose name contains ".gif" are never decoded here and always fall
            // through to the other branch.
            if (!original && !isImageTooLarge && !mOutputFile.getName().contains(".gif")) {
                // retrieve screen dimensions
                Point screenSize = DisplayUtils.getScreenSize(mContext);

                // calculate sample size
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = false;
                // Setting inSampleSize makes the decoder produce a smaller bitmap in one pass,
                // based on the image and screen sizes.
                opts.inSampleSize = PhotoUtils.calculatedInSampleSize(imageBounds, screenSize);

                // decode input stream
                Bitmap result = BitmapFactory.decodeStream(in, null, opts);
                if (degree != 0) {
                    result = PhotoUtils.rotateBitmapByDegree(result, degree);
                }

                // compress bitmap
                ByteArrayOutputStream tmpOut = new ByteArrayOutputStream(1024 * 1024);
                Bitmap.CompressFormat cmprFmt = Bitmap.CompressFormat.JPEG;
                // outMimeType is filled in by decodeStream; PNG input stays PNG and everything
                // else is written as JPEG.
                if ("image/png".equals(opts.outMimeType)) {
                    cmprFmt = Bitmap.CompressFormat.PNG;
                }
                // A null bitmap or a failed write falls through to the empty result; the bitmap is
                // recycled only after a successful write.
                if (result != null && result.compress(cmprFmt, DEFAULT_COMPRESS_QUALITY, tmpOut)) {
                    if (writeToFile(tmpOut)) {
                        result.recycle();
                        return new Object[]{mOutputFile.getAbsolutePath(), mThumbnailWidth, mThumbnailHeight};
                    }
                } else {
                    YLog.w(TAG, "cannot compress bitmap");
                }
            } else {
                // rotated images are re-encoded at full quality, others are copied as they are
                if (degree != 0 && !isImageTooLarge) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = false;
                    // Full resolution: only the rotation changes the pixels.
                    opts.inSampleSize = 1;

                    Bitmap result = BitmapFactory.decodeStream(in, null, opts);
                    result = PhotoUtils.rotateBitmapByDegree(result, degree);

                    ByteArrayOutputStream tmpOut = new ByteArrayOutputStream(1024 * 1024);
                    Bitmap.CompressFormat cmprFmt = Bitmap.CompressFormat.JPEG;
                    if ("image/png".equals(opts.outMimeType)) {
                        cmprFmt = Bitmap.CompressFormat.PNG;
                    }
                    // Quality 100 keeps the re-encoded image as close to the source as the format
                    // allows.
                    if (result.compress(cmprFmt, 100, tmpOut)) {
                        if (writeToFile(tmpOut)) {
                            result.recycle();
                            return new Object[]{mOutputFile.getAbsolutePath(), mThumbnailWidth, mThumbnailHeight};
                        }
                    } else {
                        YLog.w(TAG, "cannot compress bitmap");
                    }
                } else {
                    // Bytes are copied unchanged, so the reported size is the one taken from the
                    // source bounds, swapped if the degree was 90 or 270.
                    FileUtils.writeToFile(in, mOutputFile);
                    return new Object[]{mOutputFile.getAbsolutePath(), mThumbnailWidth, mThumbnailHeight};
                }
            }
        } catch (Exception e) {
            YLog.w(TAG, "image compress failed!", e);
        } finally {
            // Runs on every return path, so the stream and any Uri descriptor are released even
            // after an early return or an exception.
            FileUtils.closeSilently(in);
            if (mFileUriDescriptor != null) {
                try {
                    mFileUriDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new Object[]{"", 0, 0};
    }

    /**
     * Writes the compressed bytes to mOutputFile, then reads the bounds back from the written file
     * so the listener gets the real encoded size. Returns false on an IOException, and always
     * closes both streams.
     */
    private boolean writeToFile(ByteArrayOutputStream tmpOut) {
        byte[] bufferedImage = null;
        FileOutputStream out = null;
        try {
            bufferedImage = tmpOut.toByteArray();
            mOutputFile.createNewFile();
            out = new FileOutputStream(mOutputFile);
            out.write(bufferedImage);
            out.flush();
            // calculate thumbnail bounds
            Point bounds = PhotoUtils.getImageBounds(mContext, mOutputFile.getPath(), false);
            if (bounds != null) {
                mThumbnailWidth = bounds.x;
                mThumbnailHeight = bounds.y;
            }
            return true;
        } catch (IOException e) {
            YLog.w(TAG, "cannot write stream to wallpaper", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                tmpOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Object[] result) {
        if (mOnEndLsnr != null) {
            // Relies on positional unboxing of the array from doInBackground; the original flag is
            // the task's own field, not part of the result.
            mOnEndLsnr.onEndListener((String) result[0], original, (int) result[1], (int) result[2]);
        }
    }

    /**
     * Called once per task, on the UI thread; the path is "" when compression or copying failed.
     */
    public interface OnEndListener {
        void onEndListener(String newImgPath, boolean original, int width, int height);
    }
}
