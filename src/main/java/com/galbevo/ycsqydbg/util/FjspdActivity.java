/*
 * Screen that lists the attachments of one record and opens the one chosen. onCreate finds the
 * views, then getdata posts a ydbg_queryClxxList request with the spdid extra. The reply arrives
 * in httpResponse under code 22, which refills list and rebuilds the adapter through setListView.
 * Tapping a row downloads that attachment, and openFile passes the local file to a system viewer
 * through ACTION_VIEW.
 */
package com.galbevo.ycsqydbg.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.FjspdAdapter;
import com.galbevo.ycsqydbg.model.OaSysClxxModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FjspdActivity extends BaseActivity implements View.OnClickListener {
    List<OaSysClxxModel> list = new ArrayList<>();
    private ListView listView;
    private TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fjspd);
        initview();
        getdata();
    }

    public void getdata() {
        Intent intent = getIntent();
        // This extra is set by CommonToJump.fj; if it is absent, null is stored under spdid in the
        // map.
        String spdid = intent.getStringExtra("spdid");
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        // 22 is the code that httpResponse checks to recognise this reply.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", map, 22, 1);
    }

    public void initview() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        tvTips = (TextView) findViewById(R.id.tvTips);
    }

    //网络请求结果
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 22) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                //解析得到 数据
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                // data is expected to be a JSON array of attachment objects; Gson maps each one to
                // an OaSysClxxModel by field name.
                List<OaSysClxxModel> list1 = gson.fromJson(data, new TypeToken<List<OaSysClxxModel>>() {
                }.getType());
                // Gson yields null for a JSON null data value. Substituting an empty list keeps
                // the size check and the adapter from failing, and the empty tip is shown instead.
                if (list1 == null) {
                    list1 = new ArrayList<>();
                }
                // list is cleared in place rather than replaced because the item click handler
                // reads its rows from this same field.
                list.clear();
                list.addAll(list1);
                if (list1.size() == 0) {
                    listView.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                }
                setListView();


            } catch (JSONException e) {
                // On a malformed reply or a missing data key, the stack trace is printed and both
                // views keep their previous state.
                e.printStackTrace();
            }
        }
    }

    public void setListView() {
        // A new adapter is built on every reply. It wraps the shared list, so positions in the
        // click handler match the rows on screen.
        FjspdAdapter fjspdAdapter = new FjspdAdapter(this, list);
        listView.setAdapter(fjspdAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //下载附件 打开附件
                MyHttpCliet cliet = new MyHttpCliet(FjspdActivity.this);
                Map<String, String> map = new ArrayMap<>();
                map.put("httpPath", list.get(position).getWjdz());
                map.put("wjmc", list.get(position).getWjmc());
                map.put("keyFile", list.get(position).getKeyFile());
                // httpPath, wjmc and keyFile identify the file for ydbg_downloadFile. wjmc is also
                // passed as the local file name, so the saved file carries the attachment's own
                // name.
                cliet.httpGetFile(ConfigUtil.ydbgfileurl, "ydbg_downloadFile", map, new UploadDownloadlistener() {
                    @Override
                    public void onStartDownLoad() {
                    }

                    @Override
                    public void onDownloadCompleted(String filePath) {
                        File file = new File(filePath);
                        openFile(file);
                    }

                    @Override
                    public void onCompleteRateChanged(long uploadSize) {

                    }
                }, list.get(position).getWjmc());

            }
        });

    }

    public void openFile(File file) {

        Intent intent = new Intent();
        // Unlike CommonToJump.openFile, there is no PDF or Word branch here; every type goes to
        // whichever app handles ACTION_VIEW for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        // 获取文件file的MIME类型
        String type = ConfigUtil.getMIMEType(file);
        //适配7.0文件
        Uri FileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            FileUri = UriUtils.getUri(FjspdActivity.this, file);
        } else {
            FileUri = Uri.fromFile(file);
        }
        // 设置intent的data和Type属性
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUri, type);
        startActivity(intent);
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
