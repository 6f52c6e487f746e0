/*
 * Starts an asynchronous OkHttp call. On the callback, it streams the response body into a file
 * under external storage, reports percent progress while writing, and ends with one success or one
 * failure callback to the listener.
 */
package com.elroren.excutecase.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载: 把 url 下载到外部存储的 saveDir 目录 (文件名取 url 的最后一段), 回报进度、成功的路径或失败.
 */
public class DownloadUtil {

    /**
     * The callbacks run on OkHttp's worker thread, not the main thread, so UI updates made from
     * them need to be posted.
     */
    public interface DownloadListener {
        void onDownloadSuccess(String savePath);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public void download(final String url, final String saveDir, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                // The file name is the text after the last slash; for .../docs/b.pdf it is b.pdf.
                File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                try (InputStream is = response.body().byteStream()) {
                    // A failing status code is turned into an IOException, so it takes the same
                    // failure path as read and write errors.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    dir.mkdirs();
                    // contentLength is -1 when the length is unknown; the guard below then skips
                    // the progress reports.
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Progress is in percent. For example, 512 bytes written of 2048 gives
                            // 512*100/2048 = 25.
                            if (total > 0) listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    // Success is reported only after the output stream has closed, so the file is
                    // complete by the time the path arrives.
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    listener.onDownloadFailed();
                }
            }
        });
    }
}
