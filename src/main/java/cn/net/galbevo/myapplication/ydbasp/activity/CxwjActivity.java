/*
 * Shows a read-only list fetched from the server as list type ycsxlist. onCreate sends the request
 * with tag 3. httpResponse unwraps the ydbaKey field, parses it with Gson into YqsResponse and
 * refills yqsList, and setList binds that list to lvCxwj through CqwjAdapter. The back image
 * closes the screen.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.CqwjAdapter;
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

public class CxwjActivity extends BaseActivity {

    private ListView lvCxwj;
    private ImageView ivBack;
    private List<Yqs> yqsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cxwj_ydba);
        getYsp();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lvCxwj = (ListView) findViewById(R.id.lvCxwj);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sends only lbtype, with no case identifier or paging values. Tag 3 marks the reply for
     * httpResponse.
     */
    private void getYsp() {
        Map<String, Object> paramsGet = new HashMap<>();
        paramsGet.put("lbtype", "ycsxlist");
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
                YqsResponse yqsResponse = gson.fromJson(data, YqsResponse.class);
                yqsList.clear();
                yqsList.addAll(yqsResponse.getRows());
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
            // Runs whether parsing succeeded or not, and rebinds the list with a new adapter over
            // the same yqsList.
            setList();
        }
    }

    private void setList() {
        CqwjAdapter cqwjAdapter = new CqwjAdapter(CxwjActivity.this, yqsList);
        lvCxwj.setAdapter(cqwjAdapter);
    }
}
