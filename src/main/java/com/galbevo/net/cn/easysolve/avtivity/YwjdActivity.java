/*
 * Lists articles for the lx and jflx extras. onCreate binds an adapter to the empty mcjsList and
 * requests news_list page 1, up to 5000 rows, under request code 111. httpResponse refills that
 * same list and notifies the adapter. A row tap opens McjsWebActivity with that row's id.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.YwjdAdapter;
import com.galbevo.net.cn.easysolve.entity.Mcjs;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务解读：按 extra 的 lx、jflx 列出文章，点一行打开文章页。
 */
public class YwjdActivity extends BaseActivity {

    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced.
     */
    private List<Mcjs> mcjsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hzjg_mcjs);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new YwjdAdapter(mcjsList, this));
        // position indexes mcjsList directly, which works because the adapter is built on the same
        // list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, McjsWebActivity.class);
            intent.putExtra("id", mcjsList.get(position).getId());
            startActivity(intent);
        });
        Map<String, String> params = new HashMap<>();
        params.put("lx", getIntent().getStringExtra("lx"));
        params.put("jflx", getIntent().getStringExtra("jflx"));
        params.put("page", "1");
        // One large page fetches the rows at once, and no further pages are requested.
        params.put("pageSize", "5000");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "news_list", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Only replies tagged 111 belong to the list request.
        if (msg.what == 111) {
            try {
                // Gson parses the rows array into Mcjs objects. A missing rows key throws
                // JSONException and leaves the list as it was.
                List<Mcjs> rows = new Gson().fromJson(new JSONObject(msg.obj.toString()).getString("rows"),
                        new TypeToken<List<Mcjs>>() {}.getType());
                // Clearing before adding stops a repeated reply from duplicating rows.
                mcjsList.clear();
                mcjsList.addAll(rows);
                ((YwjdAdapter) ((ListView) findViewById(R.id.listView)).getAdapter()).notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
