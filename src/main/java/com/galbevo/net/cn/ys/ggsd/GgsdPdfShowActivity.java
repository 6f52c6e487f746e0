/*
 * Shows one entry's title and its PDF. It reads the "id" and "title" extras, sends a "ggsd_info"
 * request whose reply is printed and parsed as JSON, and downloads the file through
 * MyHttpCliet.httpGetFile with "ggsd_getPdf" and the same ggid, naming it "dzsd.pdf". When the
 * download completes, the file is loaded into pdfView on the UI thread.
 */
package com.galbevo.net.cn.ys.ggsd;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.net.cn.ys.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GgsdPdfShowActivity extends BaseActivity implements View.OnClickListener {

    PDFView pdfView;
    String id_2;
    String title;
    TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggsd_pdf);
        // The extras are null if the activity is started without them, and that null is then sent
        // as "ggid".
        id_2 = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        getGgsdInfo();
        initview();
    }

    private void getGgsdInfo() {
        Map map=new HashMap();
        map.put("ggid",id_2);
        // The code 111 is matched in httpResponse below.
        httpRequst("ggsd_info",map,111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if(msg.what==111){
            try {
                System.out.println(msg.obj.toString());
                JSONObject jsonObject=new JSONObject(msg.obj.toString());
                Gson gson=new Gson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void initview(){
        // pdfView is assigned before the download starts, so openPdf always finds it set.
        pdfView= findViewById(R.id.pdfView);
        tvTitle=findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        MyHttpCliet myHttpCliet=new MyHttpCliet(this);
        Map map=new HashMap();
        map.put("ggid",id_2);
        myHttpCliet.httpGetFile(MyHttpDataHelp.httpFileUrl, "ggsd_getPdf", map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }
            @Override
            public void onCompleteRateChanged(long rate) {

            }
            @Override
            public void onDownloadCompleted(String ret) {
                // ret is used as the local path of the downloaded file.
                final File file = new File(ret);
                final Uri uri = UriUtils.getUri(GgsdPdfShowActivity.this, file);

                // The view work is posted to the UI thread, so PDFView is touched only there,
                // whatever thread runs this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openPdf(uri,file);
                    }
                });

            }
        },"dzsd.pdf");
        findViewById(R.id.back).setOnClickListener(this);
    }

    public void openPdf(Uri uri, File file){
        // Loads from the File itself; the uri argument is not used here.
        pdfView.fromFile(file).load();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back){
            finish();
        }
    }
}
