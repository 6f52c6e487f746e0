/*
 * Exposes Java methods to scripts in a WebView. sfdg relays its two strings to the host's Handler,
 * photograph opens the camera, openEvidenceFile lets the user pick a photo or a file and uploads
 * the file, and showBigImage downloads a file into YsftLanvilioActivity.dirPath and previews it in
 * an EvidenceDialog. Downloads report through the shared fileDownloadListener. Uploads run on a
 * new thread and post a multipart form built from YsftLanvilioActivity's static pqid, userId and
 * ticket. Camera and album results return to the host activity under request codes 1888 and 1899.
 */
package com.galbevo.net.cn.ys.wsft;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.king.signature.util.MyUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.huantansheng.easyphotos.EasyPhotos;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galbevo.net.cn.ys.wsft.util.ChooseFIleInaterface;
import com.galbevo.net.cn.ys.wsft.util.ChooseFileDialog;
import com.galbevo.net.cn.ys.wsft.util.EvidenceDialog;
import com.galbevo.net.cn.ys.wsft.util.FilesChooseUtils.ChooseInaterface;
import com.galbevo.net.cn.ys.wsft.util.FilesChooseUtils.ui.LFilePickerUtils;
import com.galbevo.net.cn.ys.wsft.util.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义Android类,JS会通过这个类实现调用Android内部功能
 */
public class YsftWebAppInterface {
    private Activity activity;
    public Handler mHandler;
    /**
     * Kept so a new preview can dismiss the previous dialog instead of stacking another on top.
     */
    private EvidenceDialog evidenceDialog;
    /**
     * Read after a successful upload: the value "1" closes the host activity and is then cleared.
     */
    private String jzType;

    /**
     * @param activity 所在页面
     * @param handler  接收js调用结果的handler
     */
    public YsftWebAppInterface(Activity activity, Handler handler) {
        this.activity = activity;
        this.mHandler = handler;
    }

