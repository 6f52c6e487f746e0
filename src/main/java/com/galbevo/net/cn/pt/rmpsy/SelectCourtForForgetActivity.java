/*
 * Court picker for the forgotten-password flow. It uses the same request and parsing as
 * SelectCourtActivity, but writes the chosen court to a separate "fymcForForget" preferences file,
 * so the login screen's choice in "fymc" is left unchanged. The court's code and name are also
 * passed as "fydm" and "fymc" extras to a new ForgetPasswordActivity, and this screen finishes.
 */
package com.galbevo.net.cn.pt.rmpsy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.adapter.CourtAdapter;
import com.galbevo.net.cn.pt.model.Court;
import com.galbevo.net.cn.pt.model.CourtResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页面选择法院   SelectCourtForForgetActivity
 */
public class SelectCourtForForgetActivity extends BaseActivity {
    /**
     * Request code that httpResponse matches to recognise the court list reply.
     */
    private static final int SELECT_COURT = 520;
    private List<Court> courtList = new ArrayList<>();
    private ListView lvSelectCourt;
    private String fymc;
    private String fydm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_court_yongcheshenqing);
        lvSelectCourt = (ListView) findViewById(R.id.lvSelectCourt);
        //返回
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            finish();
        });
        getListCourt();
    }

    private void getListCourt() {
        Map<String, String> map = new HashMap<>();
        httpRequst(MyHttpDataHelp.rmpsyLogin +"/request.shtml","ydbg_select_fydm", map, SELECT_COURT);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == SELECT_COURT) {
            try {
                JSONObject obj = new JSONObject(msg.obj.toString());
                String fyArr = obj.getString("selectFy");
                CourtResponse court = new Gson().fromJson(fyArr, CourtResponse.class);
                // Appends to courtList. Since the request is sent only from onCreate, the list is
                // filled once.
                courtList.addAll(court.getFylist());
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "获取法院列表失败", Toast.LENGTH_SHORT).show();
            }

            // Called after a parse failure too, so the screen shows an empty list instead of
            // nothing.
            setList();
        }
    }

    private void setList() {
        CourtAdapter adapter = new CourtAdapter(this, courtList);
        lvSelectCourt.setAdapter(adapter);
        lvSelectCourt.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes courtList in the same order the adapter displays it.
            fydm = courtList.get(position).getcDm();
            fymc = courtList.get(position).getcDmms();
            // A different file from the login picker's "fymc", so choosing a court here does not
            // change the court used for login.
            SharedPreferences sp = getSharedPreferences("fymcForForget", Context.MODE_PRIVATE);
            SharedPreferences.Editor et = sp.edit();        //获得这个文件的编辑器
            et.putString("name", fymc);
            et.putString("fydm", fydm);//添加键值对
            et.commit();                                    //提交方法
            // The extras carry the choice directly, so ForgetPasswordActivity does not depend on
            // the preferences write.
            Intent intent = new Intent(this,ForgetPasswordActivity.class);
            intent.putExtra("fymc",fymc);
            intent.putExtra("fydm",fydm);
            startActivity(intent);
            finish();
        });
    }
}
