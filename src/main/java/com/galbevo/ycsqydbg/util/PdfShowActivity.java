/*
 * Shows a PDF from the Uri passed in the "uri" extra, which is how CommonToJump.openFile sends it.
 * PDFView loads it with annotation rendering and a scroll handle, and the back icon finishes the
 * activity.
 */
package com.galbevo.ycsqydbg.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ycsqydbg.R;

public class PdfShowActivity extends BaseActivity implements View.OnClickListener {
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_show);
        initview();

    }

    public void initview() {
        pdfView = (PDFView) findViewById(R.id.pdfView);

        Intent intent = getIntent();
        Uri fileUri = intent.getParcelableExtra("uri");

        // Annotation rendering also draws the PDF's annotations, and DefaultScrollHandle adds a
        // draggable page indicator; load() starts the rendering.
        pdfView.fromUri(fileUri)
                .enableAnnotationRendering(true)

                .scrollHandle(new DefaultScrollHandle(this))

                .load();

        //返回

        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击返回按钮
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
