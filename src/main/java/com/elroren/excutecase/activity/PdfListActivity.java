/*
 * Fetches a list of PDF entries with OkHttp, shows them through PdfAdapter, and when a row is
 * tapped downloads that PDF with DownloadUtil and opens ZxgjxbPdfShowActivity on the saved copy.
 * onCreate binds the ListView and calls getPdfList. The queued response is parsed on OkHttp's
 * background thread and passed to setAdapter through runOnUiThread. setAdapter installs the
 * adapter and the row click handler. Both the list URL and the download URL take their host from
 * the excutecase.pdfHost system property and fall back to a built-in host when it is unset.
 */
package com.elroren.excutecase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.ListView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.adapter.PdfAdapter;
import com.elroren.excutecase.entity.PdfPojo;
import com.elroren.excutecase.util.DownloadUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists PDF entries from one fixed endpoint; tapping an entry downloads that PDF through
 * DownloadUtil and opens it in ZxgjxbPdfShowActivity.
 */
public class PdfListActivity extends BaseActivity {
    private ListView listView;
    private int page = 1;
    private String pageSize = "10";
    private List<PdfPojo.DataBean> list = new ArrayList<>();
    private PdfAdapter pdfAdapter;
    private int pageCount;
    private boolean isshuax;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private String pdfUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_list);
        // Permits every operation under StrictMode's thread policy for this thread, including
        // network access. Without it, the blocking execute call that getPdfList makes from
        // onCreate on the main thread would be rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        listView=(ListView) findViewById(R.id.listView);

        getPdfList();

    }

    private void getPdfList() {
        OkHttpClient client = new OkHttpClient();

        // The URL keeps port 8081, the path and both query parameters fixed; only the host can
        // change, through the system property. The tag marks the request as belonging to this
        // activity, so OkHttp calls can be found by that tag.
        Request request = new Request.Builder()
                .get()
                .tag(PdfListActivity.this)
                .url("http://" + System.getProperty("excutecase.pdfHost", "10.149.0.148") + ":8081/zxbg/api/zxbg/list?tableid=202012021622171492&fydm=M1O")
                .build();
        try {
            Response response1 = client.newCall(request).execute();
            response1.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // enqueue returns at once, and OkHttp calls onFailure or onResponse later on one of its
        // own worker threads, not on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    throw new IOException("UnException code");
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject jsonObject = null;
                try {
                    // The body can be read only once. The top-level object must contain a "data"
                    // member, and getString returns it as text so that Gson can parse it
                    // separately.
                    jsonObject = new JSONObject(response.body().string());
                    Gson gson1 = new Gson();
                    // The anonymous TypeToken subclass captures the full generic type
                    // List<PdfPojo.DataBean>, so Gson builds DataBean elements instead of generic
                    // maps.
                    final List<PdfPojo.DataBean> data = gson1.fromJson(jsonObject.getString("data"), new TypeToken<List<PdfPojo.DataBean>>() {
                    }.getType());
                    // Views may only be touched on the main thread, so the parsed rows move there
                    // before the adapter is set.
                    runOnUiThread(() -> {
                        setAdapter(data);
                    });
                } catch (JSONException e) {
                    // When the body is not valid JSON or has no "data" member, the stack trace is
                    // printed and the list keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        });

    }

    private File wjml() {
        String mFilePath = Environment.getExternalStorageDirectory().getPath() + "/cqydba/";
        File mFile = new File(mFilePath);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        File out = new File(mFilePath);
        if (out.exists()) {
            out.delete();
        }
        try {
            out.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Every call builds a new adapter and click listener. The parameter hides the field of the
     * same name, so the rows and the click lookup both use the list passed in, and the list field
     * is left untouched.
     */
    private void setAdapter(List<PdfPojo.DataBean> list) {
        pdfAdapter = new PdfAdapter(list,PdfListActivity.this);
        listView.setAdapter(pdfAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            pdfUrl = "http://" + System.getProperty("excutecase.pdfHost", "10.149.0.148") + ":8081/zxbg"+list.get(position).getPdfurl();

            // "/ydba" is passed as DownloadUtil's save location, and the listener receives the
            // path it actually wrote.
            new DownloadUtil().download(pdfUrl, "/ydba", new DownloadUtil.DownloadListener() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    System.out.println("文件路径==========="+savePath);
                    File pdffile = new File(savePath);
                    // The viewer receives the saved file's path as the "file" string extra, not
                    // the remote URL.
                    startActivity(new Intent(PdfListActivity.this, ZxgjxbPdfShowActivity.class).putExtra("file", pdffile.getPath()));
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {

                }
            });

        });



    }
}
