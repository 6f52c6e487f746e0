/*
 * Shows a two-tab list from "zjjh_list". Tapping yqs sends status "2" with request code 222, and
 * the rows are rendered through ZjjhYclAdapter. Tapping dqs sends status "1" with code 111, and
 * the rows are rendered through ZjjhAdapter. httpResponse chooses the adapter by msg.what and
 * refills the shared zjjhArrayList from the "rows" array before rebuilding the list. Buttons in
 * the yqs list save the row's id and userid to "zjjhycl" and open ZjjhWebActivity or
 * ZjjhWebHzActivity. Buttons in the dqs list pass id, userid and ajbs to ZjjhWebHzActivity or
 * ZjjhGoToWebActivity.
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

public class ZjjhYqsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the rows of whichever tab answered last. Each response clears and refills it, and the
     * button handlers index it by position.
     */
    private ArrayList<Zjjh> zjjhArrayList = new ArrayList<>();
    private ListView listview;
    private TextView dtextView;
    private TextView ytextView;
    private LinearLayout yqs;
    private LinearLayout dqs;
    private LinearLayout back;
    /**
     * "2" while the yqs tab is selected and "1" while the dqs tab is selected. It is sent as the
     * "status" parameter.
     */
    private  String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjjh_list);
        initViews();
        // Starts with status "2" and code 222, so the first list is rendered by ZjjhYclAdapter
        // while the yqs tab is highlighted, as when tapping yqs.
        status="2";
        getZjjhYcl();

    }
    private void getZjjhWcl() {
        Map<String,String> paraMap= new HashMap<>();
        paraMap.put("status",status);
        // Code 111 makes httpResponse render this response with setListWcl.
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
        dtextView.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
        // yqs starts highlighted with color_3293f6 and dqs starts unhighlighted with color_f0f0f0,
        // matching the first request in onCreate.
        ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));

    }
    @Override
    public void httpResponse(Message msg) {

        super.httpResponse(msg);
        int mWhat = msg.what;
        switch (mWhat) {
            case 111:
            // On JSONException zjjhArrayList is emptied, and setListWcl rebuilds the list
            // from it.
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
            // Parses "rows" the same way as case 111. On JSONException the list is emptied, and
            // setListYcl then shows no rows.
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
        // A fresh adapter is built over zjjhArrayList on each response rather than updating a
        // previous one.
        ZjjhYclAdapter adapter = new ZjjhYclAdapter(zjjhArrayList, this);
        listview.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new ZjjhYclAdapter.OnclickItem() {
            @Override
            public void onclick(int p_id, int position) {
                // Stores the tapped row's id and userid in the private "zjjhycl" preferences.
                // commit writes them synchronously before the next activity starts.
                SharedPreferences.Editor sharedPreferences = getSharedPreferences("zjjhycl", 0).edit();
                sharedPreferences.putString("id", zjjhArrayList.get(position).getId());
                sharedPreferences.putString("userid",zjjhArrayList.get(position).getUserid());
                sharedPreferences.commit(); // 提交修改
                // ckbutton opens ZjjhWebActivity and hzbutton opens ZjjhWebHzActivity. Both pass
                // only id and userid as extras.
                if (p_id==R.id.ckbutton){
                    Intent ckIntent =new Intent(ZjjhYqsActivity.this,ZjjhWebActivity.class);
                    ckIntent.putExtra("id", zjjhArrayList.get(position).getId());
                    ckIntent.putExtra("userid",zjjhArrayList.get(position).getUserid());
                    startActivity(ckIntent);
                }
                if (p_id==R.id.hzbutton){
                    Intent hzintent =new Intent(ZjjhYqsActivity.this,ZjjhWebHzActivity.class);
                    hzintent.putExtra("id", zjjhArrayList.get(position).getId());
                    hzintent.putExtra("userid",zjjhArrayList.get(position).getUserid());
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
                // In the dqs list, both buttons pass id, userid and ajbs. hzbutton opens
                // ZjjhWebHzActivity and zjjhbutton opens ZjjhGoToWebActivity. Nothing is written
                // to preferences.
                if (p_id==R.id.hzbutton){
                    Intent hzintent =new Intent(ZjjhYqsActivity.this,ZjjhWebHzActivity.class);
                    hzintent.putExtra("id", zjjhArrayList.get(position).getId());
                    hzintent.putExtra("userid",zjjhArrayList.get(position).getUserid());
                    hzintent.putExtra("ajbs",zjjhArrayList.get(position).getAjbs());
                    startActivity(hzintent);
                }
                if (p_id==R.id.zjjhbutton){
                    Intent zjjhIntent =new Intent(ZjjhYqsActivity.this,ZjjhGoToWebActivity.class);
                    zjjhIntent.putExtra("id", zjjhArrayList.get(position).getId());
                    zjjhIntent.putExtra("userid",zjjhArrayList.get(position).getUserid());
                    zjjhIntent.putExtra("ajbs",zjjhArrayList.get(position).getAjbs());
                    startActivity(zjjhIntent);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Each tab sets status and swaps the two colors before its request, so the highlight shows
        // which status the pending request carries.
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
        // Code 222 makes httpResponse render this response with setListYcl.
        httpRequst("zjjh_list", paraMap, 222);
    }
}
