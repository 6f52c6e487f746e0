/*
 * Shows a case's details in a WebView, loading a redirect URL built from the "ajbs" intent extra,
 * and reacts to coded messages that arrive in httpResponse. A 1000 message sets the three bottom
 * buttons and the title, and a 99199 message stores mlid, jlid and num and then requests a
 * material list. The list response (111) refills the shared image list and opens a full-screen
 * carousel at position num. Codes 1001 and 1002 open other activities with the ajbs kept in
 * MyWebViewJs.map, 999 closes the screen, and bottom-button clicks either finish or call
 * $App.button in the page.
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
 * 案件基本信息h5
 */
public class WslaJbxxWebCxtjActivity extends BaseActivity implements View.OnClickListener{
    private WebView webView;
    /**
     * Case identifier taken from the intent; it goes into the redirect params, MyWebViewJs.map and
     * the list request.
     */
    private String ajbs;
    /**
     * Set only by a 99199 message; num is read as a 1-based page position when the carousel opens.
     */
    private String mlid,jlid,num;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private TextView textView, titleview;
    //图片轮播
    private RollPagerView mRollViewPager;
    private JSONObject jsonObjec;

    //图片列表数据
    private List<BmxtDaglAjstws> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_wsla_web);
        Intent intent=getIntent();
        ajbs=intent.getStringExtra("ajbs");
        // initView must run first because initData configures the webView it looks up.
        initView();
        initData();
        KeyBoardListener.getInstance(this).init();
    }

    public void initView() {
        webView= (WebView) findViewById(R.id.webview);
        linearLayout1= (LinearLayout) findViewById(R.id.button1);
        linearLayout2= (LinearLayout) findViewById(R.id.button2);
        linearLayout3= (LinearLayout) findViewById(R.id.button3);
        textView= (TextView) findViewById(R.id.textview);
        titleview= (TextView) findViewById(R.id.title);

        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);

    }
    public void initData() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        ws.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        ws.setSupportZoom(true);// 支持缩放，默认为true。是下面那个的前提。
        ws.setBuiltInZoomControls(true);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        ws.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        // The JS bridge is set up with this activity's handler before any page loads, so page
        // calls can reach httpResponse.
        MyWebViewUtil.initJS(webView,this,handler);

        Map<String,String> mapData= new HashMap<>();
        mapData.put("ajbs",ajbs);
        mapData.put("resubfalg","true");
        mapData.put("type","1");
        String encodingUrl = null;
        try {
            // The assembled request string is URL-encoded so it can travel as the single value of
            // the params query parameter.
            encodingUrl = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "wsla_yltj", mapData), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Kept in the shared map because the 1001 and 1002 cases read ajbs back from there rather
        // than from the field.
        MyWebViewJs.map.put("ajbs",ajbs);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.baseUrl+"/getRedirect.shtml?params="+encodingUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the page reloads when
        // the user comes back from an activity opened by 1001 or 1002.
        MyWebViewUtil.exeMethod(webView,"$App.reload","");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 999:
                finish();
                break;
            case 1001:
                Intent mIntent = new Intent(this, WslaClscActivity.class);
                mIntent.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(mIntent);
                break;
            case 1002:
                Intent mIntent1 = new Intent(this, WslaSmyzActivity.class);
                mIntent1.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(mIntent1);
                break;
            case 1000://设置按钮状态
                Gson gson= new Gson();
                String info = msg.obj.toString();
                // Gson parses into a raw Map, so a JSON string value "true" stays a String, which
                // is what initbotton compares against.
                Map map= gson.fromJson(info, Map.class);
                initbotton(map);
                break;
            case 99199://读取目录信息后加载图片列表
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    jsonObjec = json;
                    mlid = json.getString("mlid");
                    jlid=json.getString("jlid");
                    num=json.getString("num");

                } catch (JSONException e) {
                    // On a malformed payload the break skips listCl, so no list request is sent
                    // and the ids keep their earlier values.
                    e.printStackTrace();
                    break;
                }
                listCl();
                break;
            case 111:
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    Gson gson2 = new Gson();
                    // The rows array is parsed into model objects, then the list is cleared and
                    // refilled so the adapter never shows entries from an earlier response.
                    List<BmxtDaglAjstws> listclsc= gson2.fromJson(json.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>() {}.getType());
                    list.clear();
                    list.addAll(listclsc);

                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                showpopupView();
                break;
        }
    }
    private void showpopupView() {
            View view = this.getLayoutInflater().inflate(R.layout.yulantupian,null);
        final PopupWindow popWnd = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mRollViewPager = (RollPagerView) view.findViewById(R.id.roll_view_pager);

            TestNormalAdapter adapter;
            adapter = new TestNormalAdapter();

            //设置适配器
            mRollViewPager.setAdapter(adapter);
        // num counts from 1 and the pager from 0, so num "3" opens on item 2; a non-numeric num
        // throws NumberFormatException here.
        mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(num)-1);
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside the window or the back key dismiss it.
            popWnd.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
            //点击外部可以关闭窗口
            popWnd.setFocusable(true);
            popWnd.setOutsideTouchable(true);

            popWnd.update();
            // Anchored to its own inflated view and centred; with MATCH_PARENT size it covers the
            // screen.
            popWnd.showAtLocation(view, Gravity.CENTER, 0, 0);

    }
    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());


            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            Map<String, String> map = new HashMap<>();
            // Each page builds its own image URL from the jlid of the list entry at that position,
            // with type fixed to 1.
            map.put("jlid",list.get(position).getJlid());
            System.out.println(position+"===");
            map.put("type","1");
            String url=MyHttpDataHelp.Assemblyurl(WslaJbxxWebCxtjActivity.this, MyHttpDataHelp.httpImageUrl, "wsla_clsc_getfile", map);
            System.out.println("图片地址："+url);
            Glide.with(container.getContext()).load(url).into(view);
            return view;
        }

        @Override
        public int getCount() {
            // Page count follows the list, which only the 111 handler changes.
            return list.size();
        }

    }

    private void listCl() {
        Map<String,String> map= new HashMap<>();
        map.put("mlid",mlid);
        map.put("ajbs",ajbs);
        // Only the first page of up to 20 entries is requested, so the carousel shows at most what
        // that one page returns; the reply comes back as message 111.
        map.put("page","1");
        map.put("pagesize","20");
        map.put("orderType","0");
        httpRequst("wsla_clsc_list", map, 111);
    }

    private void initbotton(Map map) {
        // Only the exact string "true" shows a button; anything else makes it INVISIBLE, which
        // keeps its layout space instead of collapsing it.
        if (map.get("button1").equals("true")){
            linearLayout1.setVisibility(View.VISIBLE);
        }else {
            linearLayout1.setVisibility(View.INVISIBLE);
        }
        if (map.get("button2").equals("true")){
            linearLayout2.setVisibility(View.VISIBLE);
        }else {
            linearLayout2.setVisibility(View.INVISIBLE);
        }
        if (map.get("button3").equals("true")){
            linearLayout3.setVisibility(View.VISIBLE);
        }else {
            linearLayout3.setVisibility(View.INVISIBLE);
        }
        // An empty buttonnr or title leaves the current text unchanged.
        if (!map.get("buttonnr").equals(""))
        textView.setText(map.get("buttonnr").toString());
        if (!map.get("title").equals(""))
            titleview.setText(map.get("title").toString());
    }

    @Override
    public void onClick(View v) {
        // button1 closes the screen locally; the other two buttons pass their codes to the page
        // instead of acting natively.
        if (v.getId()==R.id.button1){//返回
            this.finish();
        }
        if (v.getId()==R.id.button2){
            // Code 3002 is handed to the page's $App.button function, and button3 sends 3003 the
            // same way.
            MyWebViewUtil.exeMethod(webView,"$App.button","3002");
        }
        if (v.getId()==R.id.button3){
            MyWebViewUtil.exeMethod(webView,"$App.button","3003");
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so back keeps the default behaviour of finishing the activity.
        super.onBackPressed();
    }
}
