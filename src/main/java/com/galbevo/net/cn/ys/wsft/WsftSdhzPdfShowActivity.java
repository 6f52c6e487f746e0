/*
 * Follows the same download-and-display flow as WsftPdfShowActivity, but fetches the document
 * named by the "id" intent extra from the zxft_sdhz endpoint. onCreate stores the id and then
 * calls initview, which sends the request with it, converts the downloaded file path to a Uri and
 * hands it to openPdf on the UI thread. The layout, the local file name and the back handling are
 * the same as in that viewer.
 */
package com.galbevo.net.cn.ys.wsft;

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

public class WsftSdhzPdfShowActivity extends BaseActivity  implements View.OnClickListener {
    PDFView pdfView;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tsbl_pdf);
        id = getIntent().getStringExtra("id");
        initview();
    }
    public void initview() {


        pdfView = (PDFView) findViewById(R.id.pdfView);
        MyHttpCliet myHttpClient = new MyHttpCliet(WsftSdhzPdfShowActivity.this);
        Map<String, String> map = new HashMap<>();

        map.put("id", id);
        // Only onDownloadCompleted acts; the start and progress callbacks are empty.
        myHttpClient.httpGetFile(MyHttpDataHelp.httpFileUrl, "zxft_sdhz", map, new UploadDownloadlistener() {
            @Override
            public void onCompleteRateChanged(long completedLength) {

            }
            @Override
            public void onStartDownLoad() {

            }
            @Override
            public void onDownloadCompleted(final String filePath) {
                File file = new File(filePath);
                final Uri path = UriUtils.getUri(WsftSdhzPdfShowActivity.this, file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openPdf(path);
                    }
                });
            }
        }, "dzsd.pdf");
        findViewById(R.id.back).setOnClickListener(this);
    }
    public void openPdf(Uri path) {
        // fromUri only configures the viewer; load() starts rendering with annotations drawn and a
        // draggable scroll handle bound to this activity.
        pdfView.fromUri(path).enableAnnotationRendering(true).scrollHandle(new DefaultScrollHandle(this)).load();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
