/*
 * Lets the user pick a court from a server-supplied list and hands the choice back to the login
 * screen. onCreate sends the court-list request, httpResponse parses the selectFy payload into
 * courtList, and setList binds the list and its click handler. A tap saves the picked court's code
 * and name in the fymc preferences and relaunches UseCarApplyLoginActivity, which reads them.
 */
package com.galbevo.ydbgoutline.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.adapter.UseCarApplyCourtAdapter;
import com.galbevo.ydbgoutline.model.CourtResponse;
import com.galbevo.ydbgoutline.model.CourtUseCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UseCarApplySelectCourtActivity extends BaseActivity {
    private ListView lvSelectCourt;
    /**
     * Filled only by httpResponse; each reply's entries are appended, never replacing earlier
     * ones.
     */
    private  List<CourtUseCar> courtList=new ArrayList<>();
    private static final int SELECT_COURT=520;
    private String fymc,fydm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_court_yongcheshenqing);
        lvSelectCourt=findViewById(R.id.lvSelectCourt);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        getListCourt();
    }

    private void getListCourt() {
        Map<String, String> params = new HashMap<>();
        // Sent with no parameters; the SELECT_COURT tag routes the reply to httpResponse's check
        // on msg.what.
        httpRequst(MyHttpDataHelp.ycsqUrlLogin+"/request.shtml","ydbg_select_fydm", params, SELECT_COURT);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == SELECT_COURT) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                // The selectFy value is read as text and parsed a second time by Gson.
                String selectFy = jsonObject.getString("selectFy");
                Gson gson = new Gson();
                CourtResponse courtResponse = gson.fromJson(selectFy, CourtResponse.class);
                courtList.addAll(courtResponse.getFylist());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a JSONException, so a failed reply still shows the list, which is
            // empty on the first load.
            setList();
        }
    }

    private void setList() {
        final UseCarApplyCourtAdapter useCarApplyCourtAdapter=new UseCarApplyCourtAdapter(this,courtList);
        lvSelectCourt.setAdapter(useCarApplyCourtAdapter);
        lvSelectCourt.setOnItemClickListener((parent, view, position, id) -> {
            fydm = courtList.get(position).getcDm();
            fymc = courtList.get(position).getcDmms();
            SharedPreferences sharedPreferences = getSharedPreferences("fymc", 0);
            // cDm goes under fydm and cDmms under name; the login screen sends fydm with its
            // request and shows name as the court label.
            sharedPreferences.edit().putString("name", fymc).putString("fydm", fydm).commit();

            startActivity(new Intent(UseCarApplySelectCourtActivity.this,UseCarApplyLoginActivity.class));
            finish();
        });
    }


}
