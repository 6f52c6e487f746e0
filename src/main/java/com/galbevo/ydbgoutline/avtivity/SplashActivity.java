/*
 * Runs the startup sequence: missing permissions are requested first, then the server's app
 * version record is fetched, and either an update popup is shown or a login with saved credentials
 * is attempted. Server replies arrive in httpResponse keyed by request code (111 for the version,
 * LOGIN_CODE for the login), so each step starts the next one from there. A successful login
 * stores the user's profile and ticket in the "basicInfo" preferences and routes by password
 * strength to the main screen or the password-change screen. The update path downloads the package
 * on a worker thread, reports progress through MyHandler, and installs only a package with this
 * app's name and signatures.
 */
package com.galbevo.ydbgoutline.avtivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.util.UpdatePasswordDialog;
import com.galbevo.ydbgoutline.MainYdbgActivity;
import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.driver.DriverUseCarLoginActivity;
import com.galbevo.net.cn.pt.model.LoginInfo;
import com.galbevo.ydbgoutline.model.TAppXtVersion;
import com.galbevo.ydbgoutline.user.UseCarApplyLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

public class SplashActivity extends BaseActivity {
    /**
     * Interface name and request code for the login call; LOGIN_CODE is the case httpResponse
     * matches to recognise the login reply.
     */
    private static final String LOGIN_IMPL = "ydbg_login_bs";
    private static final int LOGIN_CODE = 520;
    ImageView image;
    private String username;
    private String password;
    private String ticket;
    private String firstTimeRecord;
    /**
     * Both dates are parsed from "yyyy-MM-dd" strings, so each sits at midnight and their
     * difference is counted in whole days.
     */
    private Date startTime;
    private Date endTime;
    private String fydm;
    private TAppXtVersion version;
    /**
     * Update mode taken from the server's version record: "1" hides the cancel button in the
     * popup, "2" shows it, and any other value leaves the layout's default visibility.
     */
    private String zt;
    private PopupWindow mPopWindow;
    private final static int DOWNLOAD_MESSAGE_CODE = 100001; // 下载中代码
    private final static int DOWNLOAD_MESSAGE_FAIL_CODE = 100002; // 下载失败代码
    private File apkFile;
    private File filewj;
    /**
     * Created on the UI thread just before the download thread starts, so messages the worker
     * sends are handled on the UI thread where the views can be touched.
     */
    private MyHandler mHandler;
    private AlertDialog parkIdsdialog;
    private TextView tvContent;
    private ProgressBar pgBar;// 进度条
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTips;
    private TextView tvNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Passes only the permissions still denied; an empty list goes straight on to the version
        // check.
        welcome(getneedPermission(achievepermission));

    }

    /**
     * 从SharedPreferences中取出存储的用户名和密码
     */
    private void autoLogin() {
        // Credentials and firstTimeRecord are written by the login success branch of httpResponse,
        // so they are empty until one login through this screen has succeeded.
        SharedPreferences preferences = getSharedPreferences("basicInfo", MODE_PRIVATE);
        fydm = preferences.getString("fydm", "");
        username = preferences.getString("username", "");
        password = preferences.getString("password", "");
        firstTimeRecord = preferences.getString("firstTimeRecord", "");

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 获取今天的日期
        String nowDay = sdf.format(date);

        //如果本地保存的用户名、密码、法院代码、第一次保存时间为空则跳转到登录页面
        if (fydm == null || username == null || password == null || "".equals(fydm) || "".equals(username) || "".equals(password)
                || "".equals(firstTimeRecord) || (null == firstTimeRecord)) {
            // Any missing field sends the user to the chooser screen instead of trying a login
            // that cannot succeed.
            startActivity(new Intent(this, SelectLoginActivity.class));
            this.finish();
            return;
        }


        // 查询时间间隔
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // firstTimeRecord is rewritten with today's date after every successful login, so the
            // interval measured here runs from the last successful automatic login.
            startTime = sdf1.parse(firstTimeRecord);
            endTime = sdf1.parse(nowDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Whole days by integer division: saved 16 days ago gives 16 and goes to the login screen,
        // while 15 days still logs in automatically.
        long diff = endTime.getTime() - startTime.getTime();
        // 时间差
        long between_days = diff / (1000 * 60 * 60 * 24);

        // 如果时间间隔大于15天则返回登录页面
        if (between_days > 15) {
            startActivity(new Intent(this, UseCarApplyLoginActivity.class));
            this.finish();
        } else {
            // The fields just read from preferences are sent; the success branch writes these same
            // username and password values back.
            login(fydm, username, password);
        }
    }

    private void login(String fydm, String loginname, String password) {
        Map<String, String> mPostParams = new HashMap<>();
        mPostParams.put("fydm", fydm);
        mPostParams.put("loginname", loginname);
        mPostParams.put("password", password);
        // The reply comes back to httpResponse under LOGIN_CODE.
        httpRequst(MyHttpDataHelp.ycsqUrlLogin+"/request.shtml", LOGIN_IMPL, mPostParams, LOGIN_CODE);
    }

    private void welcome() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, DriverUseCarLoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Both replies carry a JSON string in msg.obj; the code in msg.what is the one given to
        // httpRequst.
        switch (msg.what) {
            case LOGIN_CODE:
                String userLoginJson;
                try {
                    // The user record sits as a JSON string under the "login" key and is mapped
                    // onto LoginInfo with Gson.
                    JSONObject jso = new JSONObject(msg.obj.toString());
                    userLoginJson = jso.getString("login");
                    Gson gson = new Gson();
                    LoginInfo loginInfo = gson.fromJson(userLoginJson, LoginInfo.class);
                    // success is compared as the string "true"; any other value, or a missing
                    // value, goes to the login screen.
                    if ("true".equals(loginInfo.getSuccess())) {
                        String name = loginInfo.getUser().getFullname();//姓名
                        String fymc = loginInfo.getUser().getFymc();//法院
                        String department = loginInfo.getUser().getDepartname();//部门
                        String deptNo = loginInfo.getUser().getDeptNo();//部门编码
                        String tel = loginInfo.getUser().getTelephone();//电话
                        String mobile_tel = loginInfo.getUser().getMobile_phone();//手机
                        String fydm = loginInfo.getUser().getCourtCode();//法院代码
                        // Overwrites the field that held the version-record id, so from here on id
                        // is the logged-in user's id, which the password dialog passes on.
                        id = loginInfo.getUser().getId();
                        String fyjc = loginInfo.getUser().getFyjc();//法院简称
                        //获取当前日期
                        Date date = new Date();
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String day = sdf.format(date);

                        String sjid;
                        if (loginInfo.getUser().getSjid() != null) {
                            sjid = loginInfo.getUser().getSjid();
                        } else {
                            sjid = "";
                        }

                        String sjUrl;
                        if (loginInfo.getUser().getUrl() != null) {
                            sjUrl = loginInfo.getUser().getUrl();
                        } else {
                            sjUrl = "";
                        }

                        ticket = loginInfo.getTicket();
                        // Stored in the shared helper as well as in preferences so later requests
                        // through MyHttpDataHelp can use the ticket.
                        MyHttpDataHelp.ticket = ticket;
                        // 存起来,以后直接获取
                        SharedPreferences.Editor editor = getSharedPreferences("basicInfo", MODE_PRIVATE).edit();
                        editor.putString("name", name);
                        editor.putString("fymc", fymc);
                        editor.putString("department", department);
                        editor.putString("deptNo", deptNo);
                        editor.putString("tel", tel);
                        editor.putString("mobile", mobile_tel);
                        editor.putString("fydm", fydm);
                        editor.putString("id", id);
                        editor.putString("fyjc", fyjc);
                        editor.putString("sjid", sjid);
                        editor.putString("url", sjUrl);
                        editor.putString("ticket", ticket);
                        editor.putString("username", username);
                        editor.putString("password", password);
                        //第一次记录时间
                        editor.putString("firstTimeRecord", day);
                        // commit writes synchronously, so the values are on disk before
                        // checkPassword may start another activity and finish this one.
                        editor.commit();

                        //登录成功检查密码强度
                        checkPassword(password);

                    } else {
                        //跳转到登录页面
                        startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                        // A failed login sends the user to the use-car application login, not to
                        // the chooser.
                        this.finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    //跳转到登录页面
                    startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                    this.finish();
                }
                break;
            // Version reply: the record under "tAppXtVersion" supplies zt and the server version
            // code used by checkVersion.
            case 111:
                String str = msg.obj.toString();
                try {
                    JSONObject jso = new JSONObject(str);
                    version = new Gson().fromJson((jso.getString("tAppXtVersion")), TAppXtVersion.class);
                    zt = version.getZt();
                    checkVersion();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the version reply cannot be parsed, startup falls back to the automatic
                    // login instead of stopping.
                    autoLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测密码强度
     */
    private void checkPassword(String password) {
        //如果密码长度小于6，提示修改
        if (password.length() < 6) {
            // Short passwords skip the pattern test and go straight to the change-password prompt.
            updatePasswordDialog();
            return;
        }
        // Requires at least one digit, one lowercase and one uppercase letter anywhere: "abc123"
        // fails for lack of an uppercase letter, "Abc123" passes.
        String regex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$";
        if (password.matches(regex)) {
            //跳转主页面
            startActivity(new Intent(this, MainYdbgActivity.class));
            this.finish();
        } else {
            updatePasswordDialog();
        }
    }

    /**
     * 升级密码提示框
     */
    private void updatePasswordDialog() {
        // Confirming opens the password change screen with the current id and finishes this
        // activity.
        new UpdatePasswordDialog(this).setOnClickBottomListener(() -> {
            Intent i = new Intent(SplashActivity.this, UpdatePasswordActivity.class);
            i.putExtra("id", id);
            startActivity(i);
            finish();
        }).show();
    }

    /**
     * 获取本地软件版本号
     */
    private int getVersionCode() throws Exception {
        // Reads this installed package's own info; the version name is only printed.
        PackageInfo info = this.getPackageManager().getPackageInfo(SplashActivity.this.getPackageName(), 0);
        int versionCode = info.versionCode;
        System.out.println("版本号1" + versionCode);
        String versionName = info.versionName;
        System.out.println("版本名" + versionName);
        return versionCode;
    }

    /**
     * 检测升级
     */
    public void checkVersion() {
        String versionCode;
        try {
            versionCode = getVersionCode() + "";
            // Both codes are compared as numbers: a local 12 against a server value of 13 shows
            // the update popup, while 13 or higher logs in.
            if (Double.valueOf(versionCode) < Double.valueOf(version.getVersioncode())) {
                showDialogUpdate();
            } else {
                autoLogin();
                Toast.makeText(this, "当前已经是最新的版本", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while reading or comparing the versions still continues with the
            // automatic login.
            e.printStackTrace();
            autoLogin();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 版本更新弹框
    private void showDialogUpdate() {
        View view = LayoutInflater.from(this).inflate(R.layout.update_window, null);
        // Fixed 1000 by 500 pixel popup; focusable is turned off just below, along with outside
        // touches.
        mPopWindow = new PopupWindow(view, 1000, 500, true);
        mPopWindow.setContentView(view);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvOk = (TextView) view.findViewById(R.id.tvOk);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        pgBar = view.findViewById(R.id.progress_bar);
        tvTips = (TextView) view.findViewById(R.id.tvTips);
        tvNum = (TextView) view.findViewById(R.id.tvNum);
        // 点击外部无效
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);

        if ("1".equals(zt)) { // 强制更新
            tvCancel.setVisibility(View.INVISIBLE);
        } else if ("2".equals(zt)) { // 可选更新
            tvCancel.setVisibility(View.VISIBLE);
        }
        // Skipping the update goes to the driver login without running the automatic login.
        tvCancel.setOnClickListener(v -> {
            mPopWindow.dismiss();
            startActivity(new Intent(this, DriverUseCarLoginActivity.class));
            this.finish();
        });
        tvOk.setOnClickListener(v -> {
            // The button label serves as the popup's state: "确认" starts the download and relabels
            // the button to "安装", which then triggers the install; the button stays hidden until
            // MyHandler reports 100%.
            if ("确认".equals(tvOk.getText().toString())) {
                tvCancel.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                tvOk.setText("安装");
                tvOk.setVisibility(View.INVISIBLE);
                pgBar.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvTips.setText("正在下载中，请稍后");
                loadNewVersionProgress();

            } else if ("安装".equals(tvOk.getText().toString())) {
                installApk(apkFile);
            }

        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_splash, null);
        //设置背影
        setBackgroundAlpha(SplashActivity.this, 0.5f);
        //PopupWindow消失时恢复背景
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (SplashActivity.this != null) {
                    setBackgroundAlpha(SplashActivity.this, 1.0f);
                }

            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * An alpha of exactly 1 clears FLAG_DIM_BEHIND; any other value, such as 0.5, sets it along
     * with the new alpha.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }
        context.getWindow().setAttributes(lp);
    }

    // 下载进度
    private void loadNewVersionProgress() {
        Map<String, String> mPostParams = new HashMap<>();
        // The server file path and name are packed with MyHttpDataHelp.AssemblyData under
        // "app_file", then URL-encoded into the params query value.
        mPostParams.put("wjlj", version.getWjlj());
        mPostParams.put("wjmc", version.getWj());
        String encode = null;
        try {
            String data = MyHttpDataHelp.AssemblyData(this, "app_file", mPostParams);
            // If encoding fails, encode stays null and the string "null" ends up in the URL.
            encode = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url1 = url + "/requestFile.shtml?params=" + encode;
        // Must exist before the thread starts, since download and notifyDownloadFailed send
        // through mHandler.
        mHandler = new MyHandler(SplashActivity.this);//创建一个MyHandler对象实例
        // Network and file I/O run off the UI thread; results come back only as Handler messages.
        new Thread(() -> download(url1)).start();
    }

    private void download(String httpUrl) {
        URL url;
        try {
            url = new URL(httpUrl);
            URLConnection conn = url.openConnection();
            InputStream ins = conn.getInputStream();
            try {
            // Content length may be -1 when the server does not report a size; progress then stays
            // at 0 until the final 100 message after the loop.
            int len = conn.getContentLength();// 获取文件大小
            // The package goes to a fixed ydbg.apk in a ydbg folder on external storage; an older
            // copy is deleted first.
            String savePath = Environment.getExternalStorageDirectory().getPath() + "/ydbg/";
            File file1 = new File(savePath);
            if (!file1.exists()) {
                file1.mkdir();// 建立一个新的文件夹
            }
            savePath += "/ydbg.apk";
            apkFile = new File(savePath);
            if (apkFile.exists()) {
                apkFile.delete();// 删除原文件
            }
            apkFile.createNewFile();// 创建新文件
            // 下载
            byte[] buf = new byte[1024];
            // try-with-resources closes the output file even if a read or write fails; the input
            // stream is closed in the outer finally.
            try (FileOutputStream fos = new FileOutputStream(savePath)) {
            int count = 0;
            int lon = 0;
            while ((lon = ins.read(buf)) != -1) {
                fos.write(buf, 0, lon);
                count += lon;
                // Percentage of bytes received: 512 of 2048 bytes gives 25; a message is sent for
                // every chunk read.
                int i = len > 0 ? (int) (((double) count / len) * 100) : 0;
                Message msg = Message.obtain();
                msg.obj = i;
                msg.what = DOWNLOAD_MESSAGE_CODE;
                mHandler.sendMessage(msg);
            }
            }
            // Without a known length the loop never reaches 100, so one explicit 100 is sent to
            // show the install button.
            if (len <= 0) {
                mHandler.obtainMessage(DOWNLOAD_MESSAGE_CODE, 100).sendToTarget();
            }
            } finally {
                ins.close();
            }
        } catch (IOException e) {
            // Any I/O failure, including on opening the connection, ends in a failure message to
            // the UI thread.
            notifyDownloadFailed();
            e.printStackTrace();
        }
    }

    //当下载出错时使用Hander来通知UI界面
    private void notifyDownloadFailed() {
        Message msg = Message.obtain();
        msg.what = DOWNLOAD_MESSAGE_FAIL_CODE;
        mHandler.sendMessage(msg);
    }

    // 安装apk
    protected void installApk(File file) {
        // The install is refused unless the file's package name and signatures match those of the
        // running app.
        if (!isSameSigner(file)) {
            Toast.makeText(this, "安装包校验失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // From API 24 the file is handed over as a content URI with a read grant; earlier releases
        // take a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = UriUtils.getUri(this, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // From API 26 the app needs the user's permission to install packages; without it the
            // settings screen opens and onActivityResult retries the install.
            if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (!b) {
                    // 跳转设置开启允许安装应用
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    // 安装包须与当前应用包名一致且签名相同
    private boolean isSameSigner(File file) {
        // A missing file, an unreadable archive or a different package name are all rejected
        // before signatures are read.
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element in order; an archive
            // with no signatures is rejected.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //请求授权结果
    private static final int REQUEST_CODE_APP_INSTALL = 33;

    /**
     * The result returns to onActivityResult under REQUEST_CODE_APP_INSTALL.
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * Static nested class holding the activity only through a WeakReference, so queued download
     * messages do not keep the activity reachable on their own.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SplashActivity> weakReference = null;

        MyHandler(SplashActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity splashActivity = weakReference.get();
            switch (msg.what) {
                case DOWNLOAD_MESSAGE_CODE:// 下载中
                    splashActivity.pgBar.setProgress((int) msg.obj);//进度条显示下载进度
                    splashActivity.tvNum.setText(msg.obj + "%");
                    // Reaching 100 reveals the button, which now reads "安装", and changes the tip
                    // text.
                    if ((int) msg.obj == 100) {
                        splashActivity.tvOk.setVisibility(View.VISIBLE);
                        splashActivity.tvTips.setText("下载完毕");
                    }
                    break;
                case DOWNLOAD_MESSAGE_FAIL_CODE:
                    Toast.makeText(splashActivity, "下载失败！", Toast.LENGTH_SHORT).show();//下载失败提示
                    break;
            }
        }

    }

    private static final int MY_PERMISSIONS_REQUEST = 225;

    /**
     * Checked one by one in getneedPermission; READ_PHONE_STATE appears twice, so it can be
     * requested twice.
     */
    private String[] achievepermission = new String[]{
            Manifest.permission.INTERNET,//联网
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//存取数据
            Manifest.permission.ACCESS_WIFI_STATE,//wifi状态
            Manifest.permission.CAMERA,//照相机
            Manifest.permission.WRITE_SETTINGS,//修改系统信息
            Manifest.permission.KILL_BACKGROUND_PROCESSES,// 允许应用程序到其他进程后台
            Manifest.permission.READ_PHONE_STATE,// 用户设备信息
            Manifest.permission.REQUEST_INSTALL_PACKAGES//给予安装应用程序的权限
    };

    /**
     * An empty list means every listed permission is already granted and the version check starts
     * at once; otherwise it starts from onRequestPermissionsResult.
     */
    public void welcome(List<String> permission) {
        if (permission.size() == 0) {
            getServiceCode(id);
        } else {
            applyPermission(permission);
        }

    }

    /**
     * Keeps only the permissions that checkSelfPermission reports as denied, in array order.
     */
    public List<String> getneedPermission(String[] permissions) {
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            int checkpermission = ContextCompat.checkSelfPermission(this, permissions[i]);
            if (checkpermission == PackageManager.PERMISSION_DENIED) {
                permissionList.add(permissions[i]);
            }
        }
        return permissionList;
    }

    /**
     * Copies the list into the array form requestPermissions takes; the answer arrives in
     * onRequestPermissionsResult.
     */
    public void applyPermission(List<String> permission) {
        String[] request = new String[permission.size()];
        for (int i = 0; i < permission.size(); i++) {
            request[i] = permission.get(i);
        }

        ActivityCompat.requestPermissions(this, request, MY_PERMISSIONS_REQUEST);//申请权限

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The version check starts whatever the user granted or denied, so startup continues
        // either way.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            Handler mHandler = new Handler();
            getServiceCode(id);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the install-permission settings screen retries the install
        // with the downloaded file.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_APP_INSTALL: //安装应用
                    installApk(apkFile);
                    break;
                default:
                    break;
            }
        }
    }


    public void getFileFromServer(String paths) {

    }

    /**
     * Sends the current id under "id" to the version interface; the reply is handled as case 111
     * in httpResponse.
     */
    private void getServiceCode(String id) {
        Map<String, String> mPostParams = new HashMap<>();
        mPostParams.put("id", id);
        httpRequst(url + "/request.shtml", "app_version", mPostParams, 111);
    }

    /**
     * Used as the version-record id for the first request, then replaced by the user's id after a
     * successful login.
     */
    private String id = "YOUR_APP_VERSION_ID";
    private String url = "http://www.court-service.example/app/";

}
