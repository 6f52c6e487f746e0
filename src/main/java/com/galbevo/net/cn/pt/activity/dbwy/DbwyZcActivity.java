/*
 * Loads a server page through the getRedirect.shtml endpoint with URL-encoded request parameters
 * and pairs it with three bottom buttons. button1 closes the screen, while button2 and button3
 * send codes to the page script. The WebView bridge is set up with the inherited handler, and
 * httpResponse reacts to the codes it receives. Code 11 answers a login request, storing the
 * returned ticket and closing on success, while 999 and 1003 just close the screen. initbotton can
 * show or hide the buttons and set the button and window titles from a map of strings.
 */
package com.galbevo.net.cn.pt.activity.dbwy;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.pt.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DbwyZcActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    MyWebViewClient myWebViewClient;

    private LinearLayout linearLayout1;//返回
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private TextView textView;//按钮文字
    private TextView titleview;//标题

    private String ajbs;
    private String passwrodstr;//密码
    private String userstr;//用户名
    /**
     * The default "1" is replaced in onCreate by the lx extra, which is null when the caller sets
     * none; login sends this value as the lx parameter.
     */
    private String lx="1";//登录不同页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login_web);
        lx=getIntent().getStringExtra("lx");
        initView();
        initData();
    }
    //------------初始化页面组件-----------
    public void initView() {
        webView=findViewById(R.id.webview);
        linearLayout1=findViewById(R.id.button1);
        linearLayout2=findViewById(R.id.button2);
        linearLayout3=findViewById(R.id.button3);
        textView=findViewById(R.id.textview);
        titleview=findViewById(R.id.title);

        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
    }
    //-------------初始化页面-------------
    public void initData() {

        WebSettings webSettings=webView.getSettings();
        // 开启javascript 设置
        //设置webview推荐使用的窗口
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //设置webview加载的页面的模式
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom is allowed, but the on-screen zoom buttons stay hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片

        MyWebViewUtil.initJS(webView, DbwyZcActivity.this, handler);

         myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);
        // Only printed; the page actually loaded is the redirect URL built below.
        System.out.println(MyHttpDataHelp.baseUrldbwy + "/page/dbwy/tosaveDbwyInfo.jsp");

        // An empty parameter map, so the request holds only what AssemblyData adds itself.
        Map<String, String> params = new HashMap<>();

        try {
            // Encoding the assembled data lets it travel as a single query value; every Java
            // platform supports UTF-8, so the catch is not expected to run.
            String data= URLEncoder.encode(MyHttpDataHelp.AssemblyData(this,"dbwy_toSaveDbwy", params), "utf-8");
            webView.loadUrl(MyHttpDataHelp.baseUrldbwy + "/getRedirect.shtml" + "?params=" + data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 11:
                try {
                    JSONObject jsonObjec = new JSONObject(msg.obj.toString());
                    // flag is compared as the string "true"; any other value counts as failure,
                    // and the reply's msg is shown in a toast.
                    if (jsonObjec.getString("flag").equals("true")) {
                        MyHttpDataHelp.ticket = jsonObjec.getString("ticket");
                        finish();
                    } else {
                        Toast.makeText(DbwyZcActivity.this,jsonObjec.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks flag, msg or ticket, shows the raw
                    // reply text instead.
                    Toast.makeText(DbwyZcActivity.this,msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case 999:
                finish();
                break;
            case 1003://自定义标识只能返回登录页面
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * 登录用户信息
     * */
    public void login(String username,String password){
        Map<String, String> params = new HashMap<>();
        params.put("lx",lx);
        params.put("status","1");
        params.put("username",username);
        params.put("password",password);
        // Request code 11 routes the reply to the case 11 branch of httpResponse.
        httpRequst(MyHttpDataHelp.baseUrldbwy+"/request.shtml", "dbwy_login", params,11);
    }
    //--------------初始化底部按钮-------------
    private void initbotton(Map map){
        //按钮1
        if(map.get("button1").equals("true")){
            // Each of button1 to button3 is shown only when its map value equals the string
            // "true"; INVISIBLE keeps the hidden button's space in the layout.
            linearLayout1.setVisibility(View.VISIBLE);
        }
        else {
            linearLayout1.setVisibility(View.INVISIBLE);
        }
        //按钮2
        if(map.get("button2").equals("true")){
            linearLayout2.setVisibility(View.VISIBLE);
        }
        else{
            linearLayout2.setVisibility(View.INVISIBLE);
        }
        //按钮3
        if(map.get("button3").equals("true")){
            linearLayout3.setVisibility(View.VISIBLE);
        }
        else{
            linearLayout3.setVisibility(View.INVISIBLE);
        }
        //按钮标题
        if(!map.get("buttonnr").equals("")){
            // An empty buttonnr or title keeps the text already on screen.
            textView.setText(map.get("buttonnr").toString());
        }
        //窗口标题
        if(!map.get("title").equals("")){
            titleview.setText(map.get("title").toString());
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
              // button1 closes the screen natively, while button2 and button3 leave their handling
              // to the page script through $App.button.
              finish();
                break;
            case R.id.button2:
                MyWebViewUtil.exeMethod(webView,"$App.button", "3002");
                break;
            case R.id.button3:
                MyWebViewUtil.exeMethod(webView,"$App.button", "3003");
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