    /**
     * @param sfdg js提供给android是否定稿
     */
    @JavascriptInterface
    public void sfdg(String sfdg, String pdfUrl) {
        Log.e("tyl", "判断是否定稿=" + sfdg);
        // Methods marked @JavascriptInterface run on the WebView's bridge thread, not the main
        // thread, so the values go to mHandler as message what=1 with both strings in its Bundle.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("sfdg", sfdg);
        bundle.putString("pdfUrl", pdfUrl);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void photograph() {
        Log.e("tyl", "手机端拍照");
        // Without the camera permission only a toast is shown; the permission is not requested
        // here.
        if (MyUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(intent, 1888);
        } else {
            MyUtils.showToast(activity, "没有相机权限，请重启应用并同意相关权限");
        }
    }

    @JavascriptInterface
    public void openEvidenceFile() {
        Log.e("tyl", "选择质证文件");
        ChooseFileDialog chooseFileDialog = new ChooseFileDialog(activity, new ChooseFIleInaterface() {
            @Override
            public void choosePhoto() {
                EasyPhotos.createAlbum(activity, false, false, GlideEngine.getInstance())
                        .start(1899);
            }

            @Override
            public void chooseFileManage() {
                new LFilePickerUtils(activity, new ChooseInaterface() {
                    @Override
                    public void chooseInaterface(boolean isCancel, ArrayList<String> files, String command) {
                        // Only the first selected path is used.
                        File file = new File(files.get(0));
                        Log.e("tyl", "file.exists=" + file.exists());
                        if (file.exists()) {
                            long fileSize = file.length();
                            // The limit is 100 × 1024 × 1024 = 104,857,600 bytes; a file of
                            // exactly that size is accepted, and one byte more is rejected.
                            if (fileSize > 100 * 1024 * 1024) {
                                Toast.makeText(activity, "文件超过限制大小", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The progress indicator is dismissed later, either in upload or on
                            // uploadFile's error path.
                            MyUtils.showProgress(activity, "文件上传中，请稍后");
                            uploadFile(file);
                        } else {
                            MyUtils.showToast(activity, "文件不存在，请重试");
                        }
                    }
                }).show();
            }
        });
        chooseFileDialog.show();
    }

    /**
     * 下载并预览文件
     */
    @JavascriptInterface
    public void showBigImage(String wjlj, String jlid, String fileName) {
        Log.e("tyl", "wjlj=" + wjlj);
        Log.e("tyl", "jlid=" + jlid);
        Log.e("tyl", "fileName=" + fileName);
        // A name with no dot has no type to tag the download with, so the call returns without
        // downloading.
        if (!fileName.contains(".")) {
            return;
        }
        try {
            // The type is the text after the last dot, so "scan.final.mp4" gives "mp4"; a name
            // ending in a dot gives an empty type, and completed then skips the preview.
            String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
            Log.e("tyl", "fileType=" + fileType);
            // Each parameter is URL-encoded so spaces, ampersands or non-ASCII characters in the
            // names cannot break the query string.
            String urlDownload = "http://court-service.example/court-interface/evidence/downMqttFile.shtml?jlid=" + URLEncoder.encode(jlid, "UTF-8") + "&wjlj=" + URLEncoder.encode(wjlj, "UTF-8") + "&fileName=" + URLEncoder.encode(fileName, "UTF-8");
            Log.e("tyl", "url=" + urlDownload);
            String path = YsftLanvilioActivity.dirPath + "/" + fileName;
            // Rejects a fileName that resolves outside dirPath, such as "../x.pdf", before
            // anything is written.
            if (!isInsideDir(new File(String.valueOf(YsftLanvilioActivity.dirPath)), new File(path))) {
                Log.e("tyl", "invalid fileName=" + fileName);
                return;
            }
            // Forced re-download fetches the file again even if a copy already exists at path; the
            // type travels with the task as its tag.
            FileDownloader.getImpl().create(urlDownload).setPath(path, false).setTag(fileType).
                    setForceReDownload(true).setListener(fileDownloadListener).start();
        } catch (Exception e) {
            // Encoding and canonical-path errors are only logged, so the page gets no feedback.
            Log.e("tyl", "Exception=" + e.getMessage());
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
     * so that a base of /a/dir matches /a/dir/f but not /a/dir2/f.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String base = baseDir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    private FileDownloadListener fileDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Shown when the task becomes pending; completed, error and warn each dismiss it.
            MyUtils.showProgress(activity, "文件下载中");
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
            MyUtils.dismissProgress();
            String filePath = task.getTargetFilePath();
            Log.e("tyl", "filePath=" + filePath);
            if (!TextUtils.isEmpty(tag)) {
                //获取提交证据的dialog，防止多次弹出多个
                if (evidenceDialog != null && evidenceDialog.isShowing()) {
                    evidenceDialog.dismiss();
                }
                // Video previews switch the host activity to landscape unless it is already
                // finishing.
                if (tag.equals("mp4")) {
                    if (!activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                Log.e("tyl", "filePath=" + filePath);
                evidenceDialog = new EvidenceDialog(activity, tag, filePath);
                evidenceDialog.show();
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            MyUtils.dismissProgress();
            Log.e("tyl", "下载异常：" + e.getMessage());
            MyUtils.showToast(activity, "下载异常：" + e.getMessage());
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // Handled like a failure: the progress is removed and a toast shown.
            MyUtils.dismissProgress();
            MyUtils.showToast(activity, "下载异常时警告异常");
            Log.e("tyl", "warn");
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }
    };

    public void uploadFile(File file) {
        // OkHttp's execute() blocks, and Android disallows network calls on the main thread, so
        // the upload runs on its own thread.
        new Thread(() -> {
            try {

                upload(file);
            } catch (IOException e) {
                // Catches both network failures and the non-success status that upload throws.
                MyUtils.dismissProgress();
                Log.e("tyl", "uploadFile-IOException=" + e.getMessage());
                MyUtils.showAsynToast(activity, "上传失败，请重试");
                e.printStackTrace();
            }
        }).start();
    }

    private ResponseBody upload(File file) throws IOException {
        OkHttpClient client = new OkHttpClient();
        // The file part is followed by the sender fields; topic is pqid with "zz" appended, so
        // pqid 42 gives topic "42zz".
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"),
                                file))
                .addFormDataPart("pqid", YsftLanvilioActivity.pqid)
                .addFormDataPart("lx", "zz")
                .addFormDataPart("sendId", YsftLanvilioActivity.userId)
                .addFormDataPart("sendName", "android_device")
                .addFormDataPart("ticket", YsftLanvilioActivity.ticket)
                .addFormDataPart("topic", YsftLanvilioActivity.pqid + "zz")
                .build();

        Request request = new Request.Builder()
                .url("http://court-service.example/court-interface/evidence/saveEvidence.shtml")
                .post(requestBody)
                .build();

        Response response = client.newCall(request).execute();

        // A non-2xx status closes the response and throws, which uploadFile turns into a retry
        // toast.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        try {
            MyUtils.dismissProgress();
            String body = response.body().string();
            Log.e("tyl", "uploadFile-string=" + body);
            JSONObject jsonObject = new JSONObject(body);
            int result = jsonObject.getInt("result");
            // A result of 1 means success; any other value shows the server's message text.
            if (result == 1) {
                MyUtils.showAsynToast(activity, "上传成功");
                if (!TextUtils.isEmpty(jzType)) {
                    if (jzType.equals("1")) {//关闭页面，并清空type
                        activity.finish();
                        jzType = "";
                    }
                }


            } else {
                MyUtils.showAsynToast(activity, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            // An unparseable body or a missing result key lands here.
            Log.e("tyl", "uploadFile-JSONException=" + e.getMessage());
            MyUtils.showAsynToast(activity, "上传失败，请重试");
            e.printStackTrace();
        }
        return response.body();
    }

}
