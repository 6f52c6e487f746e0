/*
 * Shows one server web page in a WebView and handles file uploads started from that page. onCreate
 * reads page, ajbs, id and name from the intent. initViews turns them into a getRedirectNew.shtml
 * URL, loads it, and registers WebAppInterface2 under the script name "Android". When the page
 * calls uploadFile, the picker result returns to onActivityResult, which reads ajbs and id from
 * the "Upload" preferences, resolves the Uri to a file path and uploads it on a worker thread.
 * After a successful upload, the page's getNewList function is called with the record id.
 */
package com.galbevo.net.cn.ys.zxsw;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;
import com.elroren.excutecase.util.WeiboDialogUtils;
import com.galbevo.net.cn.ys.ysllz.YsllzMainWebActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ZxswWebviewActivity extends BaseActivity {
    private WebView webView;
    private String url;
    private ProgressBar pg1;

    private String page, name;
    private String ajbs, id_2;
    private String fydm;
    private String tempTicket;
    private LinearLayout llBack;
    private Dialog mWeiboDialog;
    private TextView tvTitle;

    //选择文件的请求码
    private final static int CHOOSE_FILE = 520;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_zxsw);

        webView = findViewById(R.id.webView1);
        pg1 = findViewById(R.id.progressBar1);
        tvTitle = findViewById(R.id.tvTitle);
        llBack = findViewById(R.id.back);
        page = getIntent().getStringExtra("page");
        ajbs = getIntent().getStringExtra("ajbs");
        id_2 = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        tvTitle.setText(name);

        initViews();
        // The title-bar back button steps back through the page history first and closes the
        // screen only when there is no history, the same as onKeyDown.
        llBack.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }

        });
    }

    /**
     * Static helper that sets the fullscreen flags, hides the status bar, and from Android P on
     * lets content extend into the short-edge display cutout.
     */
    public static void hideStatusBar(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * The back key is consumed while the WebView has history; otherwise the default handling
     * closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //WebView可以后退时返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        //退出
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void initViews() {
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认采用的编码为utf-8

        //用于设置webview放大
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setLoadWithOverviewMode(true);

        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        //其他细节操作
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片

        // DOM storage lets the page keep localStorage and sessionStorage data.
        webView.getSettings().setDomStorageEnabled(true);

        MyWebViewUtil.initJS(webView, this, handler);

        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        params.put("id", id_2);

        String queryString = null;
        //获得参数
        try {
            // MyHttpDataHelp.AssemblyData combines the page key with ajbs and id, and the result
            // is URL-encoded as one params value. UTF-8 is always supported, so the
            // RuntimeException path is not expected to run.
            queryString = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, page, params), "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        //拼接路径
        url = MyHttpDataHelp.baseUrl + "getRedirectNew.shtml?params=" + queryString;
        webView.loadUrl(url);

        System.out.println("执行事务========" + url);

        //重写WebViewClient()类的shouldOverrideUrlLoading()方法,未使用系统浏览器加载网页，而是内嵌到了我们的应用程序中
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        //证书校验失败时取消加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();

            }
        });

        //加载完毕页面后的操作
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Resets the zoom to 100 percent each time a page finishes loading.
                view.setInitialScale(100);
            }
        });


        //监听加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. Below 100 the bar is shown and updated; at 100 it
                // is hidden.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    pg1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pg1.setProgress(newProgress);//设置进度值
                }
            }
        });

        // Script in the page reaches the bridge methods as Android.backAndroid and
        // Android.uploadFile.
        webView.addJavascriptInterface(new WebAppInterface2(this, webView), "Android");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a picker result that came back OK; a cancelled pick does nothing.
        if (requestCode == CHOOSE_FILE && resultCode == Activity.RESULT_OK) {
            //返回数据对象

            SharedPreferences sp = getSharedPreferences("Upload", Context.MODE_PRIVATE);
            // The empty defaults apply if uploadFile never stored any values.
            String ajbs = sp.getString("ajbs", "");
            String id = sp.getString("id", "");

            // A null path, when neither a real path nor a file name can be found, ends the upload
            // without any message.
            String filePath = getFilePathFromUri(this, data.getData());
            if (filePath == null) {
                return;
            }
            File file = new File(filePath);
            // DocumentFile supplies the display name that is sent as the upload's name parameter.
            DocumentFile file1 = DocumentFile.fromSingleUri(this, data.getData());


            System.out.println("文件路径===========" + getFilePathFromUri(this, data.getData()));
            System.out.println("文件名称===========" + file1.getName());

            uploadFile(ajbs, id, file, file1.getName());


        }
    }




    /*上传文件*/

    private void uploadFile(String ajbs, String id, File file, String name) {
        System.out.println("文件大小==========" + file.length());
        // Android does not allow network I/O on the main thread, so the upload runs on a new
        // thread, and UI work inside it is posted back with runOnUiThread.
        new Thread(() -> {
            upload(ajbs, id, file, name);
        }).start();

    }
    private void upload(String ajbs, String id, File file, String name) {
        runOnUiThread(() -> {
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        });
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        params.put("id", id);
        params.put("name", name);

        // The upload key is always ccxs_page_jbxx_file, with ajbs, id and name as parameters,
        // whichever page opened this screen.
        String Url = MyHttpDataHelp.Assemblyurl(ZxswWebviewActivity.this, MyHttpDataHelp.baseUrl + "/getJson.shtml", "ccxs_page_jbxx_file", params);
        //上传文件
        new MyHttpCliet(ZxswWebviewActivity.this).uploadFileProgress(Url, file, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long rate) {
                System.out.println(rate);
            }

            @Override
            public void onDownloadCompleted(String completePath) {
                // The completion callback may run off the main thread, so the toast, the dialog
                // close and the script call are posted to it. getNewList receives the id read from
                // preferences.
                ZxswWebviewActivity.this.runOnUiThread(()->{
                    Toast.makeText(ZxswWebviewActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    //上传成功后刷新webview
                    WebAppInterface2.exeMethod(webView, "getNewList", id);
                });

            }
        });
    }

    //通过回调的uri地址获取文件的实际地址
    private static String getFilePathFromUri(Context context, Uri uri) {

        // First tries YsllzMainWebActivity.getRealFilePath. If that returns nothing, it copies the
        // content into the app's files directory under the name from getFileName and returns the
        // copy's path, so a picked photo.jpg becomes files/photo.jpg. Returns null when no name is
        // found.
        String filePath = YsllzMainWebActivity.getRealFilePath(context, uri);
        if (!TextUtils.isEmpty(filePath))
            return filePath;

        File cacheDir = context.getApplicationContext().getFilesDir();
        String fileName = YsllzMainWebActivity.getFileName(uri);
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(cacheDir + File.separator + fileName);
            YsllzMainWebActivity.copyFile(context, uri, file);
            return file.getAbsolutePath();
        }
        return null;
    }

}
