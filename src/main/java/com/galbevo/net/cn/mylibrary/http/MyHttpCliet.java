/*
 * Wraps OkHttp for this library and enqueues every request asynchronously. The request and
 * download methods first wrap busiCode and data in the JSON envelope built by MyHttpDataHelp; the
 * upload methods send only the file. httpRequest replies by sending a Message to the caller's
 * Handler, with what set to the caller's code and obj set to a string. The bitmap, download and
 * upload methods report through MyHttpGetBitMapCallbcak or UploadDownloadlistener instead, on
 * OkHttp's worker thread. Each instance keeps its own OkHttpClient and the Context used to build
 * envelopes and to pick the download folder.
 */
package com.galbevo.net.cn.mylibrary.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名 MyHttpCliet.java	
 *                                       
 * 功能说明: OKhttp  封装api
 */
public class MyHttpCliet {

    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * These select the request type for httpRequest; any value other than POST takes the GET
     * branch.
     */
    public static final int GET = 0;
    public static final int POST = 1;

    private OkHttpClient okHttpClient;
    private Context context;

    public MyHttpCliet(Context context) {
        this.context = context;
        // Connect and read each time out after 60 seconds. Every new MyHttpCliet builds a separate
        // OkHttpClient.
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

    }

    /**
     * httpRequest 传字符串，回调主线程 handler.sendMessage(message);
     *
     * @param busiCode
     * @param data
     * @param type     GET POST
     * @param handler
     * @param what
     * @param <T>
     */
    public <T> void httpRequest(String url, String busiCode, T data, int type, Handler handler, int what) {
        Request request = null;
        // For POST, the whole envelope JSON is sent as a single form field named "params".
        if (type == POST) {
            RequestBody formBody = new FormBody.Builder()
                    .add("params", MyHttpDataHelp.AssemblyData(context, busiCode, data))
                    .build();
            request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
        } else {
            // For GET, the same envelope is URL-encoded into a "params" query parameter by
            // Assemblyurl.
            String getUrl = MyHttpDataHelp.Assemblyurl(context, url, busiCode, data);
            request = new Request.Builder()
                    .url(getUrl)
                    .build();
        }
        if (request != null) {
            // OkHttp runs these callbacks on a worker thread; handler.sendMessage moves the result
            // onto the Handler's thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    System.out.println(e);
                    // On network failure the caller still receives its code, with an empty string
                    // as obj.
                    handler.sendMessage(handler.obtainMessage(what, ""));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message message = new Message();
                    JSONObject jsonObject = null;
                    try {

                        // string() reads the whole body into memory. The HTTP status is not
                        // checked, so an error page is parsed like any other body.
                        String str = response.body().string();
                        System.out.println(str);
                        jsonObject = new JSONObject(str);
                        message.what = what;
                        // obj becomes the string value of the top-level "parameters" key. For
                        // example, the body {"parameters":"{\"a\":1}"} gives obj "{\"a\":1}". A
                        // missing key or a non-JSON body throws JSONException.
                        message.obj = jsonObject.getString("parameters");
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON failure is reported the same way as a network failure: the
                        // caller's code with an empty string.
                        handler.sendMessage(handler.obtainMessage(what, ""));
                    }
                }
            });
        }
    }

    /**
     * get请求 获取图片
     *
     * @param busiCode
     * @param data
     * @param callbcak
     */
    public <T> void httpGetBitmap(String url, String busiCode, T data, final MyHttpGetBitMapCallbcak callbcak) {
        // This is a GET whose envelope travels in a "parameters" request header rather than in the
        // URL.
        final Request.Builder builder = new Request.Builder()
                .url(url);
        builder.addHeader("parameters", MyHttpDataHelp.AssemblyData(context, busiCode,
                data));
        Request request = builder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null callback is allowed; the result is then dropped.
                if (callbcak != null) {
                    callbcak.fail(e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (callbcak != null) {
                        // decodeStream returns null when the bytes are not a decodable image, so
                        // success can receive null.
                        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        callbcak.success(bitmap);
                    }
                } finally {
                    // The response is closed even if decoding or the callback throws.
                    response.close();
                }
            }
        });
    }

    /**
     * 下载文件
     *
     * @param url
     * @param busiCode
     * @param data
     * @param listener
     * @param <T>
     */
    public <T> void httpGetFile(String url, String busiCode, T data, UploadDownloadlistener listener) {
        // Downloads without a name are saved as "wssw.pdf", replacing any earlier file of that
        // name.
        httpGetFile(url, busiCode, data, listener, "wssw.pdf");
    }

    /**
     * 下载文件
     *
     * @param url
     * @param busiCode
     * @param data
     * @param listener
     * @param <T>
     */
    public <T> void httpGetFile(String url, String busiCode, T data, final UploadDownloadlistener listener , final String fileName) {
        // The download is a POST that carries the same form envelope as httpRequest.
        RequestBody formBody = new FormBody.Builder()
                .add("params", MyHttpDataHelp.AssemblyData(context, busiCode, data))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                try {
                    response.body().contentLength();
                    is = response.body().byteStream();
                    // The folder depends on storage and API level. With storage mounted, Android Q
                    // and later use the app-specific external files directory; earlier versions
                    // use the external storage root. Without mounted storage, the system root
                    // directory is used. "/jfyj/" is then appended in every case.
                    String path = (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)?
                            ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)?context.getExternalFilesDir(null): Environment.getExternalStorageDirectory()):Environment.getRootDirectory())+"/jfyj/";
                    File file = new File(path);
                    if(!file.exists() )
                    {
                        // mkdirs also creates any missing parent directories.
                        file.mkdirs();
                    }
                    file = new File(path+"/"+fileName);
                    // An existing file of the same name is deleted first, so each download
                    // overwrites the previous one.
                    if(file.exists()){
                        file.delete();
                    }
                    file.createNewFile();
                    fileOutputStream = new FileOutputStream(file);
                    // The body is copied in 1 KB chunks until read returns -1 at end of stream.
                    byte[] bytes = new byte[1024];
                    int len;
                    while ((len = is.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, len);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The listener receives the absolute path of the saved file, on OkHttp's
                    // worker thread.
                    listener.onDownloadCompleted(path+"/"+fileName);
                } catch (IOException e) {
                    // On an IOException the error is only printed and the listener is not called.
                    e.printStackTrace();
                } finally {
                    try {
                        // These closes cover paths that throw before the explicit close above.
                        if (is != null)
                            is.close();
                        if (fileOutputStream != null)
                            fileOutputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param url
     * @param file 本地的文件的路径
     */
    public void uploadFile(String url, File file, final UploadDownloadlistener listener) {

        // 由文件得到的RequestBody
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // This is a multipart form with one part named "files", carrying the file's own name and
        // an octet-stream type.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files", file.getName(), fileRequestBody)
                .build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The raw response body is passed to onDownloadCompleted whatever the HTTP status.
                listener.onDownloadCompleted(response.body().string());
            }
        });
    }

    /**
     * 上传文件，可查看上传进度
     *
     * @param url
     * @param file 本地的文件的路径
     */
    public void uploadFileProgress(String url, File file, final UploadDownloadlistener listener) {


        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files", file.getName(), fileRequestBody)
                .build();

        // The same multipart body as in uploadFile is wrapped, together with the listener, in
        // ProgressRequestBody before sending.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody,
                listener);

        Request request = new Request.Builder().url(url).post(
                progressRequestBody).build();

        // 发送请求获取响应
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in uploadFile, the server's body string is handed to onDownloadCompleted.
                listener.onDownloadCompleted(response.body().string());
            }
        });
    }


}
