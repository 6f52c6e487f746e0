/*
 * Launch screen that either moves straight on to the login activity or first offers an in-app
 * update. onCreate checks a fixed set of runtime permissions and either requests the denied ones
 * or goes on; the permission callback goes on whether or not they were granted. For a version
 * check, httpResponse parses the server's version record into fields, and checkVersion compares it
 * with the installed versionCode. If the server's code is higher, the update dialog can start a
 * background download that writes an APK to external storage and hands it to the system installer.
 * Caught errors along this path fall back to welcome().
 */
package com.elroren.excutecase.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.DialogAdapter;
import com.elroren.excutecase.entity.CourtInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * Server's version code as text, taken from the tAppXtVersion record; httpResponse turns it
     * into serviceVersionCode.
     */
    private String versionCode;
    private int serviceVersionCode;
    private AlertDialog parkIdsdialog;
    /**
     * File path and file name from the server's version record; they are sent as wjlj and wjmc
     * when the download URL is built, so they must be set before the update button is used.
     */
    private String wjlj;
    private String wj;
    private double doubleVersionCode;
    private String id_2 = "2222";
    private List<CourtInfo> dialogList = new ArrayList<>();
    /**
     * welcome() sets this to 1, and onResume calls welcome() only while it is 1.
     */
    private int type = 1;


    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 225;
    /**
     * Permissions checked at start; only those currently denied are requested.
     */
    private String[] achievepermission = {
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_SETTINGS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ydba);

        // With nothing denied this navigates at once; otherwise it requests the denied
        // permissions. welcome() sets type to 1, and the next line sets it back to 0, so the
        // onResume that follows creation does not call welcome() a second time.
        welcome(getneedPermission(achievepermission));
        type = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type == 1) {
            welcome();
        }
    }

    public void welcome(List<String> lis) {
        if (lis.size() == 0) {
            welcome();
        } else {
            applyPermission(lis);
        }
    }
    /**
     * Keeps the entries of per that checkSelfPermission reports as denied, in input order; e.g. if
     * only CAMERA is denied the result is [CAMERA], and an empty list means all are granted.
     */
    public List<String> getneedPermission(String[] per) {
        List<String> lis = new ArrayList<>();
        for (int i = 0; i < per.length; i++) {
            if (ContextCompat.checkSelfPermission(this,
                    per[i]) == PackageManager.PERMISSION_DENIED) {
                lis.add(per[i]);
            }
        }
        return lis;
    }

    /**
     * Copies the list into the array form that requestPermissions takes.
     */
    public void applyPermission(List<String> lis) {
        String[] str = new String[lis.size()];
        for (int i = 0; i < lis.size(); i++) {
            str[i] = lis.get(i);
        }
        ActivityCompat.requestPermissions(this, str, MY_PERMISSIONS_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Goes on to the login screen as soon as the user answers, without looking at
        // grantResults, so a refusal does not stop the app here.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            welcome();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Asks the app_version service for the version record with the given id; the reply comes back
     * through httpResponse with what 111.
     */
    private void getServiceCode(String id_2) {
        Map<String, String> values = new HashMap<>();
        values.put("id", id_2);
        httpRequst("http://www.appserver.example/app/request.shtml", "app_version", values, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 111) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                Gson gson = new Gson();
                CourtInfo courtInfo = gson.fromJson(jsonObject.getString("tAppXtVersion"), CourtInfo.class);
                versionCode = courtInfo.getVersioncode();
                // versioncode arrives as text and may have a fraction; it is parsed as a double
                // and truncated, so "12.0" gives 12 and "3.9" gives 3.
                doubleVersionCode = Double.parseDouble(versionCode);
                serviceVersionCode = (int) doubleVersionCode;
                wjlj = courtInfo.getWjlj();
                wj = courtInfo.getWj();
                checkVersion();
            } catch (JSONException e) {
                welcome();
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the login activity and finishes this one, so Back does not return to the splash.
     */
    private void welcome() {
        type = 1;
        Intent intent = new Intent(this, UseCarApplyLoginActivity.class);
        startActivity(intent);
        finish();
    }

    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    /**
     * Installed versionCode of this package; checkVersion compares this value with
     * serviceVersionCode, and getVersionName plays no part in the check.
     */
    private int getVersionCode() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionCode;
    }

    public void checkVersion() {
        try {
            int code = getVersionCode();
            // Update is offered only when the server's code is strictly higher; e.g. installed 12
            // against server 13 shows the dialog, while 12 against 12 goes on to login.
            if (code < serviceVersionCode) {
                showDialogUpdate();
            } else {
                welcome();
            }
        } catch (Exception e) {
            welcome();
            e.printStackTrace();
        }

    }

    /**
     * Builds the update prompt around a list backed by dialogList; the positive button starts the
     * download, and the negative one closes the prompt and continues to login.
     */
    private void showDialogUpdate() {
        View rootview = View.inflate(this, R.layout.carids_dialog_ydba_ydba, null);
        ListView lv_carids = (ListView) rootview.findViewById(R.id.lv_carids);
        DialogAdapter dialogAdapter = new DialogAdapter(dialogList, this);
        lv_carids.setAdapter(dialogAdapter);
        parkIdsdialog = new AlertDialog.Builder(this)
                .setTitle("发现新版本！请及时更新")
                .setView(rootview)
                .setIcon(R.mipmap.shengji)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadNewVersionProgress();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        parkIdsdialog.dismiss();
                        welcome();
                    }
                })
                .create();
        parkIdsdialog.show();
    }

    private void loadNewVersionProgress() {
        Map<String, String> values = new HashMap<>();
        values.put("wjlj", wjlj);
        values.put("wjmc", wj);
        // The download URL is assembled from the app_file service and the wjlj and wj values
        // captured in httpResponse.
        final String url = MyHttpDataHelp.Assemblyurl(this, "http://www.appserver.example/app/requestFile.shtml", "app_file", values);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.show();
        // Network and file work run on this background thread, and the download loop updates the
        // progress dialog from here.
        new Thread() {
            @Override
            public void run() {
                try {
                    //获取服务器上的文件
                    File file = getFileFromServer(url, progressDialog);
                    // Waits 3000 ms after the download finishes before starting the installer.
                    sleep(3000);
                    installApk(file);
                    //结束掉进度条对话框
                    progressDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Failure handling is posted to the UI thread because it shows a Toast and
                    // starts an activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
                            welcome();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Returns null without touching the network when external storage is not mounted.
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            int contentLength = conn.getContentLength();
            // Progress is shown as a percentage, so the maximum is 100 rather than the byte count.
            pd.setMax(100);
            InputStream is = conn.getInputStream();
            long time = System.currentTimeMillis();
            String apkpath = Environment.getExternalStorageDirectory().getPath() + "/ydzxba/";
            File f = new File(apkpath);
            if (!f.exists()) {
                f.mkdirs();
            }
            File file = new File(apkpath + "/updata.apk");
            // Any earlier updata.apk is deleted so each download starts from an empty file.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // Copies 1024 bytes at a time and sets progress to total*100/contentLength in long
            // arithmetic, so total*100 cannot overflow an int on large files; e.g. 512000 of
            // 1024000 bytes gives 50.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量
                pd.setProgress((int) (total * 100L / contentLength));
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }

    /**
     * Hands the downloaded APK to the system package installer as a VIEW intent with the Android
     * package MIME type; NEW_TASK is set on the intent.
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.elroren.excutecase.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");//对应的是android安装包的MIME类型
        }
        startActivity(intent);
    }

}
