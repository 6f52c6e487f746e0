/*
 * Displays one PDF report, either from a local path passed as the "file" extra or after
 * downloading it by its jlid. onCreate reads jlid and wjmc from the Intent before calling
 * initview. initview either opens the local file at once or starts a download. The download's
 * completion callback hands a content Uri to openPdf on the main thread.
 */
package com.elroren.excutecase.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZxgjxbPdfShowActivity extends BaseActivity implements View.OnClickListener {

    PDFView pdfView;
    String jlid;
    String wjmc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));//设置状态栏颜色
        StatusUtil.setSystemStatus(this, true, false);//true表示paddingTop,false表示占位空间lightMode表示字体颜色改黑
        setContentView(R.layout.activity_zxgjxb_pdf_ydba);
        // jlid and wjmc are the extras ZxgjxbActivity puts on the Intent when a row is tapped.
        jlid = getIntent().getStringExtra("jlid");
        wjmc = getIntent().getStringExtra("wjmc");
        initview();

    }

    public void initview() {

        pdfView = (PDFView) findViewById(R.id.pdfView);
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        Map<String, String> map = new HashMap<>();
        map.put("jlid", jlid);
        findViewById(R.id.ivBack).setOnClickListener(this);
        // A report already downloaded (PdfListActivity) is shown from its file.
        if (getIntent().getStringExtra("file") != null) {
            // FileProvider.getUriForFile turns the path into a content Uri. The authority string
            // must match a provider declared for the app, or the call throws
            // IllegalArgumentException.
            openPdf(FileProvider.getUriForFile(this, "com.elroren.excutecase.fileprovider", new File(getIntent().getStringExtra("file"))));
            return;
        }

        // The request sends jlid as a parameter, and wjmc is passed as the last argument after the
        // listener.
        myHttpCliet.httpGetFile(ConfigUtil.httpFileUrl, "zxydba_zxgjxb_get", map, new UploadDownloadlistener() {
            @Override
            public void onDownloadCompleted(String fileName) {
                final File file = new File(fileName);
                final Uri pdfPath = FileProvider.getUriForFile(ZxgjxbPdfShowActivity.this,
                        "com.elroren.excutecase.fileprovider", file);
                // The Uri is built inside the callback, but openPdf runs through runOnUiThread so
                // the PDFView is loaded from the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openPdf(pdfPath);
                    }
                });
            }

            @Override
            public void onCompleteRateChanged(long allLength) {

            }

            @Override
            public void onStartDownLoad() {

            }

        }, wjmc);
    }


    public void openPdf(Uri filePath) {
        // Annotations are drawn, and a DefaultScrollHandle is attached for moving through the
        // document.
        pdfView.fromUri(filePath)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }

    }
}
