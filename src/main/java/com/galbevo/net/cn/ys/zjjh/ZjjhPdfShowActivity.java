/*
 * Downloads one PDF and shows it full screen. The intent extras zjjhid and zjid form the
 * zxft_getPdf request. When the download finishes, the saved file is turned into a Uri and openPdf
 * draws it in pdfView on the UI thread.
 */
package com.galbevo.net.cn.ys.zjjh;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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

public class ZjjhPdfShowActivity extends BaseActivity implements View.OnClickListener{
    private String zjjhId;
    private LinearLayout back;
    /**
     * Found in initview before the download starts, so it is already set when openPdf runs.
     */
    private PDFView pdfView;
    private String zjid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjjh_pdf);
        zjjhId=getIntent().getStringExtra("zjjhid");
        zjid=getIntent().getStringExtra("zjid");
        initview();
    }

    /**
     * 初始化view控件
     */
    public void initview(){
        pdfView = findViewById(R.id.pdfView);
        back= (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        MyHttpCliet cliet=new MyHttpCliet(this);
        Map<String, Object> map=new HashMap<>();
        map.put("id",zjjhId);
        map.put("zjid",zjid);
        // The request sends the record id and zjid together, while the gallery sends only the item
        // id.
        cliet.httpGetFile(MyHttpDataHelp.httpFileUrl, "zxft_getPdf", map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long downLoadRate) {

            }

            @Override
            public void onDownloadCompleted(String filePath) {
                File file = new File(filePath);
                Uri path = UriUtils.getUri(ZjjhPdfShowActivity.this, file);
                // The download callback passes the rendering step to the UI thread, because
                // PDFView is a view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openPdf(path);
                    }
                });

            }
        },"dzsd.pdf");

        // This replaces the click listener set above on the same view; both of them end by calling
        // finish.
        findViewById(R.id.back).setOnClickListener(this);
    }
    public void openPdf(Uri uri){
        //从下载的文件加载pdf
        pdfView.fromUri(uri)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
