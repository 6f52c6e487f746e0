/*
 * Displays a PDF handed over as a Uri under the "uri" extra, rendering its annotations and adding
 * a scroll handle; the back icon closes the screen.
 */
package com.galbevo.net.cn.ys.wsla;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;

/**
 * pdf文件预览
 */
public class SkzhInfoActivity extends BaseActivity implements View.OnClickListener {
    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skzh_pdf);
        Intent intent = getIntent();
        // WebAppInterface.getPdfId puts the Uri of the downloaded file under this key.
        Uri uri = intent.getParcelableExtra("uri");
        initview(uri);
    }


    public void initview(Uri uri) {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        findViewById(R.id.ivBack).setOnClickListener(this);
        // The default scroll handle adds a draggable page indicator, and nothing renders until
        // load() is called.
        pdfView.fromUri(uri)
                .enableAnnotationRendering(true)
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
