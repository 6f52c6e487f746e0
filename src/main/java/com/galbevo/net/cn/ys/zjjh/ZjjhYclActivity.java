/*
 * Shows one list fetched from "zjjh_list" that toggles between two tabs. The yqs tab requests
 * status "2" with request code 222 and renders rows through ZjjhYclAdapter. The dqs tab requests
 * status "1" with code 111 and renders rows through ZjjhAdapter. httpResponse picks the adapter by
 * msg.what, refills the shared zjjhArrayList from the "rows" array, and rebuilds the list. Row
 * buttons open web activities with the row's id, userid and ahqc. In the yqs list, the row's id
 * and userid are first saved to the "zjjhycl" preferences. The screen opens on the yqs tab.
 */
package com.galbevo.net.cn.ys.zjjh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.zjjh.adapter.ZjjhAdapter;
import com.galbevo.net.cn.ys.zjjh.adapter.ZjjhYclAdapter;
import com.galbevo.net.cn.ys.zjjh.model.Zjjh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjjhYclActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by both tabs. Each response clears and refills it, and the click handlers read it by
     * position.
     */
    private ArrayList<Zjjh> zjjhArrayList = new ArrayList<>();
    private ListView listview;
    private TextView dtextView;
    private TextView ytextView;
    private LinearLayout yqs;
    private LinearLayout dqs;
    private LinearLayout back;
    /**
     * Status sent with each request: "2" for the yqs tab and "1" for the dqs tab.
     */
    private  String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjjh_list);
        initViews();
        // initViews has already highlighted the yqs text, so this first request with status "2"
        // matches the highlighted tab.
        status="2";
        getZjjhYcl();

    }
    private void getZjjhWcl() {
        Map<String,String> paraMap= new HashMap<>();
        paraMap.put("status",status);
        // Code 111 routes the response to setListWcl and ZjjhAdapter.
        httpRequst("zjjh_list", paraMap, 111);
    }
    private void initViews() {
        listview=(ListView)findViewById(R.id.listview);
        dtextView=(TextView)findViewById(R.id.dqstext);
        ytextView=(TextView)findViewById(R.id.yqstext);
        back=(LinearLayout)findViewById(R.id.back);
        yqs=(LinearLayout)findViewById(R.id.yqs);
        dqs=(LinearLayout)findViewById(R.id.dqs);
        yqs.setOnClickListener(this);
        dqs.setOnClickListener(this);
        back.setOnClickListener(this);
        // Initial colors mark yqs as selected with color_3293f6 and dqs as unselected with
        // color_f0f0f0.
        dtextView.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
        ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));

    }
    @Override
    public void httpResponse(Message msg) {

        super.httpResponse(msg);
        int mWhat = msg.what;
        switch (mWhat) {
            case 111:
            // If the body has no "rows", JSONException is caught and zjjhArrayList is emptied, so
            // setListWcl below rebuilds an empty list.
            try {
                JSONObject result= null;
                result = new JSONObject(msg.obj.toString());
                result.getString("rows");
                Gson gson = new Gson();
                System.out.println(result.getString("rows"));
                List<Zjjh> weiwanchenglist = gson.fromJson(result.getString("rows"), new TypeToken<List<Zjjh>>(){}.getType());
                zjjhArrayList.clear();
                zjjhArrayList.addAll(weiwanchenglist);
            } catch (JSONException e) {
                e.printStackTrace();
                zjjhArrayList.clear();
            }
            setListWcl();
            break;
        case 222:
            // Same parsing as case 111, but the result goes to setListYcl.
            try {
                JSONObject result= null;
                result = new JSONObject(msg.obj.toString());
                result.getString("rows");
                Gson gson = new Gson();
                System.out.println(result.getString("rows"));
                List<Zjjh> weiwanchenglist = gson.fromJson(result.getString("rows"), new TypeToken<List<Zjjh>>(){}.getType());
                zjjhArrayList.clear();
                zjjhArrayList.addAll(weiwanchenglist);

            } catch (JSONException e) {
                e.printStackTrace();
                zjjhArrayList.clear();
            }
            setListYcl();
            break;
        }
    }
    private void setListYcl() {
        // A new adapter is created on every response rather than notifying the previous one.
        ZjjhYclAdapter adapter = new ZjjhYclAdapter(zjjhArrayList, this);
        listview.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new ZjjhYclAdapter.OnclickItem() {
            @Override
            public void onclick(int p_id, int position) {
                // Saves the tapped row's id and userid under "zjjhycl". commit writes them
                // synchronously before either button starts its activity. Mode 0 is MODE_PRIVATE.
                SharedPreferences.Editor sharedPreferences = getSharedPreferences("zjjhycl", 0).edit();
                sharedPreferences.putString("id", zjjhArrayList.get(position).getId());
                sharedPreferences.putString("userid",zjjhArrayList.get(position).getUserid());
                sharedPreferences.commit(); // 提交修改
                // ckbutton opens ZjjhWebActivity and hzbutton opens ZjjhWebHzActivity. Both pass
                // id, userid and ahqc.
                if (p_id==R.id.ckbutton){
                    Intent ckIntent =new Intent(ZjjhYclActivity.this,ZjjhWebActivity.class);
                    ckIntent.putExtra("id", zjjhArrayList.get(position).getId());
                    ckIntent.putExtra("userid",zjjhArrayList.get(position).getUserid());
                    ckIntent.putExtra("ahqc",zjjhArrayList.get(position).getAhqc());
                    startActivity(ckIntent);
                }
                if (p_id==R.id.hzbutton){
                    Intent hzintent =new Intent(ZjjhYclActivity.this,ZjjhWebHzActivity.class);
                    hzintent.putExtra("id", zjjhArrayList.get(position).getId());
                    hzintent.putExtra("userid",zjjhArrayList.get(position).getUserid());
                    hzintent.putExtra("ahqc",zjjhArrayList.get(position).getAhqc());
                    startActivity(hzintent);
                }
            }
        });
    }
    private void setListWcl() {
        ZjjhAdapter adapter = new ZjjhAdapter(zjjhArrayList, this);
        listview.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new ZjjhAdapter.OnclickItem() {
            @Override
            public void onclick(int p_id, int position) {

                // Nothing is saved to preferences here. hzbutton opens ZjjhWebHzActivity and
                // zjjhbutton opens ZjjhGoToWebActivity, each with id, userid and ahqc.
                if (p_id==R.id.hzbutton){
                    Intent hzintent =new Intent(ZjjhYclActivity.this,ZjjhWebHzActivity.class);
                    hzintent.putExtra("id", zjjhArrayList.get(position).getId());
                    hzintent.putExtra("userid",zjjhArrayList.get(position).getUserid());
                    hzintent.putExtra("ahqc",zjjhArrayList.get(position).getAhqc());
                    startActivity(hzintent);
                }
                if (p_id==R.id.zjjhbutton){
                    Intent zjjhIntent =new Intent(ZjjhYclActivity.this,ZjjhGoToWebActivity.class);
                    zjjhIntent.putExtra("id", zjjhArrayList.get(position).getId());
                    zjjhIntent.putExtra("userid",zjjhArrayList.get(position).getUserid());
                    zjjhIntent.putExtra("ahqc",zjjhArrayList.get(position).getAhqc());
                    startActivity(zjjhIntent);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Each tab sets status and swaps the two highlight colors before requesting, so the tab
        // shown as selected matches the request just sent.
        if (v.getId()==R.id.yqs){
            status="2";
            ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            dtextView.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            getZjjhYcl();

        }
        if (v.getId()==R.id.dqs){
            status="1";
            ytextView.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            dtextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            getZjjhWcl();
        }
        if (v.getId()==R.id.back){
            finish();
        }
    }
    private void getZjjhYcl() {
        Map<String,String> paraMap= new HashMap<>();
        paraMap.put("status",status);
        // Code 222 routes the response to setListYcl and ZjjhYclAdapter.
        httpRequst("zjjh_list", paraMap, 222);
    }
}
