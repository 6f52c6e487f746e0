/*
 * Opens a web page for one record inside a WebView and reacts to messages coming back from it.
 * initData builds the request parameters from the intent's "id" and "userid", has MyHttpDataHelp
 * assemble them for zjjh_zjlist, URL-encodes the result and loads it through getRedirect.shtml.
 * httpResponse handles two codes: 999 closes the screen, and 4001 opens ZjjhGalleryActivity for
 * the id carried in the message's JSON. The text button asks the page's script to run saveAll.
 */
package com.galbevo.net.cn.ys.zjjh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjjhGoToWebActivity extends BaseActivity {
    private TextView title;
    private LinearLayout button1;
    private WebView webView;
    private MyWebViewClient myWebViewClient;
    private TextView textview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjjh_web);
        // initView must run first, because initData uses the webView that it looks up.
        initView();
        initData();
        //监听软键盘
        KeyBoardListener.getInstance(this).init();
    }

    /**
     *数据处理
     */
    private void initData() {
        //设置属性
        WebSettings webSettings = webView.getSettings();
        //设置WebView属性，运行执行js脚本
        webSettings.setJavaScriptEnabled(true);
        //关键点
        webSettings.setUseWideViewPort(true); // 让webview读取网页设置的viewport，pc版的网页执行这个方法 自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true); //页面宽度适配手机屏幕
        webSettings.setSupportZoom(true);//设置可以支持缩放
        webSettings.setBuiltInZoomControls(true); //设置出现缩放工具
        webSettings.setDisplayZoomControls(false); //去掉工具
        // With caching off, every load fetches the page from the server again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        //对接口参数进行处理
        Map<String, Object> para=new HashMap();
        getSharedPreferences("zjjh",MODE_PRIVATE);
        // Here the record id is sent under the key zjjhid, whereas the other web screens send it
        // as id.
        para.put("zjjhid",getIntent().getStringExtra("id"));
        para.put("userid",getIntent().getStringExtra("userid"));
        String urlsend=null;
        try {
            // The assembled string is encoded so it travels as the single params query value; if
            // encoding fails, urlsend stays null and the URL ends in params=null.
            urlsend= URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "zjjh_zjlist", para), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The JS bridge is set up with the activity's handler before the page loads, so the page's
        // scripts can call into the app from the first load.
        MyWebViewUtil.initJS(webView,this,handler);
        //WebViewClient对象
        myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);
        //加载网页要注意手机权限是否打开
        webView.loadUrl(MyHttpDataHelp.baseUrl+"/getRedirect.shtml?params="+urlsend);
        System.out.println("连接："+MyHttpDataHelp.baseUrl+"/getRedirect.shtml?params="+urlsend);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 999://保存
                finish();
                break;
            case 4001://文件预览
                try {
                    JSONObject object=new JSONObject(msg.obj.toString());
                    // The 4001 payload must be JSON with an "id" field; if the field is missing or
                    // the text is not JSON, the exception is printed and no screen opens.
                    String zjjhId=object.getString("id");
                    System.out.println(msg.obj.toString());
                    Intent in=new Intent(ZjjhGoToWebActivity.this,ZjjhGalleryActivity.class);
                    in.putExtra("id",zjjhId);
                    startActivity(in);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     *获取ID
     */
    private void initView() {
        webView=findViewById(R.id.webview);
        textview=findViewById(R.id.textview);

        button1=findViewById(R.id.button1);
        title=findViewById(R.id.title);

        String ahqc = getIntent().getStringExtra("ahqc");
        // The header title is taken from the intent extra ahqc.
        title.setText(ahqc);
        //监听返回键
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用js代码通知其保存
                MyWebViewUtil.exeMethod(webView,"saveAll");//js的保存方法
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
