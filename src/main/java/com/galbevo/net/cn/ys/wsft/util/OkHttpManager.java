/*
 * Sends asynchronous GET requests through one shared OkHttpClient. Each result goes to an
 * HttpCallBack with the caller's requestCode, so one callback can tell several requests apart.
 */
package com.galbevo.net.cn.ys.wsft.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 云庭审的直连接口：异步 GET，回调在 OkHttp 的线程上。
 */
public class OkHttpManager {
    private static OkHttpManager instance;
    /**
     * A single client lets all requests share OkHttp's connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /**
     * Callbacks run on an OkHttp worker thread, so callers must switch to the UI thread before
     * touching views.
     */
    public void getAsynHttp(int requestCode, HttpCallBack callBack, String url) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null, so errorMessage may be null.
                callBack.onFailure(requestCode, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp reports any HTTP status here, not only 2xx, so an error page's body also
                // reaches onResponse.
                callBack.onResponse(requestCode, response.body().string());
            }
        });
    }

    public interface HttpCallBack {
        void onResponse(int requestCode, String response);

        void onFailure(int requestCode, String errorMessage);
    }
}
