/*
 * Loads the court list from the server and lets the driver pick one. onCreate sends the list
 * request with an empty parameter map. httpResponse parses the "fylb" array into courtList, and
 * setListCourt binds that list to the ListView. A tap saves the court's standard name and code to
 * the spCourt preferences, where DriverUseCarLoginActivity reads them, then starts that login
 * screen and finishes this one.
 */
package com.galbevo.ydbgoutline.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.adapter.CourtAdapter;
import com.galbevo.ydbgoutline.model.Court;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 驾驶员用车--选择法院界面
 */
public class DriverUseCarSelectCourtActivity extends BaseActivity {
    
    /**
     * Request code matched against msg.what in httpResponse.
     */
    private static final int SELECT_COURT = 520;
    /**
     * Cleared and refilled on each reply, so item positions always line up with the adapter built
     * over it.
     */
    private List<Court> courtList = new ArrayList<>();
    private ListView lvSelectCourt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_court_yongcheshenqing);
        lvSelectCourt = (ListView) findViewById(R.id.lvSelectCourt);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getListCourt();
    }

    /**
     * description:请求网络获取数据
     */
    private void getListCourt() {
        Map<String, String> map = new HashMap<>();
        httpRequst(MyHttpDataHelp.ycsqUrl + "/request.shtml", "ycsqapp_get_fylb", map, SELECT_COURT);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case SELECT_COURT:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String fylb = jsonObject.getString("fylb");
                    // The fylb value is a JSON array in text form; the TypeToken keeps the List
                    // element type so Gson builds Court objects.
                    List<Court> Courts = new Gson().fromJson(fylb, new TypeToken<List<Court>>() {}.getType());
                    courtList.clear();
                    courtList.addAll(Courts);
                    // A new adapter and click listener are set on every reply, rather than an
                    // existing adapter being refreshed.
                    setListCourt();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * description:列表点击
     */
    private void setListCourt() {
        CourtAdapter courtAdapter = new CourtAdapter(this, courtList);
        lvSelectCourt.setAdapter(courtAdapter);
        lvSelectCourt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes courtList directly, which holds because the adapter was built
                // over this same list.
                String courtCode = courtList.get(position).getCourtCode();
                String courtStdName = courtList.get(position).getCourtStdName();
                Intent intent = new Intent(DriverUseCarSelectCourtActivity.this, DriverUseCarLoginActivity.class);
                SharedPreferences spCourt = getSharedPreferences("spCourt", MODE_PRIVATE);
                SharedPreferences.Editor edit = spCourt.edit();
                edit.putString("courtName", courtStdName);
                edit.putString("courtDm", courtCode);
                // commit writes synchronously, so both values are stored before the login screen
                // reads them in initViews.
                edit.commit();
                startActivity(intent);
                finish();
            }
        });
    }
}
