/*
 * Hosts a video meeting alongside three switchable panes: case details fetched over HTTP, a record
 * page in a web view that can be swapped for a downloaded PDF, and an evidence web page. onCreate
 * wires the views, attaches the meeting view group, loads both pages and requests case info using
 * the static pqid, ticket and ajbs fields, so callers must assign these before starting the
 * activity. mHandler is handed to the JavaScript bridge, and a message carrying sfdg "dg" switches
 * the record pane to a PDF downloaded into dirPath and rendered when the download completes. Album
 * and camera results go back to the same bridge for upload, and lifecycle, key, permission and
 * activity-result callbacks are forwarded to the meeting view.
 */
package com.galbevo.net.cn.ys.wsft;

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
import com.lanvilio.call.view.MeetingViewGroup;
import com.lanvilio.sdk.api.LanvilioSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YsftLanvilioActivitySpecial extends AppCompatActivity {
    private RadioGroup rg_child;
    private RadioButton rb_bl;
    private TextView tv_sign, tv_refresh;
    private WebView webview_bl, webview_zz;
    private String recordUrl;//笔录地址
    /**
     * Static, so values outlive any single instance. initwebView and getFtInfo read them to build
     * request URLs, and the sign button passes pqid, ticket and dsrid to the signature screen.
     */
    public static String pqid, ticket, ajbs, dsrid, userId;
    private LinearLayout ll_info;
    private String value;
    private MarqueeTextView tv_sjy, tv_fg, tv_yg, tv_bg, tv_ay, tv_ah;
    private ProgressBar pg1;
    /**
     * Assigned in initFileDownLoad and copied into YsftLanvilioActivity.dirPath. It is the
     * directory the record PDF is downloaded into.
     */
    public static String dirPath;
    private PDFView pdfView;
    /**
     * Set by mHandler from the sfdg value. The record tab uses it to choose between the PDF view
     * and the record web view.
     */
    private boolean isDg = false;
    private MeetingViewGroup mCallView;
    private ViewGroup mMeetingContainer;
    /**
     * Created in initwebView and shared by both web views under the name "Android".
     * onActivityResult and saveImageToGallery also use it to upload files, and it stays null until
     * initwebView has run.
     */
    private YsftWebAppInterface webAppInterface;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen, and REORDER_TO_FRONT
     * brings an existing instance forward instead of stacking another.
     */
    public static void start(Context context, String appid) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, YsftLanvilioActivitySpecial.class);
        intent.putExtra("appid", appid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置应用窗口无标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载自己的布局文件
        setContentView(R.layout.activity_ysft_lanvilio_special);
        mMeetingContainer = findViewById(R.id.meeting_container);
        webview_bl = findViewById(R.id.webview_bl);
        webview_zz = findViewById(R.id.webview_zz);
        // 加载 MeetingViewGroup
        if (mCallView == null) {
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
        // Runs after the view is attached, passing the bundle that onSaveInstanceState filled
        // through mCallView.onSaveInstanceState.
        mCallView.inflaterCallView(savedInstanceState, this);
        findViewById(R.id.tv_exit).setOnClickListener(onClickListener);
        tv_sign = findViewById(R.id.tv_sign);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(onClickListener);
        tv_sign.setOnClickListener(onClickListener);
        // Posted on the default bus before the pages load, so any subscriber registered for
        // CloseYsftBean gets it at this point.
        EventBus.getDefault().post(new CloseYsftBean());
        // Both calls build their URLs from the static pqid and ticket, so these must already hold
        // the current session's values here.
        initwebView();
        getFtInfo();

        // Each branch sets every pane and button explicitly, so switching tabs never leaves the
        // previous pane showing.
        rg_child.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_info) {
                    webview_bl.setVisibility(View.GONE);
                    webview_zz.setVisibility(View.GONE);
                    ll_info.setVisibility(View.VISIBLE);
                    tv_sign.setVisibility(View.GONE);
                    tv_refresh.setVisibility(View.GONE);
                    pdfView.setVisibility(View.GONE);
                }
                if (checkedId == R.id.rb_bl) {
                    ll_info.setVisibility(View.GONE);
                    webview_zz.setVisibility(View.GONE);
                    tv_sign.setVisibility(View.VISIBLE);
                    // The record tab honors the last sfdg message. After "dg", the PDF shows and
                    // refresh is hidden. Otherwise the web view and refresh button show.
                    if (isDg) {
                        pdfView.setVisibility(View.VISIBLE);
                        webview_bl.setVisibility(View.GONE);
                        tv_refresh.setVisibility(View.GONE);
                    } else {
                        webview_bl.setVisibility(View.VISIBLE);
                        tv_refresh.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    }
                }
                if (checkedId == R.id.rb_zz) {
                    webview_bl.setVisibility(View.GONE);
                    ll_info.setVisibility(View.GONE);
                    webview_zz.setVisibility(View.VISIBLE);
                    tv_sign.setVisibility(View.GONE);
                    tv_refresh.setVisibility(View.GONE);
                    pdfView.setVisibility(View.GONE);
                }
            }
        });
        // Sets the static dirPath and empties it. The handler's PDF download uses this path.
        initFileDownLoad();
    }

    private void initFileDownLoad() {
        // Index 0 of getExternalFilesDirs is the primary external volume's app-specific DCIM
        // directory.
        File switchName = ContextCompat.getExternalFilesDirs(YsftLanvilioActivitySpecial.this, Environment.DIRECTORY_DCIM)[0];
        // The chained assignment gives both activities the same path, <app DCIM dir>/EvidenceFile.
        dirPath = YsftLanvilioActivity.dirPath = switchName.getAbsolutePath() + File.separator + "EvidenceFile";
        FileDownloader.setupOnApplicationOnCreate(getApplication());
        FileDownloader.setup(this);
        Log.e("tyl", "dirPath=" + dirPath);
        // Removes files left by earlier sessions so the directory holds only this session's
        // downloads.
        clearFiles(new File(dirPath));
    }

    /**
     * Walks the tree depth-first and deletes files only, so the directory and its subdirectories
     * stay in place. It returns at once if the path is null, missing or not a directory.
     */
    private void clearFiles(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                clearFiles(file); // 递归清空子文件夹
        }
    }


    //获取笔录地址进行加载
    private void initwebView() {
        WebSettings set = webview_bl.getSettings();
        initWebSet(set);
        // Kept in a field because the refresh button reloads this same URL later.
        recordUrl = "http://court-service.example/cloud-court/PartyCourtRecord?ticket=" + ticket + "&zxftid=" + pqid;
        Log.e("tyl", "笔录 zxftid=" + pqid);
        // A single bridge instance receives mHandler, so calls from either page reach the same
        // handler.
        webAppInterface = new YsftWebAppInterface(this, mHandler);
        webview_bl.addJavascriptInterface(webAppInterface, "Android");
        // Any value below 100 shows the bar with that progress. Reaching 100 hides it. Super is
        // called after the update in both cases.
        webview_bl.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    pg1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pg1.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webview_bl.loadUrl(recordUrl);
        WebSettings webSettings2 = webview_zz.getSettings();
        initWebSet(webSettings2);
        // The evidence page is addressed by pqid and ticket, plus fixed type and personnel
        // parameters.
        String zzUrl = "http://court-service.example/cloud-court/evidence?type=android&pqid=" + pqid + "&ticket=" + ticket + "&personnel=dsrsj";
        Log.e("tyl", "质证 pqid=" + pqid);
        webview_zz.addJavascriptInterface(webAppInterface, "Android");
        webview_zz.loadUrl(zzUrl);
    }

    /**
     * Applied to both web views. It enables JavaScript, which the "Android" interface depends on,
     * and DOM storage. Pages are fitted to width through the wide viewport and overview mode,
     * pinch zoom works without on-screen buttons, the default HTTP cache is used and file access
     * is allowed.
     */
    private void initWebSet(WebSettings set) {
        set.setJavaScriptEnabled(true);
        set.setDefaultTextEncodingName("UTF-8");// 设置字符编码
        set.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        set.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        set.setSupportZoom(true);// 设置可以支持缩放
        set.setBuiltInZoomControls(true);// 设置出现缩放工具
        set.setDisplayZoomControls(false);
        set.setCacheMode(WebSettings.LOAD_DEFAULT);//默认加载方式，HTTP缓存启用
        set.setAllowFileAccess(true); //设置可以访问文件
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setLoadsImagesAutomatically(true); //设置自动加载图片
        set.setRenderPriority(WebSettings.RenderPriority.HIGH);
        set.setDomStorageEnabled(true);
    }

    // 会议容器宽高铺满父布局，方向参数不影响尺寸
    private void updateWindowSize(int expectOrientation) {
        // Called from onResume and onConfigurationChanged, so the container is re-set to fill its
        // parent after each resume or rotation.
        ViewGroup.LayoutParams layoutParams = mMeetingContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mMeetingContainer.setLayoutParams(layoutParams);
    }

    /**
     * Reads sfdg from the message bundle. "dg" sets isDg, hides the record web view and refresh
     * button, shows the PDF view and starts downloading pdfUrl when it is non-empty. Any other
     * value restores the web view and refresh button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String sfdg = bundle.getString("sfdg");
            isDg = sfdg.equals("dg");
            if (isDg) {
                String pdfUrl = bundle.getString("pdfUrl");
                webview_bl.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                tv_refresh.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(pdfUrl)) {
                    // setPath(dirPath, true) treats dirPath as a directory, so the file name comes
                    // from the download. Force re-download fetches again even when the file
                    // already exists. The task retries up to 3 times automatically, and results go
                    // to fileDownloadListener.
                    FileDownloader.getImpl().create(pdfUrl)
                            .setPath(dirPath, true)
                            .setTag("downloadJz")
                            .setForceReDownload(true)
                            .setAutoRetryTimes(3)
                            .setListener(fileDownloadListener).start();
                }
            } else {
                tv_refresh.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.GONE);
                webview_bl.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * One listener serves the exit, sign and refresh views, matched by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_exit) {
                // Stops screen sharing and leaves the meeting before the call view is destroyed
                // and the activity finishes.
                LanvilioSdk.getMeetingService().getMeetingShareController().stopShareScreen();
                LanvilioSdk.getMeetingService().leave();
                if (mCallView != null) {
                    mCallView.onDestroy();
                }
                finish();
            }
            if (v.getId() == R.id.tv_sign) {
                // Opens the signature screen, asking for a cropped PNG and passing the session
                // identifiers. Request code 100 comes back through onActivityResult, where only
                // the meeting view receives it.
                Intent intent1 = new Intent(YsftLanvilioActivitySpecial.this, PaintActivity.class);
                intent1.putExtra("crop", true);
                intent1.putExtra("format", "PNG");
                intent1.putExtra("pqid", pqid);
                intent1.putExtra("ticket", ticket);
                intent1.putExtra("dsrid", dsrid);
                startActivityForResult(intent1, 100);
            }
            if (v.getId() == R.id.tv_refresh) {
                // Reloads the URL built once in initwebView, with the ticket and pqid values from
                // that time.
                webview_bl.loadUrl(recordUrl);
            }
        }
    };
    /**
     * Only completed, error and warn act. The other callbacks are intentionally empty.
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
            Log.e("tyl", "completed");
            String tag = (String) task.getTag();
            Log.e("tyl", "tag=" + tag);
            String targetFilePath = task.getTargetFilePath();
            // Renders the downloaded file from its target path, fitted to page width, with swipe,
            // fling, page snapping, auto spacing and double-tap zoom.
            pdfView.fromFile(new File(targetFilePath))
                    .autoSpacing(true)
                    .pageSnap(true)
                    .pageFling(true)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load();

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Closes any progress dialog and shows the exception text in a toast. The PDF view
            // keeps whatever it showed before.
            MyUtils.dismissProgress();
            Log.e("tyl", "下载异常：" + e.getMessage());
            MyUtils.showAsynToast(YsftLanvilioActivitySpecial.this, "笔录下载异常：" + e.getMessage());
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // FileDownloader raises warn when an identical task is already running. Here it only
            // closes the progress dialog and logs.
            MyUtils.dismissProgress();
            Log.e("tyl", "warn");
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

        }
    };

    /**
     * 获取案件信息
     */
    private void getFtInfo() {
        // pqid is sent as jlid alongside ticket and ajbs. The case panel's text views keep their
        // layout values until this request succeeds.
        String url = "http://court-service.example/court-interface/ajxx/getSpajjbxxByJlid.shtml?jlid=" + pqid + "&ticket=" + ticket + "&ajbs=" + ajbs;
        Log.e("tyl", "案件信息 jlid=" + pqid);
        OkHttpManager.getInstance().getAsynHttp(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int code, String response) {
                Log.e("tyl", "response=" + response);
                // Gson maps the body onto TrialFtInfoBean. A null result, as from an empty body,
                // skips every UI update.
                TrialFtInfoBean bean = new Gson().fromJson(response, new TypeToken<TrialFtInfoBean>() {
                }.getType());
                if (bean != null) {
                    // Skips UI work once the activity is finishing, and applies the view updates
                    // on the UI thread through runOnUiThread.
                    if (!isFinishing()) {
                        runOnUiThread(() -> {
                            // A result of 1 means success. Any other value shows the server's
                            // message in a toast.
                            if (bean.getResult() == 1) {
                                String ah = "";
                                String fg = "";
                                String sjy = "";
                                String yg = "";
                                String bg = "";
                                String ay = "";
                                List<TrialFtInfoBean.ContentDTO> content = bean.getContent();
                                // ah, yg, bg and ay collect each non-empty value followed by a
                                // comma, while fg and sjy keep the last non-empty value. For
                                // example, entries with Dyyg "A" and "B" give yg "A,B,".
                                for (int i = 0; i < content.size(); i++) {
                                    content.get(i).getBllx();
                                    if (!TextUtils.isEmpty(content.get(i).getAhqc()))
                                        ah = ah + content.get(i).getAhqc() + ",";
                                    if (!TextUtils.isEmpty(content.get(i).getCbrmc()))
                                        fg = content.get(i).getCbrmc();
                                    if (!TextUtils.isEmpty(content.get(i).getSjymc()))
                                        sjy = content.get(i).getSjymc();
                                    if (!TextUtils.isEmpty(content.get(i).getDyyg()))
                                        yg = yg + content.get(i).getDyyg() + ",";
                                    if (!TextUtils.isEmpty(content.get(i).getDybg()))
                                        bg = bg + content.get(i).getDybg() + ",";
                                    if (!TextUtils.isEmpty(content.get(i).getLaaymc()))
                                        ay = ay + content.get(i).getLaaymc() + ",";
                                }
                                // The trailing comma is cut with substring(0, length - 1), so
                                // "A,B," becomes "A,B". The isEmpty guard means the cut never runs
                                // on an empty string.
                                if (!TextUtils.isEmpty(ah)) {
                                    Log.e("案件信息", "ah=" + ah);
                                    String substring1 = ah.substring(0, ah.length() - 1);
                                    Log.e("案件信息", "ah=" + substring1);
                                    tv_ah.setText(substring1);
                                }
                                if (!TextUtils.isEmpty(fg)) {
                                    tv_fg.setText(fg);
                                }
                                if (!TextUtils.isEmpty(sjy)) {
                                    tv_sjy.setText(sjy);
                                }
                                if (!TextUtils.isEmpty(yg)) {
                                    String substring = yg.substring(0, yg.length() - 1);
                                    tv_yg.setText(substring);
                                }
                                if (!TextUtils.isEmpty(bg)) {
                                    String substring2 = bg.substring(0, bg.length() - 1);
                                    tv_bg.setText(substring2);
                                }
                                if (!TextUtils.isEmpty(ay)) {
                                    String substring3 = ay.substring(0, ay.length() - 1);
                                    tv_ay.setText(substring3);
                                }
                            } else {
                                MyUtils.showAsynToast(YsftLanvilioActivitySpecial.this, bean.getMessage());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String content) {
                // Any transport failure produces the same generic toast. The failure content is
                // only logged.
                MyUtils.showAsynToast(YsftLanvilioActivitySpecial.this, "网络异常");
                Log.e("tyl", "onFailure=" + content);
            }
        }, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The meeting view resumes first, then the container size is re-applied.
        if (mCallView != null) {
            mCallView.onResume();
        }
        // 恢复会议窗口
        updateWindowSize(getResources().getConfiguration().orientation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the meeting view together with the activity.
        if (mCallView != null) {
            mCallView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCallView != null) {
            // Runs after super.onDestroy. On the exit path the call view is destroyed in the click
            // handler as well.
            mCallView.onDestroy();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The meeting view handles key events first. A true result consumes the event, and
        // anything else falls through to the activity.
        if (mCallView != null) {
            if (mCallView.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCallView != null) {
            if (mCallView.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The empty body means the back key does not close the screen. Users leave through the exit
     * button, which also leaves the meeting.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores meeting state in the same bundle that onCreate later hands to inflaterCallView.
        if (mCallView != null) {
            mCallView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The meeting view is told the new orientation before the container is resized.
        if (mCallView != null) {
            mCallView.onScreenOrientationChanged(newConfig.orientation);
        }
        Log.e("tyl", "onConfigurationChanged=" + newConfig.orientation);
        updateWindowSize(newConfig.orientation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the meeting view first. Then 1899 is handled as an album pick and
        // 1888 as a camera capture.
        if (mCallView != null) {
            mCallView.onActivityResult(requestCode, resultCode, data);
        }
        Log.e("tyl", "requestCode=" + requestCode);
        if (resultCode == RESULT_OK && requestCode == 1899) {
            //相册的返回值
            List<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Photos are uploaded one by one, each with a progress dialog. A file over 100 * 1024
            // * 1024 = 104,857,600 bytes shows a toast and returns, so later photos are skipped
            // while earlier uploads have already started.
            for (int i = 0; i < resultPhotos.size(); i++) {
                if (webAppInterface != null) {
                    File file = new File(resultPhotos.get(i).path);
                    if (file.exists()) {
                        long fileSize = file.length();
                        if (fileSize > 100 * 1024 * 1024) {
                            MyUtils.showToast(YsftLanvilioActivitySpecial.this, "文件超过限制大小");
                            return;
                        }
                        MyUtils.showProgress(YsftLanvilioActivitySpecial.this, "文件上传中，请稍后");
                        webAppInterface.uploadFile(file);
                    } else {
                        MyUtils.showToast(YsftLanvilioActivitySpecial.this, "文件不存在，请重试");
                    }
                }
                Log.e("tyl", "resultPhotos=" + resultPhotos.get(i).path);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 1888) {
            //相机返回值
            Bundle extras = data.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            saveImageToGallery(YsftLanvilioActivitySpecial.this, bitmap);
        }
    }

    /**
     * true requests landscape and false requests portrait. Both override any sensor-driven
     * rotation.
     */
    public void setScreenOrientation(boolean isLandProtrait) {
        if (isLandProtrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go only to the meeting view.
        if (mCallView != null) {
            mCallView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Writes a PNG named ysft_<current millis>.png into DCIM/DjgxPic under external storage,
     * creating the directory if needed. Upload starts only after the stream is flushed and closed.
     * Any exception during writing logs and shows a toast, and no upload starts.
     */
    private void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "DjgxPic");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = "ysft_" + System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            Log.e("tyl", "开始保存图片");
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            //上传到服务器
            if (webAppInterface != null) {
                MyUtils.showProgress(YsftLanvilioActivitySpecial.this, "文件上传中，请稍后");
                webAppInterface.uploadFile(file);
            }
        } catch (Exception e) {
            Log.e("tyl", "保存图片失败:" + e.toString());
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void finish() {
        // Defers entirely to the base implementation. Meeting teardown happens in the exit handler
        // and onDestroy.
        super.finish();
    }
}
