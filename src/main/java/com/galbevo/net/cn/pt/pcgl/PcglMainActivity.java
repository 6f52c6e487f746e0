/*
 * Lists records from the "pcgl_list" request and opens the files of a tapped record. Two lists run
 * in parallel: list holds the parsed records and rows holds the display text built from them at
 * the same index. The click handler relies on that shared index to find the record. onCreate sends
 * the request with code 1, and httpResponse refills both lists when the reply for that code
 * arrives.
 */
package com.galbevo.net.cn.pt.pcgl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.model.PcglMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评查管理 消息列表(pcgl_list): 每行 录入人、内容、录入时间; 点击查看该记录的图片
 */
public class PcglMainActivity extends BaseActivity {

    /**
     * Parsed records. Index i here matches index i in rows.
     */
    private final List<PcglMessage> list = new ArrayList<>();
    /**
     * The ArrayAdapter works on this same list object, so it is cleared and refilled in place,
     * never replaced.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcgl_main);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ListView lv = (ListView) findViewById(R.id.lvPcgl);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, String> params = new HashMap<>();
            params.put("jlid", list.get(position).getJlid());
            Intent intent = new Intent(this, ImageViewActivity.class);
            // Builds the file address with Assemblyurl from httpFileUrl, the "pcgl_file" code and
            // the record's jlid.
            intent.putExtra("fileUrl", MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.httpFileUrl, "pcgl_file", params));
            startActivity(intent);
        });
        httpRequst("pcgl_list", new HashMap<String, String>(), 1);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 1) {
            try {
                // Reads the "rows" array and parses it into PcglMessage objects. A reply without
                // "rows" throws JSONException before anything is cleared.
                List<PcglMessage> rowsReceived = new Gson().fromJson(new JSONObject(msg.obj.toString()).getString("rows"),
                        new TypeToken<List<PcglMessage>>() {
                        }.getType());
                // Both lists are cleared only after parsing succeeds, so a bad reply keeps the old
                // rows on screen.
                list.clear();
                list.addAll(rowsReceived);
                rows.clear();
                for (PcglMessage m : list) {
                    // Each row shows the recorder name, two spaces and the content, then the entry
                    // time on a second line.
                    rows.add(m.getLrrmc() + "  " + m.getInfo() + "\n" + m.getLrsj());
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
