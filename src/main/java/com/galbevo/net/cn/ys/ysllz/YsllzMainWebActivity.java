/*
 * Hosts a web page in a WebView and lets that page upload a local file to a server. initViews sets
 * up the WebView, loads the address in MyHttpDataHelp.ysllz, shows load progress in pg1 and
 * exposes a WebAppInterface to page scripts. When a chooser result arrives under CHOOSE_FILE,
 * onActivityResult turns the returned Uri into a file path, copying the content into the app's
 * files directory when no direct path exists. It records the document's display name and hands the
 * file to uploadFile. The upload runs on a worker thread as a multipart POST whose address, token
 * and ywid come from the UPLOAD_URL preferences, and on success MyWebViewUtil.exeMethod is asked
 * to run RefreshWjList in the page.
 */
package com.galbevo.net.cn.ys.ysllz;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YsllzMainWebActivity extends BaseActivity {
    private WebView webViewYsllz;
    private ProgressBar pg1;
    /**
     * Request code checked in onActivityResult; results with any other request code get nothing
     * here beyond the superclass call.
     */
    private static final int CHOOSE_FILE = 520;  //选择文件返回码
    /**
     * Upload address, reread from the UPLOAD_URL preferences on every upload; being static, it is
     * shared by all instances of this activity.
     */
    private static String uploadUrl;
    /**
     * token and ywid are also reread from those preferences before each upload and sent as the
     * token header and the ywid form field; they are empty strings when the keys are absent.
     */
    private String token;
    private String ywid;
    /**
     * Display name of the chosen document; onActivityResult sets it before calling uploadFile and
     * upload sends it as the fileName field, so that order must hold.
     */
    private String wjmc;
    private String tempTicket;//临时票据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ysllz);
        webViewYsllz = (WebView) findViewById(R.id.webViewYsllz);
        pg1 = (ProgressBar) findViewById(R.id.progressBar1);
        initViews();
    }

    /**
     * @方法名称: getTempTicket
     * @功能描述: 【获取临时票据】
     * @输入参数: []
     * @返回值: void
     */
    private void getTempTicket() {
        // The 521 passed here is the code that httpResponse matches in order to read tempTicket.
        httpRequst("http://service.court.example/ydbgs_bs/request.shtml", "ydbg_get_temp_ticket", new HashMap<>(), 521);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 521: {
                try {
                    // A reply without a tempTicket key throws JSONException, which is only
                    // printed, so tempTicket keeps its old value and the page is not reloaded.
                    JSONObject json_result = new JSONObject(msg.obj.toString());
                    tempTicket= json_result.getString("tempTicket");
                    // Runs the same setup as onCreate again: the clients are set anew and the page
                    // is reloaded.
                    initViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } break;

            default:
                break;
        }
    }

    /**
     * @方法名称: initViews
     * @功能描述: 【加载web页面】
     * @输入参数: []
     * @返回值: void
     */
    private void initViews() {
        WebSettings webSettings = webViewYsllz.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置使用够执行JS脚本
        webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setSupportZoom(true); // 是否可以缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放
        webSettings.setDisplayZoomControls(false); // 不显示缩放按钮
        // LOAD_NO_CACHE makes each load come from the network rather than from cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 缓存处理
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片

        webViewYsllz.loadUrl(MyHttpDataHelp.ysllz); //加载网址
        System.out.println(MyHttpDataHelp.ysllz);
        webViewYsllz.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // 此客户端替换上面设置的客户端
        webViewYsllz.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding, so a page with a
                // bad certificate is not shown.
                sslErrorHandler.cancel();
            }
        });
        // 覆写WebChromeClient以显示进度
        webViewYsllz.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; only exactly 100 hides the bar, and any lower value
                // shows it again, so a new navigation brings it back.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE); //加载完网页进度条消失
                } else {
                    pg1.setVisibility(View.VISIBLE); //开始加载网页时显示进度条
                    pg1.setProgress(newProgress);//设置进度值
                }
            }
        });

        //选择文件
        WebAppInterface myWebAppInterface = new WebAppInterface(this);
        // Methods of WebAppInterface marked with the JavascriptInterface annotation become
        // callable from page scripts through the global object named Android.
        webViewYsllz.addJavascriptInterface(myWebAppInterface, "Android");
        webViewYsllz.getSettings().setDomStorageEnabled(true);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果当前页面可以返回，就返回到上一步，而不是直接退出
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewYsllz.canGoBack()) {
            webViewYsllz.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @方法名称: onActivityResult
     * @功能描述: 选择文件回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_FILE) {
            if (resultCode == RESULT_OK) {
                // A null path means neither the provider nor a copy gave a file, and the selection
                // is dropped without any message.
                String filePath = YsllzMainWebActivity.getFilePathFromUri(this, data.getData());
                if (filePath == null) {
                    return;
                }
                File fileUpload = new File(filePath);
                // The name comes from the document provider, so it can differ from the name of
                // fileUpload when the content was copied under the last segment of the Uri path.
                DocumentFile documentFile = DocumentFile.fromSingleUri(this, data.getData());
                wjmc = documentFile.getName();
                System.out.println("文件路径===========" + YsllzMainWebActivity.getFilePathFromUri(this, data.getData()));
                System.out.println("文件名称===========" + documentFile.getName());
                uploadFile(fileUpload);
            }
        }
    }

    /**
     * @方法名称: uploadFile
     * @功能描述: 【上传方法】
     * @输入参数: file 文件
     * @返回值: void
     */
    private void uploadFile(final File file) {
        System.out.println("文件大小==========" + file.length());
        // execute blocks, so the upload runs on a new thread, and failures are posted back with
        // runOnUiThread to show the toast on the main thread.
        new Thread(() -> {
            try {
                upload(file);
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(YsllzMainWebActivity.this, "上传失败", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     * @方法名称: upload
     * @功能描述: 【文件上传接口】
     * @输入参数: file 文件
     * @返回值: java.lang.String
     */
    private String upload(File file) throws IOException {
        System.out.println("文件大小==========" + file.length());
        SharedPreferences sharedPreferences = getSharedPreferences("UPLOAD_URL", Context.MODE_PRIVATE);
        // These values are read on each call, so values written to the preferences after the page
        // loads are used by the next upload; an empty uploadUrl is rejected by Request.Builder.url
        // with IllegalArgumentException.
        uploadUrl = sharedPreferences.getString("uploadUrl", "");
        token = sharedPreferences.getString("token", "");
        ywid = sharedPreferences.getString("ywid", "");
        OkHttpClient client = new OkHttpClient();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("multipart/form-data");
        //创建RequestBody把上传的文件放到表单里
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        //设置类型
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileName", wjmc)
                .addFormDataPart("ywid", ywid)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        //创建Request
        Request request = new Request.Builder().header("token",token).url(uploadUrl).post(requestBody).build();
        Response response = null;
        // Blocks this worker thread until the response arrives; network errors surface as
        // IOException and are handled in uploadFile.
        response = client.newCall(request).execute();
        //请求执行成功
        if (response.isSuccessful()) {
            // The toast and the page call touch UI objects, so they are posted to the main thread,
            // while the body is read here on the worker thread.
            runOnUiThread(() -> {
                Toast.makeText(YsllzMainWebActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                MyWebViewUtil.exeMethod(webViewYsllz, "RefreshWjList"); //上传成功后刷新列表
            });
            //获取返回数据
            return response.body().string();
        } else {
            // A failure status closes the response to release the connection, then throws so that
            // uploadFile shows the failure toast.
            response.close();
            throw new IOException("Unexpected code " + response);
        }
    }



    /**
     * 通过 uri 获取文件路径：file 或无 scheme 时直接取 path，
     * content 时通过 content provider 查询 _data 列。
     */

    public static String getRealFilePath(final Context context, final Uri uri) {
        // Returns null for a null Uri, for schemes other than file and content, and for content
        // Uris whose provider gives no _data value.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String realPath = null;
        if (scheme == null) {
            realPath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            realPath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the _data column is requested; a provider that gives no row, or no such column
            // (index -1), leaves realPath null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        realPath = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a value was found.
                cursor.close();
            }
        }
        return realPath;
    }


    /**
     * 拿不到文件路径时，将文件拷贝到应用的私有目录下，返回拷贝后的路径。
     */
    public static String getFilePathFromUri(Context context, Uri uri) {

        // An empty string is treated like null here, so both fall through to the copy.
        String filePath = getRealFilePath(context, uri);
        if (!TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        // Copies go into the app's private files directory, and an existing file of the same name
        // there is overwritten.
        File cacheDir = context.getApplicationContext().getFilesDir();
        // Example: a Uri whose path is /document/42 gives the name 42, so the copy is written to
        // filesDir/42.
        String fileName = getFileName(uri);
        if (!TextUtils.isEmpty(fileName)) {
            File copyFile = new File(cacheDir + File.separator  + fileName);
            copyFile(context, uri, copyFile);
            return copyFile.getAbsolutePath();
        }

        return null;
    }


    /**
     * Returns the text after the last slash of the Uri path: an empty string when the path ends in
     * a slash, null when it has no slash or the Uri is null.
     */
    public static String getFileName(Uri uri) {
        if (null == uri) {
            return null;
        }
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }


    /**
     * Any exception while opening or copying is printed and swallowed, so callers learn nothing of
     * the failure beyond the state of the destination file.
     */
    public static void copyFile(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) {
                return;
            }
            OutputStream outputStream = new FileOutputStream(dstFile);
            // -1 from copyStream marks a read or write error, and the partial copy is deleted.
            if (YsllzMainWebActivity.copyStream(inputStream, outputStream) == -1) {
                dstFile.delete();
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of bytes copied, or -1 if a read or write threw; both buffered streams
     * are closed in the finally block in either case.
     */
    private static int copyStream(InputStream input, OutputStream output) {
        final int BUFFER_SIZE = 1024 * 2;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int count = 0, n = 0;
        try {
            // Example: a 5000-byte source is read as 2048, 2048 and 904 bytes, so count ends at
            // 5000; a read may return fewer bytes than asked, and the loop writes exactly n each
            // pass.
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            // Flushing inside the try means an error while writing the last buffer still yields
            // -1.
            out.flush();
        } catch (Exception e) {
            count = -1;
        } finally {
            try {
                out.close();
                in.close();
            } catch (Exception e) {
            }
        }
        return count;
    }


}
