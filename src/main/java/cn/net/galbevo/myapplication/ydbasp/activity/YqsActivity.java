/*
 * Requests one server list and shows its rows in lvYqs with YqsAdapter. onCreate issues the
 * request with tag 3, then finds the views and makes the back icon finish the activity. The reply
 * reaches httpResponse, which decodes it into yqsList, and setList puts a new adapter on the
 * ListView.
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

public class YqsActivity extends BaseActivity{

    private ListView lvYqs;
    private ImageView ivBack;
    /**
     * The same list object serves every reply: it is emptied and refilled rather than replaced.
     */
    private List<Yqs> yqsList = new ArrayList<Yqs>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yqs_ydba);
        getYsp();
        ivBack = (ImageView) findViewById(R.id.iv_back);

        lvYqs = (ListView) findViewById(R.id.lvYqs);

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
    private void getYsp() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lbtype","spnqyqslist");
        // The final 3 is matched against msg.what in httpResponse; the lbtype value chooses the
        // list the server sends back.
        httpRequst("http://court.example/ydba-bs//request.shtml","getLbList", params, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if(msg.what == 3) {
            System.out.println(msg.obj.toString());
            try {
                // Two decoding steps: org.json reads the outer object and pulls the string stored
                // under ydbaKey, then Gson parses that string as YqsResponse.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String yspStr = jsonObject.getString("ydbaKey");
                Gson gson = new Gson();
                YqsResponse response = gson.fromJson(yspStr,YqsResponse.class);
                // Emptying happens only once parsing has worked, so on a JSONException the
                // previous rows remain.
                yqsList.clear();
                yqsList.addAll(response.getRows());

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
            // Called whether parsing worked or failed; it reads lvYqs, so it depends on onCreate
            // having assigned that field.
            setList();
        }
    }

    private void setList() {
        YqsAdapter ysAdapter = new YqsAdapter(this,yqsList);
        lvYqs.setAdapter(ysAdapter);

    }
}
