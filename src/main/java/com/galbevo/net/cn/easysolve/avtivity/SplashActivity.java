/*
 * On launch, reads the installed version code and asks the server for the published one through
 * the inherited httpRequst with request code 111; httpResponse parses the reply into
 * serviceVersionCode, wj and wjlj, then calls checkVersion. A lower local code shows an update
 * dialog; otherwise a toast appears and welcome opens MainActivity after 3 seconds. Accepting the
 * dialog downloads the package on a background thread with a progress dialog, checks that its
 * package name and signatures match the installed app, and passes it to the system installer,
 * while any failure there falls back to welcome. The download reads wj and wjlj, so it relies on
 * the version response having been parsed first.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.galbevo.net.cn.easysolve.MainActivity;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Version;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏页面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Sent as the "id" parameter of the version request.
     */
    private String id = "1111";
    private String versionCode;
    /**
     * Stays 0 until a reply is parsed, so with no usable reply every installed code of 0 or more
     * takes the up-to-date path.
     */
    private int serviceVersionCode;
    private double doubleVersionCode;

    /**
     * wj and wjlj come from the server Version and are sent as wjmc and wjlj when building the
     * download URL.
     */
    private String wj;
    private String wjlj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ys);
        // The version name and code are only logged here; if either package lookup throws,
        // getServiceCode is skipped because it sits in the same try.
        try {
            String versionName = getVersionName();
            int versionCode = getVersionCode();
            getServiceCode(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取服务器相应的版本号
     *
     * @param id
     */
    private void getServiceCode(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // 111 is the request code that httpResponse tests for.
        httpRequst("http://app.example/app/request.shtml", "app_version", map, 111);
    }

    @Override
    public void httpResponse(Message m) {
        super.httpResponse(m);
        //判断是否更新的更新接口
        if (m.what == 111) {
            System.out.println("=======" + m.obj.toString());
            try {
                // The reply must be JSON whose "tAppXtVersion" key holds a string that Gson maps
                // onto Version.
                JSONObject object = new JSONObject(m.obj.toString());
                Gson gson = new Gson();
                Version version = gson.fromJson(object.getString("tAppXtVersion"), Version.class);
                versionCode = version.getVersioncode();
                // The code arrives as text and is parsed as a double, then truncated: "12.0" gives
                // 12.0 and then 12, and "3.9" gives 3.
                doubleVersionCode = Double.parseDouble(versionCode);
                serviceVersionCode = (int) doubleVersionCode;
                wjlj = version.getWjlj();
                wj = version.getWj();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a JSONException, in which case serviceVersionCode keeps its previous
            // value, 0 at first, and the up-to-date path is taken.
            checkVersion();
        }
    }


    /**
     * 欢迎界面
     */
    private void welcome() {
        // Waits 3000 ms, then opens MainActivity and finishes so Back does not return to the
        // splash screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }


    /**
     * 获取版本名字
     *
     * @return
     * @throws Exception
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();

        //getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // Both values are logged, and only the name is returned.
        int vc = packageInfo.versionCode;
        String versionName = packageInfo.versionName;
        System.out.println("版本号" + vc);
        System.out.println("版本名" + versionName);
        return versionName;
    }


    /**
     * 获取版本号
     *
     * @return
     * @throws Exception
     */
    private int getVersionCode() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();

        //getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // Same lookup as getVersionName, but returns the integer versionCode that checkVersion
        // compares.
        int vc = packageInfo.versionCode;
        String versionName = packageInfo.versionName;
        System.out.println("版本号" + vc);
        System.out.println("版本名" + versionName);
        return vc;
    }


    /**
     * 检查版本号
     */
    public void checkVersion() {
        // Strict comparison: local 5 against server 6 shows the dialog, while local 6 against
        // server 6, or a newer local code, shows the toast and continues.
        try {
            int clientCode = getVersionCode();
            if (clientCode < serviceVersionCode) {
                //提示更新
                showDialogUpdate();
            } else {
                //提示最新版本。 提示后消失
                Toast.makeText(SplashActivity.this, "当前已经是最新的版本", Toast.LENGTH_SHORT).show();
                welcome();
            }
        } catch (Exception e) {
            // If the package lookup throws, neither the dialog nor welcome runs.
            e.printStackTrace();
        }
    }


    /**
     * 更新
     */
    private void showDialogUpdate() {
        // The positive button starts the download; the negative button skips the update and goes
        // to the main screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setTitle("版本升级").setIcon(R.mipmap.ic_launcher)
                .setMessage("发现新版本！请及时更新").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                loadNewVersionProgress();
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                welcome();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * 下载新版本
     */
    private void loadNewVersionProgress() {
        // The URL is built from the stored file path and name, so wjlj and wj must already be
        // filled by the version reply.
        Map<String, Object> map = new HashMap<>();
        map.put("wjlj", wjlj);
        map.put("wjmc", wj);
        final String url = MyHttpDataHelp.Assemblyurl(this, "http://download.example/app/requestFile.shtml", "app_file", map);
        //定义进度条
        final ProgressDialog pd = new ProgressDialog(this);
        //加载进度条。
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();

        // Network and file I/O run off the main thread; the progress dialog is updated from here
        // as bytes arrive.
        new Thread() {

            @Override
            public void run() {
                try {
                    File file = getFileFromServer(url, pd);
                    sleep(3000);
                    // A null file means external storage was not mounted; either that or a
                    // signature mismatch is thrown into the catch below, so the installer is never
                    // started for that file.
                    if (file == null || !hasSameSignature(file)) {
                        throw new SecurityException("update package signature mismatch");
                    }
                    installApk(file);
                    //结束掉进度条对话框
                    pd.dismiss();
                } catch (Exception e) {
                    // Toast 只能在主线程显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The toast and welcome need the main thread, so the failure path is
                            // posted there; the app continues to MainActivity.
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
                            welcome();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 下载apk安装包
     *
     * @param path
     * @param pd
     * @return
     * @throws Exception
     */

    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Downloads only when external storage is mounted; otherwise null is returned and the
            // caller treats it as failure.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set, to 5 seconds.
            conn.setConnectTimeout(5000);
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                //获取到文件的大小
                pd.setMax(conn.getContentLength());
                is = conn.getInputStream();
                //设置下载后的文件存在的路径
                File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "updata.apk");
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                // Copies in chunks of up to 1024 bytes; for a 2500-byte body the progress goes
                // 1024, 2048, 2500 when each read fills the buffer.
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    pd.setProgress(total);
                }
                return file;
            } finally {
                // Nested finally blocks make each close run even if an earlier one throws, and
                // disconnect runs last in every case.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * 校验安装包与当前应用的包名及签名是否一致
     */
    private boolean hasSameSignature(File file) {
        // Returns false when the archive cannot be parsed or carries no signatures.
        PackageManager packageManager = getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Both the package name and the full signature arrays, in order, must match the
            // installed app.
            return getPackageName().equals(archiveInfo.packageName)
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装apk
     */
    protected void installApk(File file) {
        // A VIEW intent with the APK MIME type hands the file to the system package installer.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

}
