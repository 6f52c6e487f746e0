/*
 * Manages a case's uploaded materials in a three-column grid. onCreate wires the adapter and
 * buttons, then listCl fetches the rows. httpResponse sorts replies by request code: 111 refills
 * the shared list, and 113 reloads it after a delete. Adding a file goes through the system image
 * picker, then onActivityResult, then the static upload helper, which calls listCl once done.
 * WslaSmyzActivity reuses the same helper.
 */
package com.galbevo.net.cn.ys.wsla;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.BmxtDaglAjstws;
import com.galbevo.net.cn.ys.wsla.adapter.WslaClscListAdapter;
import com.galbevo.net.cn.ys.ysllz.YsllzMainWebActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 材料上传：列出案件 ajbs 的材料（wsla_clsc_list），"上传"从相册选图片上传（wsla_clsc_save），
 * 每张材料下的按钮删除它（wsla_clsc_delete）。
 */
public class WslaClscActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that marks the image picker's result in onActivityResult.
     */
    private static final int CHOOSE_PHOTO = 520;
    private String ajbs;
    /**
     * The adapter holds this same list. It is refilled in place, so notifyDataSetChanged is enough
     * to show new rows.
     */
    private List<BmxtDaglAjstws> list = new ArrayList<>();
    private WslaClscListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsla_clsc);
        ajbs = getIntent().getStringExtra("ajbs");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WslaClscListAdapter(list, this);
        adapter.setOnClickItem((id, position) -> {
            // Only the item's R.id.buttom control deletes. The row's jlid is sent, and the reply
            // comes back under 113.
            if (id == R.id.buttom) {
                Map<String, String> map = new HashMap<>();
                map.put("jlid", list.get(position).getJlid());
                httpRequst("wsla_clsc_delete", map, 113);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        listCl();
    }

    private void listCl() {
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        // Only page 1 at 20 rows per page is asked for, so the grid shows no more than that first
        // page.
        map.put("page", "1");
        map.put("pagesize", "20");
        map.put("orderType", "0");
        httpRequst("wsla_clsc_list", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        try {
            // The body is parsed before the code is checked. A non-JSON reply under any code
            // therefore only prints a stack trace and leaves the list as it was.
            JSONObject jsonObject = new JSONObject(msg.obj.toString());
            if (msg.what == 111) {
                List<BmxtDaglAjstws> rows = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>() {
                }.getType());
                // Clearing and then adding keeps the same object the adapter holds, rather than
                // replacing it.
                list.clear();
                list.addAll(rows);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 113) {
                // optString turns a JSON boolean true into "true", so a boolean or a string
                // success both pass. Otherwise the server's msg is shown.
                if ("true".equals(jsonObject.optString("success"))) {
                    listCl();
                } else {
                    Toast.makeText(this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button1) {
            finish();
        }
        // This is a separate if, not else-if, but the two ids differ, so one click runs at most
        // one branch.
        if (view.getId() == R.id.add) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, CHOOSE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as a cancelled picker, skips the upload.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            Map<String, String> map = new HashMap<>();
            map.put("ajbs", ajbs);
            // The picked content Uri is turned into a file path first. Once the upload completes,
            // listCl reloads so the new material appears.
            upload(this, "wsla_clsc_save", map, YsllzMainWebActivity.getFilePathFromUri(this, data.getData()), this::listCl);
        }
    }

    /**
     * 把 path 的文件以 files 上传到 busiCode，完成后在界面线程上执行 done。
     */
    static void upload(BaseActivity activity, String busiCode, Map<String, String> map, String path, Runnable done) {
        // busiCode and map are assembled into a getJson.shtml URL by MyHttpDataHelp.Assemblyurl.
        String url = MyHttpDataHelp.Assemblyurl(activity, MyHttpDataHelp.baseUrl + "/getJson.shtml", busiCode, map);
        new MyHttpCliet(activity).uploadFile(url, new File(path), new UploadDownloadlistener() {
            @Override
            public void onDownloadCompleted(String data) {
                // The reply text in data is not read; completion alone triggers done.
                // runOnUiThread lets done touch views whatever thread the listener is called on.
                activity.runOnUiThread(done);
            }

            @Override
            public void onCompleteRateChanged(long rate) {
            }

            @Override
            public void onStartDownLoad() {
            }
        });
    }
}
