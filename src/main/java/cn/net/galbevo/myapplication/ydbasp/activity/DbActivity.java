/*
 * Shows the pending-approval list, or a tip view when it is empty. The list is requested in
 * onResume rather than onCreate, so it reloads every time the screen comes back to the front.
 * httpResponse handles tag 3 by unwrapping the ydbaKey field into DbResponse and choosing between
 * llTips and lvDb by its total.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.DbListAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.DbInfo;
import cn.net.galbevo.myapplication.ydbasp.domain.DbResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DbActivity extends BaseActivity {
    private ListView lvDb;
    private ImageView ivBack;
    private List<DbInfo> dbInfos = new ArrayList<>();
    private LinearLayout llTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db);
        lvDb = (ListView) findViewById(R.id.lv_db);
        llTips=(LinearLayout)findViewById(R.id.llTips);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 每次到这个页面的时候都重新加载数据；
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 获取待办列表数据
        getDbList(1, 100, "spdblist");
    }

    /**
     * The page and pageSize sent are fixed at 1 and 100; only lbtype is taken from the arguments.
     * Tag 3 marks the reply.
     */
    private void getDbList(int page, int pageSize, String lbtype) {
        Map<String, Object> paramsGet = new HashMap<>();
        paramsGet.put("page", 1);
        paramsGet.put("pageSize", 100);
        paramsGet.put("lbtype", lbtype);
        httpRequst("http://ydba.example/ydba-bs//request.shtml", "getLbList", paramsGet, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 3) {
            System.out.println(msg.obj.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String data = jsonObject.getString("ydbaKey");
                Gson gson = new Gson();
                DbResponse dbResponse = gson.fromJson(data, DbResponse.class);
                // The choice uses total, not the row count. With a total of 0 the tip is shown,
                // and dbInfos keeps its earlier rows behind the hidden list. Otherwise the new
                // rows replace the old ones and the list is shown.
                if (dbResponse.getTotal() == 0) {
                    llTips.setVisibility(View.VISIBLE);
                    lvDb.setVisibility(View.GONE);
                } else {
                    llTips.setVisibility(View.GONE);
                    lvDb.setVisibility(View.VISIBLE);
                    dbInfos.clear();
                    dbInfos.addAll(dbResponse.getRows());
                }
            } catch (JSONException e) {
                // A malformed reply leaves both views as they were and keeps the previous rows in
                // place.
                e.printStackTrace();
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }

            // Rebinds in every case with a new adapter over dbInfos.
            setList();
        }
    }

    private void setList() {
        DbListAdapter dbListAdapter = new DbListAdapter(DbActivity.this, dbInfos);
        lvDb.setAdapter(dbListAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
