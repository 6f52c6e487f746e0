/*
 * Hosts a server web page in a WebView and connects it to native title, file upload and attachment
 * download features. onCreate reads the title and url extras, binds the views, then configures and
 * loads the WebView with the inherited handler given to MyWebViewUtil.initJS. Message codes in
 * httpResponse drive the rest: 1000 sets the title and activates button1, 11112 stores infoId and
 * opens a file picker, 922 opens an attachment URL, and 1003 or 5091 close the screen. A picked
 * file is resolved to a filesystem path and uploaded with infoId, and the path the upload reports
 * goes back to the page's fileList function.
 */
package com.galbevo.net.cn.pt.activity.dbwy;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroren.excutecase.util.WeiboDialogUtils;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.pt.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//督办网页操作
public class DbWyActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Last JSON payload parsed in httpResponse; each 11112 or 922 message overwrites it.
     */
    private JSONObject jsonObjec;
    private String id;
    /**
     * Set by message 11112 before the picker opens and read later by addcl, so an upload always
     * carries the infoId of the most recent 11112 message.
     */
    private String infoId;
    /**
     * Request code 111 lets onActivityResult tell the picker's result apart from any other
     * activity result.
     */
    private final static int REQUST_CODE=111;
    private WebView webView;//挂载网页
    private String url;
    private TextView tvTitle;
    private String buttontype;
    private LinearLayout button1;
    private String title;
    private Dialog mWeiboDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbwy_web);
        title=getIntent().getStringExtra("title");
        url=getIntent().getStringExtra("url");
        // Views must be bound first, because initData configures and loads the WebView found here.
        initView();
        initData();
        KeyBoardListener.getInstance(this).init();
    }
    //-------------初始化组件------------
    private void initView(){
        webView=findViewById(R.id.webview);
        tvTitle=findViewById(R.id.title);
        button1=findViewById(R.id.button1);

    }
    //-------------初始化组件------------
    private void initwebdata(){
        // Runs only when message 1000 arrives, so button1 ignores taps until then, and the title
        // extra from onCreate is overwritten before it is ever displayed.
        button1.setOnClickListener(this);
        tvTitle.setText(title);
    }
    //-------------初始化页面-------------
    private void initData(){
        WebSettings webSettings=webView.getSettings();
        // 开启javascript 设置
        //设置webview推荐使用的窗口
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //设置webview加载的页面的模式
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Every load goes to the network instead of the cache, so server-side changes appear on
        // reload.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // The bridge is registered with this activity and the inherited handler before loadUrl, so
        // it is in place before the page starts loading.
        MyWebViewUtil.initJS(webView,DbWyActivity.this,handler);

        MyWebViewClient myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);
        webView.loadUrl(url);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    //添加页面监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // Sends the code "3001" to the page's $App.button function; the page's own script
                // handles it.
                MyWebViewUtil.exeMethod(webView,"$App.button", "3001");
                break;
            default:
                break;
        }
    }
    //请求获取回复
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Created for every message but only used by the 922 branch.
        Intent intent=new Intent();
        switch (msg.what) {
            case 11112:
                try {
                    jsonObjec=new JSONObject(msg.obj.toString());
                   // infoId has to be kept in a field because the upload happens later, after the
                   // picker returns to onActivityResult.
                   infoId= jsonObjec.getString("infoId");

                    Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                    intent1.setType("*/*");//设置类型，这里是任意类型，任意后缀的可以这样写。
                    intent1.addCategory(Intent.CATEGORY_OPENABLE);
                    //requestcode参数的主要用处在于，当你在一个Activity中有多处调用startActivityForResult方法去启动不同的Activity时，到最后都会回调到onActivityResult这个方法。
                    // 第一，如果你要区分当前返回的结果是从那个Activity回调回来的，那么你就可以通过requestCode来判断。
                    startActivityForResult(intent1, REQUST_CODE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1003://自定义标识只能返回登录页面
                // Clears the shared ticket before closing, so later requests go out without it.
                MyHttpDataHelp.ticket=  "";
                finish();
                break;
            case 5091:
                finish();
                break;
            case  922:
                try {
                    jsonObjec=new JSONObject(msg.obj.toString());
                    id=jsonObjec.getString("id");
                    intent.setAction(Intent.ACTION_VIEW);
                    // Example: id "42" opens baseUrldbwy + "/down/downBmxtDbwyFj.shtml?id=42" in
                    // whichever app handles ACTION_VIEW for that URL.
                    intent.setData(Uri.parse(MyHttpDataHelp.baseUrldbwy+ "/down/downBmxtDbwyFj.shtml?id=" + id));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1000:
                try {
                    // Replaces the title extra with the page's title, then shows it and enables
                    // button1.
                    title=new JSONObject(msg.obj.toString()).getString("title");
                    initwebdata();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    //---------点击上传按钮出现文件列表，选中文件回调------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // A cancelled pick or another request code falls through with no upload.
        if (requestCode == REQUST_CODE && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();//获取文件的路径
            if (DocumentsContract.isDocumentUri(this, selectedImage)) {
                String wholeID = DocumentsContract.getDocumentId(selectedImage);
                // 使用':'分割
                //从api Kitkat后 , 如果选择的图片, 获取到的Uri多半是 content://com.android.providers.media.documents/document/image%3A3951 这种content异类格式
                if ("com.android.providers.media.documents".equals(selectedImage.getAuthority())) {
                    // Media document IDs have the form type:number, e.g. image:57 gives id 57 and
                    // the selection _id=57, which is queried against the external Files table.
                    String id = wholeID.split(":")[1];
                    String sel = MediaStore.Images.Media._ID + "=" + id;
                    path = getFilePath(MediaStore.Files.getContentUri("external"), sel);
                } else if ("com.android.providers.downloads.documents".equals(selectedImage.getAuthority())) {
                    try {
                        Uri uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(wholeID));
                        path = getFilePath(uri, null);
                    } catch (NumberFormatException e) {
                        path = getFilePath(selectedImage, null);
                    }
                }
            } else if ("content".equalsIgnoreCase(selectedImage.getScheme())) {
                path = getFilePath(selectedImage, null);//根据uri获取文件的绝对路径
            } else if ("file".equalsIgnoreCase(selectedImage.getScheme())) {
                path = selectedImage.getPath();
            }
            // path stays null for document URIs from other authorities, for schemes other than
            // content or file, or when the query finds nothing, and then nothing is uploaded.
            if (path != null) {
                addcl(path);
            }
        }
    }
    //上传文件
    private void addcl(String path){
        // This loading dialog is only closed in onDownloadCompleted.
        mWeiboDialog= WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        Map<String, String> params = new HashMap<>();
        params.put("infoId",infoId);
        // The upload URL carries the dbwy_fj_save request name and the infoId from the last 11112
        // message.
        String data=MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.baseUrldbwy + "/request.shtml","dbwy_fj_save", params);
        new MyHttpCliet(this).uploadFileProgress(data, new File(path), new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {
            }
            @Override
            public void onCompleteRateChanged(long rate) {
                // Progress is only printed to standard output; the dialog shows no percentage.
                System.out.println(rate);
            }
            @Override
            public void onDownloadCompleted(final String path) {
                // Dialog and WebView calls are posted to the UI thread because they must run
                // there.
                DbWyActivity.this.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        com.elroren.excutecase.util.WeiboDialogUtils.closeDialog(mWeiboDialog);
                        // Here path is the string the upload callback reports, not the local file
                        // path, and it is passed to the page's fileList function.
                        MyWebViewUtil.exeMethod(webView,"fileList", path);
                    }
                });
            }
        });
    }
    //获取文件路径
    private String getFilePath(Uri uri, String selection) {
        String path = null;
        // Example: for the selection _id=57, the DATA column of the first row is returned as the
        // path; null comes back when there is no cursor, no such column or no rows.
        Cursor cursor = this.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            // Closed whenever a cursor was obtained, whether or not a path was read.
            cursor.close();
        }
        return path;
    }

}
