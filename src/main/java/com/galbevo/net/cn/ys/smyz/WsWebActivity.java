/*
 * Shows a web page in a WebView, opened with the scanned code and temporary ticket that
 * ScanActivity passed as extras. Both values go into a JSON object. That object is encrypted with
 * SM2 under the fixed public key and sent as the params query value of smckUrl. A progress bar
 * tracks loading, and the page can close the activity through the Android JavaScript bridge. Back
 * steps through the WebView's history before leaving.
 */
package com.galbevo.net.cn.ys.smyz;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.util.SM2Util;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.json.JSONException;
import org.json.JSONObject;

public class WsWebActivity extends BaseActivity {
    private WebView webViewYsllz;
    private ProgressBar pg1;
    private String wstxm;
    private String tempTicket;

    /**
     * 密钥
     */
    private static final String PUBLIC_KEY_STRING = "047d6941d3c5cf30a81b4e3d8c705649f28e81093816f0942744b1b6abd933e8d1b3da28e7aba44015064786e2f0dee86d8012af65ae0bef18ed42d29188f809e4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ysllz);
        webViewYsllz = (WebView) findViewById(R.id.webViewYsllz);
        pg1 = (ProgressBar) findViewById(R.id.progressBar1);
        // getStringExtra gives null when an extra is absent. org.json's put then drops that key
        // instead of storing null, so the encrypted payload simply lacks it.
        wstxm = getIntent().getStringExtra("wstxm");
        tempTicket = getIntent().getStringExtra("tempTicket");
        initViews();
    }

    private void initViews() {

        WebSettings webSettings = webViewYsllz.getSettings();

        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // With caching off, pages and resources are fetched from the network rather than from a
        // local cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        //需要加密的数据
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wstxm",wstxm);
            jsonObject.put("tempTicket",tempTicket);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, wstxm "A1" and tempTicket "T9" give {"wstxm":"A1","tempTicket":"T9"}, which
        // is the exact text encrypted below.
        String plainText = jsonObject.toString();
        String encryptedString = null;
        try {
            encryptedString = SM2Util.encryptString(PUBLIC_KEY_STRING, plainText);
            System.out.println("加密后的===="+encryptedString);
            // The ciphertext is appended unchanged as the params value, so the page receives only
            // the encrypted form of both values.
            String URL = MyHttpDataHelp.smckUrl+"?"+"params="+encryptedString;
            webViewYsllz.loadUrl(URL);
            System.out.println(MyHttpDataHelp.ysllz);
        } catch (InvalidCipherTextException e) {
            // An encryption failure is rethrown unchecked, so onCreate ends with an exception and
            // no page is loaded.
            throw new RuntimeException(e);
        }
        //设置WebView跳转到新连接，不调起浏览器了
        webViewYsllz.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // 证书无效时中止连接
        webViewYsllz.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        webViewYsllz.setWebChromeClient(new WebChromeClient() {

            @Override

            public void onProgressChanged(WebView view, int newProgress) {

                // Example: at 40 the bar is shown and set to 40; at 100 it is hidden until a later
                // load reports less.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }

            }
        });

        WebAppInterface webAppInterface = new WebAppInterface(this);
        // Pages call returnApp as window.Android.returnApp(), which finishes this activity.
        webViewYsllz.addJavascriptInterface(webAppInterface, "Android");
        webViewYsllz.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
// 如果返回键按下,并且页面能返回,就不直接关闭网页返回上一个网页
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewYsllz.canGoBack()) {
            webViewYsllz.goBack();
            return true;
        }
        // With no history left, the key falls through to BaseActivity's handling.
        return super.onKeyDown(keyCode, event);
    }

}
