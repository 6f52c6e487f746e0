/*
 * Loads one list from the server and binds it to lvYsp through YspAdapter. onCreate sends the
 * request tagged 3 and hooks the back icon to finish. httpResponse decodes the reply tagged 3 into
 * yspList. setList then creates a new YspAdapter over that list.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.YspAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Ysp;
import cn.net.galbevo.myapplication.ydbasp.domain.YspResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YspActivity extends BaseActivity{

    private ListView lvYsp;
    private ImageView ivBack;
    /**
     * One list for the activity's life; replies clear and refill it instead of swapping in a new
     * list.
     */
    private List<Ysp> yspList = new ArrayList<Ysp>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysp_ydba);
        getYsp();
        ivBack = (ImageView) findViewById(R.id.iv_back);

        lvYsp = (ListView) findViewById(R.id.lvYsp);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void getYsp() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lbtype","spysplist");
        // httpResponse picks out this reply by checking msg.what against the 3 given here; lbtype
        // names the list to fetch.
        httpRequst("http://court.example/ydba-bs//request.shtml","getLbList", params, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if(msg.what == 3) {
            System.out.println(msg.obj.toString());
            try {
                // The outer JSON holds a string under ydbaKey that is JSON in its own right; Gson
                // turns that inner text into YspResponse.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String yspStr = jsonObject.getString("ydbaKey");
                Gson gson = new Gson();
                YspResponse response = gson.fromJson(yspStr,YspResponse.class);
                // The clear waits until both parses have succeeded, so a JSONException keeps the
                // rows from before.
                yspList.clear();
                yspList.addAll(response.getRows());

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
            // Reached on success and after a JSONException, rebuilding the list from current
            // yspList contents; lvYsp must already be set by onCreate.
            setList();
        }
    }

    private void setList() {
        YspAdapter ysAdapter = new YspAdapter(this,yspList);
        lvYsp.setAdapter(ysAdapter);

    }
}
