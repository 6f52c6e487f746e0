/*
 * Shows a case's details in a WebView page and turns messages from that page into native actions.
 * initData loads a redirect URL carrying the encoded "wsla_yltj" request for this case and exposes
 * WebAppInterface to page scripts. httpResponse dispatches on message codes: 1000 configures the
 * header buttons and title, 1001 and 1002 open other case screens, and 999 closes this one. Code
 * 99199 carries a material's mlid, jlid and num, and triggers an image-list request (code 111)
 * whose reply opens a full-screen pager at image num.
 */
package com.galbevo.net.cn.ys.wsla;

import android.content.Intent;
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

/**
 * 查看详细信息
 */
public class WslaJbxxWebCkActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private LinearLayout linearLayout1, linearLayout2, linearLayout3;
    private TextView textView, titleview;
    private String ajbs;
    /**
     * Images from the 111 reply; the pager adapter reads this list.
     */
    private List<BmxtDaglAjstws> list = new ArrayList<BmxtDaglAjstws>();
    /**
     * 1-based image number from a 99199 message; showpopupView turns it into a 0-based pager
     * index.
     */
    private String num;
    private RollPagerView mRollViewPager;
    /**
     * Both come from a 99199 message, and mlid selects the directory that listCl requests.
     */
    private String jlid, mlid;
    private String resubfalg = "";
    private JSONObject jsonObjec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_wsla_web);
        Intent intent = getIntent();
        ajbs = intent.getStringExtra("ajbs");
        initView();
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
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // With caching off, every load fetches the page fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        MyWebViewUtil.initJS(webView, this, handler);
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("type", "2");
        String json = null;
        try {
            // The request payload is URL-encoded so it can travel as the params query value.
            json = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "wsla_yltj", map), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Stored in a shared static map; the 1001 and 1002 handlers read the case id back from
        // there.
        MyWebViewJs.map.put("ajbs", ajbs);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + json);
        // Page scripts reach WebAppInterface's annotated methods through the name "Android".
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the page's $App.reload on every resume, such as on return from a screen opened by
        // 1001 or 1002.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 999:
                finish();
                break;
            // Reply to listCl; the list is refilled only when parsing succeeds.
            case 111:
                JSONObject json = null;
                try {
                    json = new JSONObject(msg.obj.toString());

                    List<BmxtDaglAjstws> list = new Gson().fromJson(json.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>() {
                    }.getType());
                    this.list.clear();
                    this.list.addAll(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                // The preview opens only when parsing succeeded.
                showpopupView();
                break;
            case 1002:
                Intent intent2 = new Intent(this, WslaSmyzActivity.class);
                intent2.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(intent2);
                break;
            case 1001:
                Intent intent1 = new Intent(this, WslaClscActivity.class);
                intent1.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(intent1);
                break;
            case 1000:
                // The page sends a JSON object whose button1, button2, button3, buttonnr and title
                // fields drive initbotton.
                initbotton(new Gson().fromJson(msg.obj.toString(), Map.class));
                break;
            //查看按钮
            case 99199:
                System.out.println(msg.obj.toString());
                try {
                    // A missing mlid, jlid or num throws here, so no listing is requested.
                    jsonObjec = new JSONObject(msg.obj.toString());
                    mlid = jsonObjec.getString("mlid");
                    jlid = jsonObjec.getString("jlid");
                    num = jsonObjec.getString("num");
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                // Runs only after a successful parse.
                listCl();
                break;
        }
    }

    /**
     * @des显示弹出层
     */
    private void showpopupView() {

        // Each successful 111 reply builds a new full-screen window, which is focusable and closes
        // on an outside touch.
        View popupWindowView = getLayoutInflater().inflate(R.layout.yulantupian, null);

        PopupWindow window = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mRollViewPager = (RollPagerView) popupWindowView.findViewById(R.id.roll_view_pager);
        mRollViewPager.setAdapter(new WslaJbxxWebCkActivity.TestNormalAdapter());

        // num is 1-based, so a num of "3" selects pager item 2, the third image.
        mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(num) - 1);

        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAtLocation(popupWindowView, Gravity.CENTER, 0, 0);
    }

    //列出所有材料 目录
    private void listCl() {
        Map<String, String> map = new HashMap<>();
        map.put("mlid", mlid);
        map.put("ajbs", ajbs);
        map.put("page", "1");
        map.put("pagesize", "20");
        map.put("orderType", "0");
        httpRequst("wsla_clsc_list", map, 111);
    }

    /**
     * A button is shown only when its value is the string "true"; otherwise it is made INVISIBLE
     * and keeps its space in the layout. An empty buttonnr or title leaves the current text
     * unchanged.
     */
    private void initbotton(Map map) {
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
        if (map.get("button3").equals("true")) {
            linearLayout3.setVisibility(View.VISIBLE);
        } else {
            linearLayout3.setVisibility(View.INVISIBLE);
        }
        if (!map.get("buttonnr").equals("")) {
            textView.setText(map.get("buttonnr").toString());
        }
        if (!map.get("title").equals("")) {
            titleview.setText(map.get("title").toString());
        }
    }

    /**
     * Button 1 closes the screen, while buttons 2 and 3 pass 3002 and 3003 to the page's
     * $App.button, leaving the action to the page.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button1) {
            finish();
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
        super.onBackPressed();
    }

    /**
     * Pages the same image records in the same way as the material viewer, except that CENTER_CROP
     * fills each page and crops any overflow.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Map<String, String> map = new HashMap<>();
            map.put("jlid", list.get(position).getJlid());
            System.out.println(position + "===");
            map.put("type", "1");
            String url = MyHttpDataHelp.Assemblyurl(WslaJbxxWebCkActivity.this, MyHttpDataHelp.httpImageUrl, "wsla_clsc_getfile", map);
            System.out.println("图片地址：" + url);
            Glide.with(container.getContext()).load(url).into(view);

            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
