/*
 * Lists the parties of a case for identity checks and uploads one photo per tap. A tap stores the
 * party's jlid as dsrid and the photo kind as picType, then opens the image picker.
 * onActivityResult sends both, along with ajbs, through WslaClscActivity.upload. The two fields
 * link these steps, so they hold whatever the last tap set.
 */
package com.galbevo.net.cn.ys.wsla;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.DzfySqrSh;
import com.galbevo.net.cn.ys.wsla.adapter.WslaSmyzListAdapter;
import com.galbevo.net.cn.ys.ysllz.YsllzMainWebActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名验证：列出案件 ajbs 的当事人（wsla_smrz_list），点身份证正面、背面、手持照片选图上传（wsla_smrz_save，
 * picType 1、2、3）。
 */
public class WslaSmyzActivity extends BaseActivity {
    /**
     * Request code that marks the picker's result in onActivityResult.
     */
    private static final int CHOOSE_PHOTO = 521;
    private String ajbs;
    /**
     * Set by the latest row tap and read when the picker result arrives.
     */
    private String dsrid, picType;
    private List<DzfySqrSh> list = new ArrayList<>();
    private WslaSmyzListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsla_smyz);
        ajbs = getIntent().getStringExtra("ajbs");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WslaSmyzListAdapter(list, this);
        adapter.setOnSmyzListAdapter((id, position) -> {
            dsrid = list.get(position).getJlid();
            // For example, a tap on sfzzm or iv1 gives "1", and sfzbm or iv2 gives "2". Any other
            // view id reported by the adapter falls through to "3".
            picType = id == R.id.sfzzm || id == R.id.iv1 ? "1" : id == R.id.sfzbm || id == R.id.iv2 ? "2" : "3";
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, CHOOSE_PHOTO);
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.button1).setOnClickListener(v -> {
            // Back always returns RESULT_OK, whether or not anything was uploaded.
            setResult(RESULT_OK);
            finish();
        });
        listSqr();
    }

    private void listSqr() {
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        httpRequst("wsla_smrz_list", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Only the list reply (111) is handled here; uploads report through the upload helper
        // instead.
        if (msg.what == 111) {
            try {
                List<DzfySqrSh> rows = new Gson().fromJson(new JSONObject(msg.obj.toString()).getString("rows"), new TypeToken<List<DzfySqrSh>>() {
                }.getType());
                // The list is refilled in place, so the adapter, which holds it, sees the new
                // rows.
                list.clear();
                list.addAll(rows);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick skips the upload.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            Map<String, String> map = new HashMap<>();
            map.put("ajbs", ajbs);
            map.put("dsrid", dsrid);
            map.put("picType", picType);
            // When the upload completes, the adapter only redraws its current rows; the party list
            // is not fetched again.
            WslaClscActivity.upload(this, "wsla_smrz_save", map, YsllzMainWebActivity.getFilePathFromUri(this, data.getData()), adapter::notifyDataSetChanged);
        }
    }
}
