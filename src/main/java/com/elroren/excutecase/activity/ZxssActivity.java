/*
 * Hosts a statistics web page in a WebView and opens a list screen when a 1010 message arrives.
 * initData configures the WebView, wires the JavaScript bridge with the inherited handler, and
 * loads the page with type 1. The selector dialog reloads the page with type 1 or 2. onResume asks
 * the page to reload itself, and httpResponse reads the type, lx and date range from the 1010
 * message and passes them to ZxssListActivity.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线诉讼
 */

public class ZxssActivity extends BaseActivity {
    private WebView webView;
    private ImageView ivBack;
    /**
     * Last 1010 payload, kept along with its type and lx values after the list screen is opened.
     */
    private JSONObject jsonObjec;
    private String cbrbm;
    private String type, lx, qpid;
    private ImageView ivSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));//设置状态栏颜色
        StatusUtil.setSystemStatus(this, true, false);//true表示paddingTop,false表示占位空间
        setContentView(R.layout.activity_zxss_web_ydba);
        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivSelect = (ImageView) findViewById(R.id.ivSelect);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        // JavaScript, zoom without on-screen controls, a wide viewport and no cache are enabled
        // before the bridge is attached and the page is loaded.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        // The first load builds on ConfigUtil.baseUrl, while the dialog choices build on
        // MyHttpDataHelp.baseUrl.
        webView.loadUrl(ConfigUtil.baseUrl + "ssajtj/toListSsajtj.shtml?type="+1);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Items map by position: 0 reloads with type 1, 1 reloads with type 2, and 2 only
                // closes the dialog. Every choice ends by dismissing the dialog, and no confirm
                // button is shown.
                new CBDialogBuilder(ZxssActivity.this)
                        .setTouchOutSideCancelable(false)
                        .showConfirmButton(false)
                        .setTitle("请选择")
                        .setConfirmButtonText("ok")
                        .setCancelButtonText("cancel")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)//设置dialog的动画效果
                        .setItems(new String[]{"本级", "辖区", "取消"}, new CBDialogBuilder.onDialogItemClickListener() {
                                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context context, CBDialogBuilder dialog, Dialog curdialog, int position) {
                                        if(position==0) {
                                            webView.loadUrl(MyHttpDataHelp.baseUrl + "ssajtj/toListSsajtj.shtml?type="+1);
                                        }else if(position==1) {
                                            webView.loadUrl(MyHttpDataHelp.baseUrl + "ssajtj/toListSsajtj.shtml?type="+2);
                                        }else if(position==2) {
                                            curdialog.dismiss();
                                        }
                                        curdialog.dismiss();
                                    }
                                }, 0)
                        .create().show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the page's $App.reload function with an empty argument each time the activity
        // resumes, including the first resume after onCreate.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 1010:
                try {
                    jsonObjec = new JSONObject(msg.obj.toString());
                    // Each getString throws JSONException if its key is absent. The list screen
                    // therefore opens only when type, lx, ksrq and jsrq are all present; otherwise
                    // the error is only printed.
                    type = jsonObjec.getString("type");

                    lx = jsonObjec.getString("lx");
                    String ksrq = jsonObjec.getString("ksrq");
                    String jsrq = jsonObjec.getString("jsrq");
                    // The four values are passed on as extras under the same keys they were read
                    // from.
                    Intent intent = new Intent(this, ZxssListActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("lx",lx);
                    intent.putExtra("jsrq",jsrq);
                    intent.putExtra("ksrq",ksrq);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
