/*
 * Shows a record's details in a WebView whose page is loaded through getRedirect.shtml with the
 * encoded sqr_mediation_info_get request for the "id" extra. MyWebViewUtil.initJS links the page
 * to this activity's handler, and a reply with code 1006 opens a popup of the image for the id in
 * that reply. On each resume the page's $App.reload function is called so it refreshes.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShtgWebActivity extends BaseActivity {

    private WebView webView;
    private ImageView ivBack;
    private TextView tvAdd;
    private ImageView imageView;
    private String id_2;
    private JSONObject jsonObject;
    private String lx;
    private String ssdw;
    private String jflx;
    private String ajbs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shtg_web);
        webView = findViewById(R.id.webview);
        ivBack = findViewById(R.id.ivBack);
        tvAdd = findViewById(R.id.tvAdd);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id_2 = getIntent().getStringExtra("id");
        initData();
    }

    /**
     * JavaScript must stay enabled for the initJS bridge and for the $App.reload call in onResume.
     */
    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// JS
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);// 缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // 不显示缩放按钮
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // handler 用来回调
        MyWebViewUtil.initJS(webView, this, handler);
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("id", id_2);
        String params = null;
        // params stays null only if the encoding is unsupported, which never happens for UTF-8 on
        // Java platforms.
        try {
            params = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "sqr_mediation_info_get", mMap), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?" + "params=" + params);
        // Puts the id in the static map on MyWebViewJs, so code that reads that map sees this
        // record.
        MyWebViewJs.map.put("id",id_2);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // The reply must hold an "id"; a missing key throws JSONException and no popup is
            // shown.
            case 1006:
                try {
                    jsonObject = new JSONObject(msg.obj.toString());
                    // Overwrites id_2 with the id from the reply, so later uses of the field refer
                    // to this image rather than the record opened at start.
                    id_2 = jsonObject.getString("id");
                    View contentView = getLayoutInflater().inflate(R.layout.watch_pic, null);
                    PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    imageView = (ImageView) contentView.findViewById(R.id.imageView);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", id_2);
                    params.put("type", "2");
                    String url = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.httpImageUrl, "mediationAjstwj_show_image", params);
                    System.out.println("图片地址：" + url);
                    Glide.with(this).load(url).into(imageView);
                    int color = Color.parseColor("#F8F8F8");
                    // A background with focus and outside touch lets the popup close when touched
                    // outside or on Back.
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(color));
                    mPopupWindow.setFocusable(true);
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.update();
                    mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            view.setLayoutParams(params);
            Map<String, String> params1 = new HashMap<String, String>();
            params1.put("id", id_2);
            System.out.println(position + "===");
            params1.put("type", "2");
            String url = MyHttpDataHelp.Assemblyurl(ShtgWebActivity.this, MyHttpDataHelp.httpImageUrl, "mediationAjstwj_show_image", params1);
            System.out.println("图片地址：" + url);
            Glide.with(container.getContext()).load(url).into(view);
            return view;
        }

        @Override
        public int getCount() {
            return 0;
        }
    }
}
