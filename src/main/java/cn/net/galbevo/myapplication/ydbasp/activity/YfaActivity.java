/*
 * Fetches one list from the server and shows it in lvYfa through YqsAdapter. onCreate sends the
 * request tagged 3 and wires the back icon to finish the activity. httpResponse, called through
 * BaseActivity, decodes the reply into the shared yqsList. setList then attaches a fresh adapter
 * over that list.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.YqsAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Yqs;
import cn.net.galbevo.myapplication.ydbasp.domain.YqsResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YfaActivity extends BaseActivity {

    private ListView lvYfa;
    private ImageView ivBack;
    /**
     * Kept for the activity's life; each reply clears and refills it in place before a new adapter
     * is built over it.
     */
    private List<Yqs> yqsList = new ArrayList<Yqs>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yfa_ydba);
        getYsp();
        ivBack = (ImageView) findViewById(R.id.iv_back);

        lvYfa = (ListView) findViewById(R.id.lvYfa);

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
    private void getYsp() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lbtype","spyfalist");
        // The 3 passed here is the value httpResponse compares with msg.what to recognise this
        // reply; lbtype picks which list the server returns.
        httpRequst("http://court.example/ydba-bs//request.shtml","getLbList", params, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if(msg.what == 3) {
            System.out.println(msg.obj.toString());
            try {
                // The reply is decoded twice: the outer JSON object carries a string under
                // ydbaKey, and that string is itself JSON, which Gson maps to YqsResponse.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String yspStr = jsonObject.getString("ydbaKey");
                Gson gson = new Gson();
                YqsResponse response = gson.fromJson(yspStr,YqsResponse.class);
                // Clearing comes only after both parses succeed, so a JSONException leaves the
                // earlier rows in place.
                yqsList.clear();
                yqsList.addAll(response.getRows());

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
            // Runs after success and after a JSONException alike, rebuilding the list from
            // whatever yqsList holds; it needs lvYfa, which onCreate assigns.
            setList();
        }
    }

    private void setList() {
        YqsAdapter ysAdapter = new YqsAdapter(this,yqsList);
        lvYfa.setAdapter(ysAdapter);

    }
}
