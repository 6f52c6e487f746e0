/*
 * Runs a court-session screen: a video meeting view sits on top and, below it, three tabs show
 * case details, a record page and an evidence page. Case details come from an HTTP JSON request
 * and fill the text views. Both pages load in WebViews that share one JavaScript bridge object.
 * The bridge can post to mHandler, which sets isDg and, in "dg" mode, downloads a PDF into dirPath
 * for the PDF view to render. Photos picked or taken here are uploaded through that same bridge
 * object, and lifecycle, key, permission and result events are passed on to the meeting view.
 */
package com.galbevo.net.cn.ys.wsft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.king.signature.PaintActivity;
import android.king.signature.util.MyUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.wsft.util.CloseYsftBean;
import com.galbevo.net.cn.ys.wsft.util.MarqueeTextView;
import com.galbevo.net.cn.ys.wsft.util.OkHttpManager;
import com.galbevo.net.cn.ys.wsft.util.TrialFtInfoBean;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.call.view.MeetingViewGroup;
import com.lanvilio.sdk.api.LanvilioSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The public static fields can be set and read without an instance, so their values outlive any
 * single activity; ticket, pqid and ajbs are read when this screen builds its request URLs.
 */
public class YsftLanvilioActivity extends AppCompatActivity {
    private MeetingViewGroup mCallView;
    private ViewGroup mMeetingContainer;
    private WebView webview_bl, webview_zz;
    private MarqueeTextView tv_fg, tv_yg, tv_bg, tv_ay, tv_ah, tv_sjy;
    private ProgressBar pg1;
    private LinearLayout ll_info;
    private RadioGroup rg_child;
    private RadioButton rb_bl;
    public static String dsrid;
    private String value;
    public static String userId;
    public static String ticket;
    public static String pqid;
    public static String ajbs;
    private String recordUrl;
    private TextView tv_sign, tv_refresh;
    private YsftWebAppInterface webAppInterface;
    public static String dirPath;
    /**
     * Only mHandler writes isDg; the tab listener reads it later to choose between the PDF view
     * and the record WebView.
     */
    private boolean isDg = false;
    private PDFView pdfView;

