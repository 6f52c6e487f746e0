/*
 * Fetches the court list on start, shows it through UseCarApplyCourtAdapter, and records the
 * tapped court for the login screen. onCreate sends the request with no parameters. httpResponse
 * parses the reply's "selectFy" JSON string into CourtResponse, appends its courts to courtList,
 * and calls setList. Tapping a row stores its cDmms as "name" and its cDm as "fydm" in the "fymc"
 * preferences, then reopens UseCarApplyLoginActivity, which reads both.
 */
package com.elroren.excutecase.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UseCarApplySelectCourtActivity extends BaseActivity {
    private ListView lvSelectCourt;

    private static final int SELECT_COURT = 520;
    private List<CourtUseCar> courtList = new ArrayList<>();
    private String fydm;
    private String fymc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_court_yongcheshenqing_ydba);
        lvSelectCourt = findViewById(R.id.lvSelectCourt);

        // Back also reopens the login screen, since that screen finished itself when it opened
        // this one.
        findViewById(R.id.ivBack).setOnClickListener(v -> {
            startActivity(new Intent(this, UseCarApplyLoginActivity.class));
            finish();
        });
        getListCourt();
    }

    private void getListCourt() {
        HashMap<String, String> map = new HashMap<>();
        httpRequst(ConfigUtil.getHttpUrl(), "ydbg_select_fydm", map, SELECT_COURT);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case SELECT_COURT:
                try {
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    String fyString = jo.getString("selectFy");
                    CourtResponse courtResponse = new Gson().fromJson(fyString, CourtResponse.class);
                    // Courts are appended to the same list that setList hands to the adapter.
                    courtList.addAll(courtResponse.getFylist());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse error, so the list is then shown with whatever courtList
                // holds, which is empty on first load.
                setList();
                break;
        }

    }

    private void setList() {
        UseCarApplyCourtAdapter adapter = new UseCarApplyCourtAdapter(this, courtList);
        lvSelectCourt.setAdapter(adapter);
        lvSelectCourt.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes courtList directly, which matches the adapter's rows because both
            // use the same list.
            fydm = courtList.get(position).getcDm();
            fymc = courtList.get(position).getcDmms();
            SharedPreferences shareds = getSharedPreferences("fymc", 0);
            SharedPreferences.Editor editor = shareds.edit();
            editor.putString("name", fymc);
            editor.putString("fydm", fydm);
            // commit is synchronous, so the login screen started next reads the new values.
            editor.commit();
            startActivity(new Intent(this, UseCarApplyLoginActivity.class));
            finish();

        });

    }

}
