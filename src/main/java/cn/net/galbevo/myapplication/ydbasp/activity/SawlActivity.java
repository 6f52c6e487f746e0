/*
 * Fetches one list from the server and shows its rows in a ListView through SawjAdapter. getData
 * sends the request through the inherited httpRequst with request code 789. httpResponse matches
 * that code, fills sawlList from the reply and rebuilds the adapter. The back image finishes the
 * activity.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.SawjAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Sawl;
import cn.net.galbevo.myapplication.ydbasp.domain.SawlResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SawlActivity extends BaseActivity {
    private ImageView ivBack;

    private ListView lvSawl;
    /**
     * Rows from the latest reply. The list is cleared and refilled in place, and setList hands
     * this same list object to each new adapter.
     */
    private List<Sawl> sawlList=new ArrayList<Sawl>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sawl_ydba);
        // The request goes out before the views are looked up. lvSawl is only used once the reply
        // reaches httpResponse and calls setList.
        getData();


        ivBack = (ImageView) findViewById(R.id.iv_back);

        lvSawl = (ListView) findViewById(R.id.lvSawl);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {

        Map<String,String> map = new HashMap();
        map.put("lbtype","spsawllist");
        map.put("page","1");
        // Page 1 with a page size of 10000 asks for the whole list in a single reply.
        map.put("pageSize","10000");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml","getLbList",map,789);
    }


    /**
     * 服务器返回结果处理
     * @param msg
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 789:
                System.out.println(msg.obj.toString());
                // 获取服务端返回的信息
                try {
                    JSONObject root = new JSONObject(msg.obj.toString());

                    // The rows arrive as a JSON string stored under "ydbaKey", so that string is
                    // parsed a second time by Gson into SawlResponse.
                    String ydba = root.getString("ydbaKey");
                    System.out.println("列表：" + ydba);
                    Gson gson = new Gson();
                    SawlResponse sawlResponse = gson.fromJson(ydba,SawlResponse.class);
                    sawlList.clear();
                    sawlList.addAll(sawlResponse.getRows());

                } catch (JSONException e) {
                    e.printStackTrace();
                    // After the toast, execution still reaches setList, which rebinds whatever
                    // rows the list held before.
                    Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
                }
                setList();
                break;
            default:
                break;
        }
    }

    private void setList() {

        SawjAdapter adapter = new SawjAdapter(this, sawlList);
        lvSawl.setAdapter(adapter);
    }
}
