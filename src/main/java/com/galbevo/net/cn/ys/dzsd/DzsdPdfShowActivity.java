/*
 * Shows one document as a PDF. The id from the starting intent is sent as the only parameter of a
 * "dzsd_file" file request, with "dzsd.pdf" passed along as the last argument. When the download
 * listener reports completion, the saved path is turned into a Uri and loaded into the PDFView on
 * the UI thread. The back control closes the screen.
 */
package com.galbevo.net.cn.ys.dzsd;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.net.cn.ys.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DzsdPdfShowActivity extends BaseActivity implements View.OnClickListener {
    PDFView pdfView;
    String dzsdId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzsd_pdf);
        // May be null if the caller sent no "id" extra; it is put into the request parameters
        // unchanged.
        dzsdId = getIntent().getStringExtra("id");
        initview();
    }

    public void initview() {
        pdfView = findViewById(R.id.pdfView);
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        Map<String, String> mPars = new HashMap<>();
        mPars.put("id", dzsdId);
        // The start and progress callbacks are left empty, so no progress is shown while the file
        // downloads.
        myHttpCliet.httpGetFile(MyHttpDataHelp.httpFileUrl, "dzsd_file", mPars, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long completeRate) {

            }

            @Override
            public void onDownloadCompleted(String savePath) {
                File file = new File(savePath);
                Uri uri = UriUtils.getUri(DzsdPdfShowActivity.this, file);
                // The PDFView is only touched through runOnUiThread, because Android views must be
                // updated on the main thread and the download callback is not assumed to run
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openPdf(uri);
                    }
                });
            }
        }, "dzsd.pdf");
        findViewById(R.id.back).setOnClickListener(this);
    }

    public void openPdf(Uri uri) {
        // DefaultScrollHandle adds a draggable handle for moving quickly through the pages.
        pdfView.fromUri(uri).scrollHandle(new DefaultScrollHandle(this)).load();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
