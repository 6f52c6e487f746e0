/*
 * Downloads one Dzsd document as a file and shows it in a PDFView. onCreate reads the "id" extra,
 * and initview requests dzsd_file from requestFile.shtml with that id, saving the file as
 * "dzsd.pdf". The completion callback turns the saved path into a Uri and hands it to openPdf on
 * the UI thread.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DzsdPdfShowActivity extends BaseActivity implements View.OnClickListener {
    PDFView pdfView;
    String id_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ealy_activity_dzsd_pdf);
        // A missing extra leaves id_2 null, and the null is still put into the request map.
        id_2 = getIntent().getStringExtra("id");
        initview();
    }

    public void initview() {
        // pdfView is bound before the download starts, so openPdf can use it whenever the callback
        // fires.
        pdfView=findViewById(R.id.pdfView);
        MyHttpCliet httpCliet = new MyHttpCliet(this);
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("id",id_2);
        httpCliet.httpGetFile(MyHttpDataHelp.yjbaseUrl+"/requestFile.shtml", "dzsd_file", stringStringMap, new UploadDownloadlistener() {

            @Override
            public void onStartDownLoad() {
                //开始下载

            }

            @Override
            public void onCompleteRateChanged(long rate) {
                //下载进度
            }

            @Override
            public void onDownloadCompleted(String path) {
                //下载完成
                File file = new File(path);
                // UriUtils turns the downloaded path into the Uri form that PDFView.fromUri takes.
                final Uri uri = UriUtils.getUri(DzsdPdfShowActivity.this, file);
                //pdf的显示也可以参考pdf阅读库的使用
                DzsdPdfShowActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        openPdf(uri);
                    }
                });
            }
        }, "dzsd.pdf");
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    public void openPdf(Uri uri) {
        // Loads the whole file with annotations rendered and adds a scroll handle for paging.
        pdfView.fromUri(uri)
                .enableAnnotationRendering(true)                                // render annotations (such as comments, colors or forms)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }
}
