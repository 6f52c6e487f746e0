/*
 * Hosts a WebView page for a case and bridges it to native screens and controls. On start it loads
 * one of two pages, depending on whether an "ajbs" extra is present, and stores that identifier in
 * the shared MyWebViewJs.map so that later steps can read it. Messages reach httpResponse by their
 * what code. They can toggle the bottom buttons, close the screen, or open other activities. They
 * can also start a material-list request whose reply fills the list field and opens a full-screen
 * image carousel at the page-supplied position. The native buttons, the back key and each later
 * resume call back into the page's $App script functions.
 */
package com.galbevo.net.cn.ys.wsla;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.BmxtDaglAjstws;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WslaMainWebActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    /**
     * Request code for the scan screen started in case 1002; the result reaches onActivityResult,
     * which only forwards it to super.
     */
    public static final int SMYZ_CODE = 11111;//扫描验真的界面码
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    /**
     * Case identifier; null or empty when the launching intent has no "ajbs" extra, and
     * overwritten from MyWebViewJs.map in case 99199.
     */
    private String ajbs;
    String id;
    private String mlid;
    private String jlid;
    JSONObject jsonObjec;
    MyWebViewClient myWebViewClient;
    /**
     * Backing data for the carousel adapter; case 111 replaces its contents and getCount reads its
     * size live.
     */
    private List<BmxtDaglAjstws> list = new ArrayList<>();
    /**
     * 1-based position string of the image to show first; showpopupView subtracts one from it.
     */
    private String num;
    private RollPagerView mRollViewPager;
    /**
     * Stays false through the first onResume that follows onCreate, so the page is not reloaded on
     * its initial display.
     */
    private boolean reloadType = false;
    private boolean type = false;
    private TextView textView;
    private TextView titleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_wsla_web);
        ajbs = getIntent().getStringExtra("ajbs");
        initView();
        // initView must run first because initData reads the webView field it assigns.
        initData();

        KeyBoardListener.getInstance(this).init();
    }

    public void initView() {
        webView = findViewById(R.id.webview);
        linearLayout1 = findViewById(R.id.button1);
        linearLayout2 = findViewById(R.id.button2);
        linearLayout3 = findViewById(R.id.button3);
        textView = findViewById(R.id.textview);
        titleview = findViewById(R.id.title);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
    }

    public void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);                 //支持js
        webSettings.setUseWideViewPort(true);                   //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);              // 缩放至屏幕的大小
        webSettings.setSupportZoom(true);                        //支持缩放
        webSettings.setBuiltInZoomControls(true);                // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false);               // 隐藏原生的缩放控件
        // Pages are always fetched from the network, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);                    // 设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);          // 支持自动加载图片
        //WebViewJs
        MyWebViewUtil.initJS(webView, this, handler);
        //自定义请求处理

        myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);

        // A missing or empty case id loads the wslagzs page; otherwise the mainjbxx page loads and
        // ajbs is put into the shared map.
        if (ajbs == null || ajbs.equals("")) {
            String url = MyHttpDataHelp.baseUrl + "/page/wsla/wslagzs.jsp";
            webView.loadUrl(url);
        } else {
            webView.loadUrl(MyHttpDataHelp.baseUrl + "/page/wsla/mainjbxx.jsp");
            MyWebViewJs.map.put("ajbs", ajbs);
        }

        myWebViewClient.setOnWebFish(new MyWebViewClient.OnWebFish() {
            @Override
            public void onPageStart() {
                // One-shot flag: it is cleared before the redirect load, so that load's own page
                // start does not trigger another redirect.
                if (type) {
                    type = false;
                    Map map = new HashMap();
                    map.put("ajbs", ajbs);
                    map.put("type", "1");
                    try {
                        // The assembled "wsla_yltj" parameters are URL-encoded as UTF-8 so they
                        // survive in the query string; UTF-8 is always supported, so the catch is
                        // not expected to run.
                        System.out.println(MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + URLEncoder.encode(MyHttpDataHelp.AssemblyData(WslaMainWebActivity.this, "wsla_yltj", map), "utf-8"));
                        webView.loadUrl(MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + URLEncoder.encode(MyHttpDataHelp.AssemblyData(WslaMainWebActivity.this, "wsla_yltj", map), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageFinished() {

            }
        });

        // js交互接口
        webView.addJavascriptInterface(new WebAppInterface(WslaMainWebActivity.this), "Android");
        webView.getSettings().setDomStorageEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // From the second resume on, for example after returning from a launched activity, the
        // page's $App.reload is called.
        if (reloadType) {
            MyWebViewUtil.exeMethod(webView, "$App.reload", "");
        }
        reloadType = true;
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        switch (msg.what) {
            case 1000://初始化按钮
                // Gson turns JSON booleans into Boolean objects, so initbotton shows a button only
                // when the page sends the string "true".
                Map mapbutton = new Gson().fromJson(msg.obj.toString(), Map.class);
                initbotton(mapbutton);
                break;
            case 999://关闭本地页面
                finish();
                break;

            case 1001://材料审查
                Intent intent = new Intent(WslaMainWebActivity.this, WslaClscActivity.class);
                // The id is read from the shared map, not the field, so a value the page stored
                // later is used.
                intent.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(intent);
                break;
            case 1002:
                Intent smyzintent = new Intent(WslaMainWebActivity.this, WslaSmyzActivity.class);
                smyzintent.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivityForResult(smyzintent, SMYZ_CODE);

                break;
            case 99199://网页扫描验真后回调
                try {
                    // Malformed JSON logs the error and breaks, so no list request is sent.
                    ajbs = MyWebViewJs.map.get("ajbs");
                    jsonObjec = new JSONObject(msg.obj.toString());
                    mlid = jsonObjec.getString("mlid");
                    jlid = jsonObjec.getString("jlid");
                    num = jsonObjec.getString("num");
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                // The reply to this request comes back as code 111.
                listCl();

                break;
            case 1005://查看材料
                Map mapData = new Gson().fromJson(msg.obj.toString(), Map.class);
                Intent intent1 = new Intent(WslaMainWebActivity.this, ViewMaterialActivity.class);
                // The payload must contain "ajbs"; a missing key makes toString throw on null.
                intent1.putExtra("ajbs", mapData.get("ajbs").toString());
                startActivity(intent1);
                break;

            case 111://加载图片分片
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<BmxtDaglAjstws> listtemp = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>() {
                    }.getType());
                    // The list is cleared before adding, so the carousel shows only the latest
                    // reply's rows.
                    list.clear();
                    list.addAll(listtemp);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                // This is reached only when parsing succeeded; num must already be set by an
                // earlier 99199 message.
                showpopupView();

                break;
            default:

                break;
        }


    }


    /**
     * Each call inflates and shows a new popup over the screen.
     */
    private void showpopupView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View popupview = layoutInflater.inflate(R.layout.yulantupian, null);
        PopupWindow popuWindowView = new PopupWindow(popupview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mRollViewPager = (RollPagerView) popupview.findViewById(R.id.roll_view_pager);
        mRollViewPager.setAdapter(new TestNormalAdapter());
        //定位到当前图片
        mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(num) - 1);
        //设置背景
        popuWindowView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        // Being focusable lets the popup take key events, so back can close it, and outside
        // touches also dismiss it.
        popuWindowView.setFocusable(true);
        popuWindowView.setOutsideTouchable(true);

        popuWindowView.update();
        popuWindowView.showAtLocation(popupview, Gravity.CENTER, 0, 0);
    }

    private void listCl() {
        Map map = new HashMap();
        map.put("mlid", mlid);
        map.put("ajbs", ajbs);
        // Only the first page of 20 rows is requested, so list holds at most 20 images.
        map.put("page", "1");
        map.put("pagesize", "20");
        map.put("orderType", "0");
        httpRequst("wsla_clsc_list", map, 111);
    }

    /**
     * Builds one cropped, full-size ImageView per list entry and has Glide load that entry's file.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {


        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Map map = new HashMap();
            // Each image URL is built from the row's jlid with type "1" through the
            // "wsla_clsc_getfile" service on the image base URL.
            map.put("jlid", list.get(position).getJlid());
            map.put("type", "1");
            String _urlStr = MyHttpDataHelp.Assemblyurl(WslaMainWebActivity.this, MyHttpDataHelp.httpImageUrl, "wsla_clsc_getfile", map);
            System.out.println("图片地址：" + _urlStr);
            // Glide loads asynchronously, so the view is returned before the image arrives.
            Glide.with(container.getContext()).load(_urlStr).into(view);
            return view;
        }


        @Override
        public int getCount() {
            return list.size();
        }
    }


    /**
     * 初始化按钮
     */
    private void initbotton(Map map) {
        // The map must contain button1, button2 and title; a missing key makes equals throw on
        // null.
        if (map.get("button1").equals("true")) {
            linearLayout1.setVisibility(View.VISIBLE);
        } else {
            linearLayout1.setVisibility(View.INVISIBLE);
        }
        if (map.get("button2").equals("true")) {
            linearLayout2.setVisibility(View.VISIBLE);
        } else {
            linearLayout2.setVisibility(View.INVISIBLE);
        }
        // Button 3 is hidden whenever the page sends button settings.
        linearLayout3.setVisibility(View.INVISIBLE);
        // An empty title leaves the current header text unchanged.
        if (!map.get("title").equals("")) {
            titleview.setText(map.get("title").toString());
        }
    }

    @Override
    public void onClick(View view) {
        // Each bottom button passes its own code to the page: 3001, 3002 or 3003.
        if (view.getId() == R.id.button1) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3001");
        }
        if (view.getId() == R.id.button2) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3002");
        }
        if (view.getId() == R.id.button3) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3003");
        }

    }

    @Override
    public void onBackPressed() {
        // While no page load has failed, back sends code 3001 to the page, the same as button 1,
        // instead of leaving the activity; after a failed load it leaves.
        if (myWebViewClient.hasNoLoadError()) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3001");
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code, including SMYZ_CODE, gets extra handling here.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