    /**
     * Launches the screen from any Context; reportId travels as the "appid" extra.
     */
    public static void start(Context context, String reportId) {
        Intent intent = new Intent();
        // NEW_TASK allows starting from a non-Activity context, and REORDER_TO_FRONT brings a
        // running instance forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, YsftLanvilioActivity.class);
        intent.putExtra("appid", reportId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ysft_lanvilio);
        mMeetingContainer = findViewById(R.id.meeting_container);
        webview_bl = findViewById(R.id.webview_bl);
        webview_zz = findViewById(R.id.webview_zz);
        if(mCallView == null) {
            //会议界面
            mCallView = new MeetingViewGroup(this, null);
            mMeetingContainer.addView(mCallView);
        }
        tv_fg = findViewById(R.id.tv_fg);
        tv_sjy = findViewById(R.id.tv_sjy);
        tv_yg = findViewById(R.id.tv_yg);
        tv_bg = findViewById(R.id.tv_bg);
        tv_ay = findViewById(R.id.tv_ay);
        tv_ah = findViewById(R.id.tv_ah);
        pg1 = findViewById(R.id.progressBar1);
        ll_info = findViewById(R.id.ll_info);
        pdfView = findViewById(R.id.pdfView);
        rg_child = findViewById(R.id.rg_child);
        rb_bl = findViewById(R.id.rb_bl);
        // The meeting view gets savedInstanceState and the activity, so it can restore itself and
        // use activity callbacks.
        mCallView.inflaterCallView(savedInstanceState,this);
        findViewById(R.id.tv_exit).setOnClickListener(onClickListener); //退出
        tv_sign = findViewById(R.id.tv_sign);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(onClickListener);
        tv_sign.setOnClickListener(onClickListener);
        // Posts a CloseYsftBean to the default bus each time this screen is created, and whatever
        // subscribes to that type reacts.
        EventBus.getDefault().post(new CloseYsftBean());
        // Both calls build URLs from the static ticket, pqid and ajbs, so those must be assigned
        // before this activity is created.
        initwebView();
        getFtInfo();
        // Each branch sets the visibility of every pane and button it owns, so the checked tab
        // alone decides what shows.
        rg_child.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_info){ //案件信息
                    webview_bl.setVisibility(View.GONE);
                    webview_zz.setVisibility(View.GONE);
                    ll_info.setVisibility(View.VISIBLE);
                    tv_sign.setVisibility(View.GONE);
                    tv_refresh.setVisibility(View.GONE);
                    pdfView.setVisibility(View.GONE);
                }
                if(checkedId == R.id.rb_bl){ //笔录
                    ll_info.setVisibility(View.GONE);
                    webview_zz.setVisibility(View.GONE);
                    tv_sign.setVisibility(View.VISIBLE);
                    // In "dg" mode the record tab shows the downloaded PDF and hides refresh,
                    // since reloading the web page would not change the PDF.
                    if(isDg){
                        pdfView.setVisibility(View.VISIBLE);
                        webview_bl.setVisibility(View.GONE);
                        tv_refresh.setVisibility(View.GONE);
                    }else{
                        webview_bl.setVisibility(View.VISIBLE);
                        tv_refresh.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    }
                }
                if(checkedId == R.id.rb_zz){ //质证
                    webview_bl.setVisibility(View.GONE);
                    ll_info.setVisibility(View.GONE);
                    webview_zz.setVisibility(View.VISIBLE);
                    tv_sign.setVisibility(View.GONE);
                    tv_refresh.setVisibility(View.GONE);
                    pdfView.setVisibility(View.GONE);
                }
            }
        });
        // dirPath is assigned here, after the WebViews start loading; Handler messages are
        // dispatched on the main thread only after onCreate returns, so the download path is ready
        // before mHandler can use it.
        initFileDownLoad(); //初始化下载
    }

    /**
     * Built with no Looper argument, so it binds to the main thread that constructs the activity;
     * messages come from the YsftWebAppInterface it is passed to.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String sfdg = bd.getString("sfdg"); //dg 时以 PDF 显示
            // Any "sfdg" value other than "dg" leaves isDg false and shows the web record instead
            // of a PDF.
            isDg = sfdg.equals("dg");
            if(isDg){
                String pdfUrl = bd.getString("pdfUrl");
                webview_bl.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                tv_refresh.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(pdfUrl)){
                    // The second setPath argument marks dirPath as a folder, so the file name
                    // comes from the download; a forced re-download with up to three retries hands
                    // the finished file to fileDownloadListener.
                    FileDownloader.getImpl().create(pdfUrl)
                            .setPath(dirPath, true)
                            .setTag("downloadJz")
                            .setForceReDownload(true)
                            .setAutoRetryTimes(3)
                            .setListener(fileDownloadListener)
                            .start();
                }
            }else{
                tv_refresh.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.GONE);
                webview_bl.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * One listener serves the exit, sign and refresh views and picks its branch by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.tv_exit){ //退出
                // Screen sharing is stopped and the meeting left before the meeting view is torn
                // down and the activity finishes.
                LanvilioSdk
                        .getMeetingService()
                        .getMeetingShareController()
                        .stopShareScreen();
                LanvilioSdk.getMeetingService().leave();
                if(mCallView != null) {
                    mCallView.onDestroy();
                }
                finish();
            }
            if(v.getId() == R.id.tv_sign){ //签名
                // Opens the signature screen with cropping and PNG output, plus the session values
                // it needs.
                Intent intent = new Intent(YsftLanvilioActivity.this, PaintActivity.class);
                //是否裁剪白边
                intent.putExtra("crop", true);
                // 图片格式
                intent.putExtra("format", "PNG");
                intent.putExtra("pqid", pqid);
                intent.putExtra("ticket", ticket);
                intent.putExtra("dsrid", dsrid);
                intent.putExtra("ajbs", ajbs);
                // Request code 100 has no branch of its own in onActivityResult; the result only
                // reaches the meeting view there.
                startActivityForResult(intent, 100);
            }
            if(v.getId() == R.id.tv_refresh){ //刷新
                // Reloads the record page from the URL saved when the WebViews were set up.
                webview_bl.loadUrl(recordUrl);
            }
        }
    };

    /**
     * Sets the download folder and the downloader, then empties the folder so each session starts
     * without earlier PDFs.
     */
    private void initFileDownLoad(){
        // 下载文件的存放目录
        dirPath = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DCIM)[0].getAbsolutePath() + File.separator + "EvidenceFile";
        FileDownloader.setupOnApplicationOnCreate(getApplication());
        FileDownloader.setup(this);
        Log.e("tyl","dirPath="+dirPath);
        File finePath = new File(dirPath);
        clearFiles(finePath); //清空文件夹里的文件
    }

    //清空文件夹里的文件
    private void clearFiles(File file) {
        if (file == null) {
            return;
        } else if (file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                } else if (item.isDirectory()) {
                    clearFiles(item);
                }
            }
        }
    }

    private void initwebView(){
        WebSettings webSettings = webview_bl.getSettings();
        initWebSet(webSettings);
        // Kept in a field because the refresh button reloads this exact URL.
        recordUrl = "http://court.example/cloud-court/PartyCourtRecord?ticket=" + ticket + "&zxftid=" + pqid + "&ajbs=" + ajbs;
        Log.e("tyl","笔录 zxftid="+pqid);
        webAppInterface = new YsftWebAppInterface(this,mHandler);
        // Both WebViews get the same bridge object under the name "Android", so page scripts see
        // it as window.Android.
        webview_bl.addJavascriptInterface(webAppInterface, "Android");
        // The progress bar tracks only the record WebView: it hides at 100 and otherwise shows the
        // percentage.
        webview_bl.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (i == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }
        });
        webview_bl.loadUrl(recordUrl);
        WebSettings webSetting1 = webview_zz.getSettings();
        initWebSet(webSetting1);
        String zzUrl = "http://court.example/cloud-court/evidence?type=android&pqid=" +
                pqid + "&ticket=" + ticket + "&personnel=dsrsj";
        Log.e("tyl","质证 pqid="+pqid);
        webview_zz.addJavascriptInterface(webAppInterface, "Android");
        webview_zz.loadUrl(zzUrl);
    }

    /**
     * Applies the same settings to both WebViews: JavaScript and DOM storage on, pages fitted to
     * the screen width, pinch zoom without on-screen controls, and file access allowed.
     */
    private void initWebSet(WebSettings webSettings){
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染优先级
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * 横屏时更新界面显示
     */
    private void updateWindowSize(int orientation) {
        // Landscape gives the meeting container the full height, while portrait limits it to 240dp
        // so the tabs stay visible below it.
        ViewGroup.LayoutParams mLayoutParams = mMeetingContainer.getLayoutParams();
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = orientation == Configuration.ORIENTATION_LANDSCAPE ?
                ViewGroup.LayoutParams.MATCH_PARENT : DensityUtils.dp2px(this, 240);
        mMeetingContainer.setLayoutParams(mLayoutParams);
    }

    private void getFtInfo(){
        String url = "http://court.example/court-interface/ajxx/getSpajjbxxByJlid.shtml?jlid=" + pqid +"&ticket=" + ticket + "&ajbs=" + ajbs;
        Log.e("tyl","案件信息 jlid="+pqid);
        // 200 is just the request code echoed back to the callback.
        OkHttpManager.getInstance().getAsynHttp(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int requestCode, String response) {
                Log.e("tyl","response="+response);
                Gson gson = new Gson();
                TrialFtInfoBean trialFtInfoBean = gson.fromJson(response,new TypeToken<TrialFtInfoBean>(){}.getType());
                // A null parse result, as with an empty body, ends the callback without touching
                // the views.
                if(trialFtInfoBean == null){
                    return;
                }
                // Skips the view update once the activity is finishing; the view changes
                // themselves run through runOnUiThread.
                if (!YsftLanvilioActivity.this.isFinishing()) {
                    //Activity 已关闭时不再刷新界面
                    runOnUiThread(() -> {
                        // Result 1 means success; any other value shows the server's message
                        // instead.
                        if(trialFtInfoBean.getResult() == 1){
                            List<TrialFtInfoBean.ContentDTO> content = trialFtInfoBean.getContent();
                            String ah = "";
                            String fg = "";
                            String sjy = "";
                            String yg = "";
                            String bg = "";
                            String ay = "";
                            // Case number, plaintiffs, defendants and causes are joined with a
                            // trailing comma across all rows, while judge and clerk keep the last
                            // non-empty value seen.
                            for(int i =0;i < content.size(); i++){
                                content.get(i).getBllx();
                                if(!TextUtils.isEmpty(content.get(i).getAhqc())){
                                    ah = ah + content.get(i).getAhqc() + ","; //案号
                                }
                                if(!TextUtils.isEmpty(content.get(i).getCbrmc())){
                                    fg = content.get(i).getCbrmc();
                                }
                                if(!TextUtils.isEmpty(content.get(i).getSjymc())){
                                    sjy = content.get(i).getSjymc();
                                }
                                if(!TextUtils.isEmpty(content.get(i).getDyyg())){
                                    yg = yg + content.get(i).getDyyg() + ",";
                                }
                                if(!TextUtils.isEmpty(content.get(i).getDybg())){
                                    bg = bg + content.get(i).getDybg() + ",";
                                }
                                if(!TextUtils.isEmpty(content.get(i).getLaaymc())){
                                    ay = ay + content.get(i).getLaaymc() + ",";
                                }
                            }
                            if(!TextUtils.isEmpty(ah)){ //案号
                                Log.e("案件信息","ah="+ah);
                                // Drops the trailing comma: rows "A1" and "A2" give "A1,A2," and
                                // then "A1,A2".
                                ah = ah.substring(0, ah.length() - 1);
                                Log.e("案件信息","ah="+ah);
                                tv_ah.setText(ah);
                            }
                            if(!TextUtils.isEmpty(fg)){ //法官
                                tv_fg.setText(fg);
                            }
                            if(!TextUtils.isEmpty(sjy)){ //书记员
                                tv_sjy.setText(sjy);
                            }
                            if(!TextUtils.isEmpty(yg)){ //原告
                                yg = yg.substring(0, yg.length() - 1);
                                tv_yg.setText(yg);
                            }
                            if(!TextUtils.isEmpty(bg)){ //被告
                                bg = bg.substring(0, bg.length() - 1);
                                tv_bg.setText(bg);
                            }
                            if(!TextUtils.isEmpty(ay)){ //案由
                                ay = ay.substring(0, ay.length() - 1);
                                tv_ay.setText(ay);
                            }
                        }else {
                            MyUtils.showAsynToast(YsftLanvilioActivity.this,trialFtInfoBean.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMessage) {
                // Failures only show a toast and a log line, so the case info keeps whatever the
                // layout shows.
                MyUtils.showAsynToast(YsftLanvilioActivity.this,"网络异常");
                Log.e("tyl","onFailure="+errorMessage);
            }
        },url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCallView != null) {
            mCallView.onResume();
        }
        // Reapplies the container height on resume, because the orientation may have changed while
        // paused.
        updateWindowSize(getResources().getConfiguration().orientation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCallView != null) {
            mCallView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCallView != null) {
            mCallView.onDestroy();
        }
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The meeting view gets the first chance at key events, and only keys it declines reach
        // the default handling.
        if (mCallView != null && mCallView.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCallView != null && mCallView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCallView != null) {
            // Lets the meeting view store its state in the same bundle that onCreate later passes
            // to it.
            mCallView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mCallView != null) {
            // The meeting view is told first, then the container height follows the new
            // orientation.
            mCallView.onScreenOrientationChanged(newConfig.orientation);
        }
        Log.e("tyl","onConfigurationChanged="+newConfig.orientation);
        //更新界面显示尺寸
        updateWindowSize(newConfig.orientation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mCallView != null) {
            mCallView.onActivityResult(requestCode, resultCode, data);
        }
        Log.e("tyl","requestCode="+requestCode);
        //选择图片
        if (resultCode == RESULT_OK && requestCode == 1899) {
            ArrayList<Photo> resultPhotos =
                    data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            for(int i =0;i < resultPhotos.size(); i++){
                if(webAppInterface != null){
                    File file = new File(resultPhotos.get(i).path);
                    if(file.exists()){
                        // The limit is 100 × 1024 × 1024 = 104,857,600 bytes; one oversized file
                        // returns at once, so photos after it are not uploaded.
                        if(file.length() > 100 * 1024 * 1024){
                            MyUtils.showToast(this, "文件超过限制大小");
                            return;
                        }
                        MyUtils.showProgress(this,"文件上传中，请稍后");
                        webAppInterface.uploadFile(file);
                    }else{
                        MyUtils.showToast(YsftLanvilioActivity.this,"文件不存在，请重试");
                    }
                }
                Log.e("tyl","resultPhotos="+resultPhotos.get(i).path);
            }
        }
        //拍照
        if (resultCode == RESULT_OK && requestCode == 1888) {
            // 1888 is a camera result whose "data" extra holds a Bitmap, which is saved to a file
            // before upload.
            Bitmap bitmp = (Bitmap) data.getExtras().get("data");
            saveImageToGallery(this, bitmp);
        }
    }

    private void saveImageToGallery(Context context, Bitmap bmp) {
        // Stores shots in DCIM/DjgxPic on external storage, creating the folder first if needed.
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "DjgxPic");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A millisecond timestamp makes each name distinct, for example ysft_1700000000000.png.
        String fileName = "ysft_"+System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            Log.e("tyl","开始保存图片");
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The upload starts only after the stream is flushed and closed, so the bridge reads a
            // complete file.
            if(webAppInterface != null){
                MyUtils.showProgress(this,"文件上传中，请稍后");
                webAppInterface.uploadFile(file);
            }
        } catch (Exception e) {
            Log.e("tyl", "保存图片失败:" + e.toString());
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mCallView != null) {
            mCallView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * true locks the screen to landscape and false to portrait; the resulting configuration change
     * reaches onConfigurationChanged.
     */
    public void setScreenOrientation(boolean mVoipOrientationLandscape) {
        if(mVoipOrientationLandscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Of the callbacks, only completed, error and warn act; the rest are left empty.
     */
    private FileDownloadListener fileDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }
        @Override
        protected void blockComplete(BaseDownloadTask task) {
        }
        @Override
        protected void completed(BaseDownloadTask task) {
            Log.e("tyl","completed");
            Log.e("tyl","tag="+((String) task.getTag()));
            // The downloaded file is opened in the PDF view with one page per swipe, snapping, and
            // pages fitted to the width.
            String path = task.getTargetFilePath();
            pdfView.fromFile(new File(path))
                    .autoSpacing(true)// 页面间距
                    .pageSnap(true)//每页对齐到视图边缘
                    .pageFling(true)//每次滑动翻一页
                    .enableSwipe(true)//滑动
                    .enableDoubletap(true)
                    .pageFitPolicy(FitPolicy.WIDTH)//适合宽度显示
                    .load();
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // On error, any progress dialog is closed and the message is shown in a toast.
            MyUtils.dismissProgress();
            Log.e("tyl","下载异常："+e.getMessage());
            MyUtils.showAsynToast(YsftLanvilioActivity.this,"笔录下载异常："+e.getMessage());
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // warn closes the progress dialog and only logs; the PDF view stays as it was.
            MyUtils.dismissProgress();
            Log.e("tyl","warn");
        }
        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
        }
    };
}
