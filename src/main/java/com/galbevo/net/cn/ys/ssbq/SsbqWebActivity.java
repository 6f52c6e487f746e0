/*
 * Shows a web page in a WebView and links native controls to it, for the litigation-preservation
 * screen. onCreate binds three bottom buttons and calls initData, which configures the WebView and
 * registers JavaScript bridges through MyWebViewUtil with the shared handler. It then loads the
 * protocol page. The buttons and the back key call the page's JavaScript function $App.button with
 * a code (3001 to 3003). A message whose what is 999 closes the activity. Helpers for taking a
 * photo or picking one from the album start other apps with fixed request codes; the album path
 * first asks for storage permission.
 */
package com.galbevo.net.cn.ys.ssbq;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;

import java.io.File;

import org.json.JSONObject;

/**
 * 说明：诉讼保全webview页面
 */

public class SsbqWebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private JSONObject jsonObjec;
    /**
     * Folder that openxiangji creates before starting the camera; it is computed once, when the
     * activity object is built.
     */
    String imageUrl = Environment.getExternalStorageDirectory() + "/jfyj/";
    private LinearLayout back;
    private LinearLayout linearLayout1, linearLayout2, linearLayout3;
    private MyWebViewClient myWebViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssbq_web);
        webView = (WebView) findViewById(R.id.webview);
        back = (LinearLayout) findViewById(R.id.back);
        linearLayout1 = (LinearLayout) findViewById(R.id.button1);
        linearLayout2 = (LinearLayout) findViewById(R.id.button2);
        linearLayout3 = (LinearLayout) findViewById(R.id.button3);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        initData();
        KeyBoardListener.getInstance(this).init();
    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置是否支持以 viewport 的 meta 标签为准
        webSettings.setUseWideViewPort(true);
        // 设置是否让 WEBVIEW 以自适应比例加载页面
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否支持变焦
        webSettings.setSupportZoom(true);
        // 设置是否支持内置变焦按钮
        webSettings.setBuiltInZoomControls(true);
        // 设置是否显示内置变焦按钮
        webSettings.setDisplayZoomControls(false);
        // 设置缓存使用模式：不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets the page read local file URLs.
        webSettings.setAllowFileAccess(true);
        // 支持通过javascript打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 注册JS方法供前台调用
        MyWebViewUtil.initJS(webView, this, handler);
        myWebViewClient = new MyWebViewClient();

        // A system property named ssbq.url overrides the default base from MyHttpDataHelp.ssbqUrl,
        // and the page path is appended to it: a base B yields B/page/ssbq/ssbqProtocol.jsp.
        String url = System.getProperty("ssbq.url", MyHttpDataHelp.ssbqUrl) + "/page/ssbq/ssbqProtocol.jsp";
        webView.loadUrl(url);
        // The client is attached right after loadUrl, on the same thread, so it also tracks this
        // first load; onBackPressed later asks it for the load result.
        webView.setWebViewClient(myWebViewClient);
    }

    @Override
    public void onClick(View v) {
        // 调用页面中的JS方法 $App.button，并传入对应按钮编号
        if (v.getId() == R.id.button1) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3001");
        }
        if (v.getId() == R.id.button2) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3002");
        }
        if (v.getId() == R.id.button3) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3003");
        }
    }

    @Override
    public void onBackPressed() {
        // When the page loaded without error, back does not close the activity; it sends the same
        // code, 3001, as the first button and leaves the page to react. When the load failed, the
        // normal back behaviour closes the screen.
        if (myWebViewClient.hasNoLoadError()) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3001");

        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Code 999 ends the screen; every other code is left to BaseActivity's handling in the
            // super call above.
            case 999:
                finish();
                break;
        }
    }

    /**
     * 打开相机拍照
     */
    private void openxiangji() {
        //创建文件夹用于存放照片
        File fileStr = new File(imageUrl);
        // Folder is created only when the path is neither an existing entry nor a directory.
        if (!fileStr.exists() && !fileStr.isDirectory()) {
            fileStr.mkdirs();//创建文件夹
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written to a fixed void.jpg at the storage root, not inside imageUrl, and
        // its path is kept in filePath for when the result returns.
        filePath = Environment.getExternalStorageDirectory() + "/" + "void.jpg";
        File outputFile = new File(filePath);
        //调用相机
        Uri outputFileUri;
        //判断Android 版本 在7.0 以上，原本是Uri.fromFile(outputFile) 现在会抛出异常 FileUriExposedException
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputFileUri = UriUtils.getUri(this, outputFile);
        } else {
            outputFileUri = Uri.fromFile(outputFile);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(openCameraIntent, CODE_TAKE_PHOTO);

    }

    /**
     * 打开相册选择照片
     */
    private void photo() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult checks for before opening the
            // album.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO); // 打开相册
    }

    /**
     * Request codes for startActivityForResult: 123 marks an album pick and 124 a camera shot.
     */
    private static final int CHOOSE_PHOTO = 123;
    private static final int CODE_TAKE_PHOTO = 124;
    private String filePath;
    private String ajbs;
    private String jfbh;
    private String mlid;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the request is interrupted, counts as refused and
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(this, "你没有开启权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
