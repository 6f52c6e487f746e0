/*
 * Runs the app's startup sequence. It requests any missing runtime permissions, then asks the
 * server for the current version record. It either offers an update in a popup or goes straight on
 * to auto-login. Results come back through the base class's httpResponse, keyed by request code:
 * 111 for the version check and LOGIN_CODE for login. The two codes are chained so the update
 * check always comes before login. The update path downloads the APK on a background thread and
 * reports progress to the UI thread through MyHandler. It installs the package only after its
 * package name and signatures match the running app.
 */
package com.elroren.excutecase.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.elroren.excutecase.MainActivity;
import com.elroren.excutecase.R;
import com.galbevo.net.cn.pt.model.LoginInfo;
import com.elroren.excutecase.activity.user.UpdatePasswordActivity;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.entity.TAppXtVersion;
import com.elroren.excutecase.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.UpdatePasswordDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash2Activity extends BaseActivity {
    //登录业务码
    private static final String LOGIN_IMPL = "ydbg_login_bs";
    /**
     * Request code passed to httpRequst for the login call; httpResponse switches on it to
     * recognise the login reply.
     */
    private static final int LOGIN_CODE = 520;
    /**
     * Message codes the download thread sends to MyHandler: progress percentages under the first,
     * a single failure notice under the second.
     */
    private static final int DOWNLOAD_MESSAGE_CODE = 100001;
    private static final int DOWNLOAD_MESSAGE_FAIL_CODE = 100002;
    private static final int MY_PERMISSIONS_REQUEST = 225;
    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches it to retry
     * installApk once the user returns.
     */
    private static int REQUEST_CODE_APP_INSTALL = 0x21;

    /**
     * Each entry is checked by getneedPermission, and only those currently denied are requested in
     * one batch.
     */
    private String[] achievepermission = {
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.KILL_BACKGROUND_PROCESSES,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
    };

    private File filewj;
    private TAppXtVersion version;
    private String zt;
    ImageView image;
    /**
     * Written by the download thread and later read on the UI thread by installApk, both from the
     * install button and from onActivityResult.
     */
    private File apkFile;
    private String ticket;           //登录信息ticket
    private String fydm;             //法院代码
    private String username;         //用户名
    private String password;        //密码
    /**
     * Sent as "id" in the version request. It is overwritten with the user id from a successful
     * login, and that value is saved to preferences and handed to UpdatePasswordActivity.
     */
    private String id_2 = "YOUR_APP_ID";             //用户ID
    /**
     * Date string in yyyy-MM-dd form from preferences. autoLogin measures the days since it, and
     * each successful login resets it to today.
     */
    private String firstTimeRecord;
    /**
     * Base address for both server calls: "/request.shtml" is appended for the version check and
     * "/requestFile.shtml" for the APK download.
     */
    private String url = "http://app-server.example/app/" ;//更新url
    private PopupWindow  mPopWindow;
    private ProgressBar pgBar;
    private TextView tvTips;
    private TextView tvNum;
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvContent;
    private AlertDialog parkIdsdialog;
    private Date startTime;
    private Date endTime;

    /**
     * Created in loadNewVersionProgress just before the download thread starts, because the thread
     * posts progress through it.
     */
    private MyHandler mHandler;

    public void getFileFromServer(String path){
    }
    /**
     * Handler() with no arguments binds to the looper of the thread that creates it. It is created
     * from a click listener on the UI thread, so the view updates below run there. The weak
     * reference lets the activity be collected while messages are still queued.
     */
    private static class MyHandler extends Handler {
        //持有弱引用HandlerActivity,GC回收时会被回收掉.
        private WeakReference<Splash2Activity> weakReference;
        public MyHandler(Splash2Activity splash2Activity) {
            weakReference = new WeakReference<>(splash2Activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Splash2Activity mActivity = weakReference.get();
            switch (msg.what){
                // msg.obj carries an Integer percentage. Reaching exactly 100 reveals tvOk, whose
                // text was already switched to "安装", so the next click installs.
                case DOWNLOAD_MESSAGE_CODE:
                    mActivity.pgBar.setProgress((int)msg.obj);
                    mActivity.tvNum.setText((int)msg.obj+"%");
                    if((int)msg.obj ==100){
                        mActivity.tvOk.setVisibility(View.VISIBLE);
                        mActivity.tvTips.setText("下载完毕");
                    }
                    break;
                // Resetting the button text to "确认" makes the next tap take the download branch of
                // the tvOk listener again, which gives the user a retry.
                case DOWNLOAD_MESSAGE_FAIL_CODE:
                    Toast.makeText(mActivity, "下载失败！", Toast.LENGTH_SHORT).show();
                    mActivity.tvOk.setText("确认");
                    mActivity.tvOk.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
    /** 通知下载失败 */
    private void notifyDownloadFailed() {
        // Runs on the download thread; the message is delivered on the UI thread, where the Toast
        // and view changes are allowed.
        Message message = Message.obtain();
        message.what = DOWNLOAD_MESSAGE_FAIL_CODE;
        mHandler.sendMessage(message);
    }
    /**
     * Any file that fails the signature check is deleted before returning, so a rejected download
     * cannot be installed on a later tap.
     */
    protected void installApk(File file) {
        if (!hasSameSignature(file)) {
            if (file != null && file.exists()) {
                file.delete();
            }
            Toast.makeText(this, "安装包校验失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // From API 24 a plain file Uri cannot be passed to another app, so a content Uri is built
        // with the given authority and read access is granted on the intent.
        if(Build.VERSION.SDK_INT>=24){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 执行的数据类型
            Uri apkUri = UriUtils.getUri(this, file, "com.elroren.excutecase");//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            //兼容8.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the app needs the user's permission to install packages. Without it
                // the user is sent to settings and this call stops; onActivityResult calls
                // installApk again on RESULT_OK.
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        }else{
            // Below API 24 a direct file Uri is accepted by the installer, and no extra flags are
            // needed.
            Uri apkUri = Uri.fromFile(file);
            // 执行的数据类型
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
    /** 校验安装包与当前应用的包名和签名是否一致 */
    private boolean hasSameSignature(File file) {
        // Returns false for a missing file, an unreadable archive or a different package name.
        // Otherwise it compares the installed app's signature array with the archive's using
        // Arrays.equals, which needs the same length and equal elements in the same order. An
        // empty or null signature list on the installed app also counts as a mismatch.
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return ownInfo.signatures != null && ownInfo.signatures.length > 0
                    && Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Only reached from the API 26+ branch of installApk.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * Permission handling decides the next step: if nothing is missing, the version check starts
     * at once; otherwise it starts from onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2_ydba);
        List<String> permissionlist = getneedPermission(achievepermission);
        welcome(permissionlist);
        image =  findViewById(R.id.image);
    }
    /**
     * 自动登录
     */

    private void autoLogin(){
        // Every stored value defaults to "", so a first run or cleared preferences fails the
        // emptiness test and goes to the login screen.
        SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        fydm = sp.getString("fydm", "");
        username = sp.getString("username", "");
        password = sp.getString("password", "");
        firstTimeRecord = sp.getString("firstTimeRecord", "");
        Date nowTime = new Date();
        //定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(nowTime);

        //从sp中是否读取出 账号和密码。
        if (fydm != null && username != null && password != null
                && !"".equals(fydm) && !"".equals(username) && !"".equals(password)
        && !"".equals(firstTimeRecord) && firstTimeRecord != null) {
            try {
                startTime = sdf.parse(firstTimeRecord);
                endTime = sdf.parse(format);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Whole days between the saved date and today: the millisecond difference divided by
            // 86,400,000 and truncated. For example, a record 16 days old gives 16, which is more
            // than 15 and forces a manual login. A record 15 days old still auto-logs in.
            int days=(int)((endTime.getTime()-startTime.getTime())/(1000*3600*24));
            if (days>15){
                startActivity(new Intent(Splash2Activity.this, UseCarApplyLoginActivity.class));
                this.finish();
            }else {
                //自动调用登陆的方法。
                login(fydm, username, password);
            }
        } else {
            startActivity(new Intent(Splash2Activity.this, UseCarApplyLoginActivity.class));
            this.finish();
        }
    }

    /**
     * 登陆
     *
     * @param fydm
     * @param username
     * @param password
     */
    private void login(String fydm, String username, String password) {

        // The reply arrives asynchronously in httpResponse under LOGIN_CODE. That branch saves the
        // username and password fields set by autoLogin, not these parameters.
        Map<String, String> params = new HashMap<>();
        params.put("fydm", fydm);
        params.put("loginname", username);
        params.put("password", password);

        String url = ConfigUtil.getHttpUrl();

        httpRequst(url, LOGIN_IMPL, params, LOGIN_CODE);
    }

    /**
     * 申请获得必要的权限
     **/
    public void welcome(List<String> permissionlist) {
        // An empty list means every permission in achievepermission is already granted.
        if (permissionlist.size() == 0) {
           getServiceCode(id_2);
        } else {
            //否则动态去赋权之后在执行后面的。
            applyPermission(permissionlist);
        }
    }
    /**
     * The reply is handled in httpResponse under code 111, which parses the version record and
     * calls checkVersion.
     */
    private void getServiceCode(String userID) {
        Map map = new HashMap();
        map.put("id", userID);
        httpRequst(url + "/request.shtml", "app_version", map, 111);
    }

    /**
     * Only the login and version replies are handled. A JSON error on the version reply skips the
     * update check and goes to autoLogin, while a login failure or parse error goes to the manual
     * login screen.
     */
    @Override
    public void httpResponse(Message msg) {

        super.httpResponse(msg);
        switch (msg.what) {
            case LOGIN_CODE:
                try {
                    JSONObject jsLogin = new JSONObject(msg.obj.toString());
                    // The "login" member holds a JSON string that Gson maps onto LoginInfo;
                    // success is compared as the text "true", not as a boolean.
                    String log = jsLogin.getString("login");
                    Gson gson = new Gson();
                    LoginInfo loginInfo = gson.fromJson(log, LoginInfo.class);
                    String success = loginInfo.getSuccess();
                    if ("true".equals(success)) {
                        String name = loginInfo.getUser().getFullname();
                        String fymc = loginInfo.getUser().getFymc();
                        String department = loginInfo.getUser().getDepartName();
                        String deptNo = loginInfo.getUser().getDeptNo();
                        String tel = loginInfo.getUser().getTelephone();
                        String mobile = loginInfo.getUser().getMobile_phone();
                        String fydm = loginInfo.getUser().getCourtCode();
                        id_2 = loginInfo.getUser().getId();
                        String fyjc = loginInfo.getUser().getFyjc();
                        Date nowTime = new Date();
                        //定义时间格式
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String format = sdf.format(nowTime);
                        String sjid = "";
                        String url = "";
                        // sjid and url are saved as "" when the server omits them, so readers of
                        // basicInfo get a string rather than null.
                        if (loginInfo.getUser().getSjid() != null) {
                            sjid = loginInfo.getUser().getSjid();
                        }
                        if (loginInfo.getUser().getUrl() != null) {
                            url = loginInfo.getUser().getUrl();
                        }
                        ticket = loginInfo.getTicket();
                        // Stored in the static field so later requests made through MyHttpDataHelp
                        // carry the same ticket.
                        MyHttpDataHelp.ticket = ticket;
                        //登陆成功之后，把登陆信息保存起来，保存在SharePreferences中
                        SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("name", name);
                        editor.putString("fymc", fymc);
                        editor.putString("department", department);
                        editor.putString("deptNo", deptNo);
                        editor.putString("tel", tel);
                        editor.putString("mobile", mobile);
                        editor.putString("fydm", fydm);
                        editor.putString("id", id_2);
                        editor.putString("fyjc", fyjc);
                        editor.putString("sjid", sjid);
                        editor.putString("url", url);
                        editor.putString("ticket", ticket);
                        editor.putString("username", username);
                        editor.putString("password", password);
                        editor.putString("zw", loginInfo.getUser().getZw());
                        // Resetting firstTimeRecord to today restarts the 15-day auto-login window
                        // checked in autoLogin.
                        editor.putString("firstTimeRecord", format);
                        // commit writes synchronously, so the preferences are on disk before
                        // checkPassword may finish this activity.
                        editor.commit();
                        checkPassword(password);

                    } else {
                        startActivity(new Intent(Splash2Activity.this, UseCarApplyLoginActivity.class));
                        this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    startActivity(new Intent(Splash2Activity.this, UseCarApplyLoginActivity.class));
                    this.finish();

                }
                break;
          case 111:
               try {
                      JSONObject js1 = new JSONObject(msg.obj.toString());
                      Gson gson = new Gson();
                      // version and zt are kept in fields because showDialogUpdate reads zt and
                      // loadNewVersionProgress reads the file fields later.
                      version = gson.fromJson(js1.getString("tAppXtVersion"), TAppXtVersion.class);
                      zt = version.getZt();
                      checkVersion();
                } catch (JSONException e) {
                        e.printStackTrace();
                            autoLogin();
                        }
               break;
        }
    }
   /**
    * Fewer than 6 characters forces the change-password dialog. Otherwise the pattern needs at
    * least one digit, one lowercase and one uppercase letter: "abc123" fails for lack of an
    * uppercase letter, while "Abc123" passes and opens MainActivity.
    */
   private void checkPassword(String pwd){
       if (pwd.length() < 6) {
           updatePasswordDialog();
       } else {
           String regexGroup = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$";
           boolean flag = pwd.matches(regexGroup);
           if (flag) {
               Intent intent = new Intent(Splash2Activity.this, MainActivity.class);
               startActivity(intent);
               Splash2Activity.this.finish();
           } else {
               updatePasswordDialog();
           }
       }


   }

    /**
     * 如果密码不合格，强制修改密码
     */
    private void updatePasswordDialog() {
        // The dialog's bottom button is the only path shown from here. It opens
        // UpdatePasswordActivity with the user id and closes this screen, so the user cannot reach
        // MainActivity without changing the password.
        UpdatePasswordDialog dialog = new UpdatePasswordDialog(this);
        dialog.setOnClickBottomListener(() -> {
            Intent intent = new Intent(this, UpdatePasswordActivity.class);
            intent.putExtra("id", id_2);
            startActivity(intent);
            Splash2Activity.this.finish();
        })
                .show();
    }
    private int getVersionCode() throws Exception {
        // Flag 0 requests no extra package data; only versionCode is returned.
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        System.out.println("版本号1"+packageInfo.versionCode);
        System.out.println("版本名"+packageInfo.versionName);
        return packageInfo.versionCode;
    }
    /**
     * 检查版本更新
     */
    public void checkVersion(){
        try {
            // The installed integer code is compared with the server's versioncode string parsed
            // as a double. For example, 12 < 13.0 shows the update popup. A non-numeric server
            // value throws and falls to autoLogin in the catch.
            if(getVersionCode()<Double.valueOf(version.getVersioncode())){
                showDialogUpdate();
            }else{
                autoLogin();
               Toast.makeText(this, "当前已经是最新的版本", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            autoLogin();
        }


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * 弹出更新地址
     */
    private void showDialogUpdate(){

        View contentView = LayoutInflater.from(this).inflate(R.layout.update_window_ydba, null);
        // Size is given in pixels, 1000 by 500. The focusable argument is true, but the next lines
        // turn focus and outside touches off.
        mPopWindow = new PopupWindow(contentView,1000,500,true);
        mPopWindow.setContentView(contentView);
        tvCancel=contentView.findViewById(R.id.tvCancel);
        tvOk = contentView.findViewById(R.id.tvOk);
        tvContent = contentView.findViewById(R.id.tvContent);
        pgBar = contentView.findViewById(R.id.progress_bar);
        tvTips = contentView.findViewById(R.id.tvTips);
        tvNum = contentView.findViewById(R.id.tvNum);

        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);

        // zt "1" hides the cancel button, so the popup can only be left by updating. zt "2" shows
        // it, and any other value leaves the layout's default visibility.
        if("1".equals(zt)){
            tvCancel.setVisibility(View.INVISIBLE);
        }else if("2".equals(zt)){
            tvCancel.setVisibility(View.VISIBLE);
        }

        // Cancelling the update skips auto-login entirely and goes straight to the login screen.
        tvCancel.setOnClickListener(v -> {
             mPopWindow.dismiss();
             startActivity(new Intent(Splash2Activity.this, UseCarApplyLoginActivity.class));
             Splash2Activity.this.finish();
        });

        //确认更新
        tvOk.setOnClickListener(v -> {
           // The button's current text selects the action: "确认" starts a download and relabels the
           // button "安装", and "安装" installs the file that was downloaded.
           if("确认".equals(tvOk.getText().toString())){
                tvCancel.setVisibility(View.GONE);
               tvContent.setVisibility(View.GONE);
               tvOk.setText("安装");
               tvOk.setVisibility(View.INVISIBLE);
               pgBar.setVisibility(View.VISIBLE);
               tvNum.setVisibility(View.VISIBLE);
               tvTips.setText("正在下载中，请稍后");

               //进行下载请求====》在一个新的线程里面进行下载操作，不要在主线程中，进行下载操作。
               //会抛出一个 android.os.NetworkOnMainThreadException 异常
                loadNewVersionProgress();
            }else if("安装".equals(tvOk.getText().toString())){
               //安装
               installApk(apkFile);
           }

        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_splash_ydba, null);
        // Dims the activity while the popup is up; the dismiss listener below restores full
        // opacity.
        setBackgroundAlpha(this,0.5f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(Splash2Activity.this!=null)
                    setBackgroundAlpha(Splash2Activity.this,1f);
            }
        });
        //设置位置为屏幕中心。
        mPopWindow.showAtLocation(rootView, Gravity.CENTER,0,0);

    }
    /**
     * 设置背景透明度
     * @param activity
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        // Alpha 1 means fully opaque, so the dim flag is cleared; any other value adds it, so the
        // window behind is darkened.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
    /**
     * The server expects the request data as one URL-encoded "params" query value. That value is
     * built by MyHttpDataHelp.AssemblyData from the "app_file" code plus the file path and name
     * taken from the version record.
     */
    private void loadNewVersionProgress() {
        Map<String,String> map = new HashMap<>();
        map.put("wjlj",version.getWjlj());
        map.put("wjmc",version.getWj());
        //1.获取请求参数
        String params = null;
        try {
            params= URLEncoder.encode(MyHttpDataHelp.AssemblyData(this,"app_file", map), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String downloadUrl = url+"/requestFile.shtml"+ "?params=" + params;
        final String strr = downloadUrl;
        // 下载线程通过mHandler回报进度，需在启动线程前创建
        mHandler = new MyHandler(this);
        // Network I/O is not allowed on the main thread, so the download runs on its own thread
        // and reports back only through mHandler.
        new Thread(()->{
            download(strr);
        }).start();
    }
    private void download(String url) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL url1 = new URL(url);
            URLConnection conn  = url1.openConnection();
            inputStream = conn.getInputStream();
            int contentLength =  conn.getContentLength();
            // The APK always goes to the same path under external storage, and any earlier copy is
            // deleted first so the install sees only fresh bytes.
            String path1 = Environment.getExternalStorageDirectory().getPath()+ "/ydzxba/";
            File f = new File(path1);
            if(!f.exists()){
                f.mkdir();
            }
            String downloadPath = path1 + "/"+"ydba.apk";
            apkFile = new File(downloadPath);
            if(apkFile.exists()){
                apkFile.delete();
            }
            apkFile.createNewFile();
            byte[] buffer = new byte[1024];
            int len = 0;
            int total = 0;
            outputStream = new FileOutputStream(downloadPath);
            while ((len = inputStream.read(buffer)) != -1){
                outputStream.write(buffer,0,len);
                total += len;
                Message message = Message.obtain();
                // Float division before the cast keeps the percentage exact. For example, 512 of
                // 2048 bytes gives 25, whereas integer division would give 0 until the end. An
                // unknown length (-1) reports 0 for every chunk.
                message.obj = contentLength > 0 ? (int)(total/(double)contentLength*100) : 0;//先使用浮点除法除，在强转，然后将整个计算结果赋值为整形
                message.what = DOWNLOAD_MESSAGE_CODE;
                mHandler.sendMessage(message);
            }
            // When the length was unknown, no chunk could report 100, so one final 100 is sent to
            // reveal the install button.
            if (contentLength <= 0) {
                mHandler.obtainMessage(DOWNLOAD_MESSAGE_CODE, 100).sendToTarget();
            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            /* 通知下载失败 */
            notifyDownloadFailed();
            e.printStackTrace();
        } finally {
            // These run even after an exception, when one stream may still be null; closeQuietly
            // skips null and ignores close errors.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** 申请获得必要的权限*/
    public  List<String>getneedPermission(String[] achievepermission) {
        // Returns only the entries whose check reports PERMISSION_DENIED, in array order; the
        // result is empty when all are granted.
        List<String> permissionlist1 = new ArrayList<String>();
        for (int i = 0; i < achievepermission.length; i++) {
            if (ContextCompat
                    .checkSelfPermission(
                            this,achievepermission[i]) == PackageManager.PERMISSION_DENIED) {
                permissionlist1.add(achievepermission[i]);
            }
        }
        return permissionlist1;
    }
    /**
     * Copies the list into an array because requestPermissions takes String[]; the answer arrives
     * in onRequestPermissionsResult under MY_PERMISSIONS_REQUEST.
     */
    public void applyPermission(List<String> getneedPermission) {
        //List类专String类型转换为String类型
        String[] permissions1 = new String[getneedPermission.size()];
        for (int i = 0; i < getneedPermission.size(); i++){
            permissions1[i]= getneedPermission.get(i);
        }
        //动态赋权
        ActivityCompat.requestPermissions(this,permissions1,MY_PERMISSIONS_REQUEST);

    }
    //赋权回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        // The version check goes ahead whatever the user granted; grantResults is not inspected.
        if (requestCode==MY_PERMISSIONS_REQUEST){
            new Handler();
           getServiceCode(id_2);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the unknown-sources screen retries the install; cancelling
        // leaves the popup as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_APP_INSTALL) {
            installApk(apkFile);
        }
    }
}
