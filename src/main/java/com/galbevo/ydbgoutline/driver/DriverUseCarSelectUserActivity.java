/*
 * Lists the users of the court whose code arrives as the courtDm extra, and lets the driver pick
 * one. onCreate reads the code and sends it as courtCode. httpResponse parses the "userList" array
 * into yongChenUserList, and setListCourt shows it. A tap saves the chosen user name to the spUser
 * preferences, which DriverUseCarLoginActivity reads, then starts a new login screen and finishes
 * this one.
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
import com.galbevo.ydbgoutline.adapter.UserAdapter;
import com.galbevo.ydbgoutline.model.YongChenUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Description: 驾驶员用车--选择用户名界面
 */
public class DriverUseCarSelectUserActivity extends BaseActivity {
    private static final int SELECT_USER = 520;
    private List<YongChenUser> yongChenUserList = new ArrayList<>();
    private ListView lvSelectUser;
    /**
     * Set once in onCreate and used only for the single request in getUserList; it is null if the
     * starter sent no courtDm extra.
     */
    private String courtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_yongcheshenqing);
        lvSelectUser = (ListView) findViewById(R.id.lvSelectUser);
        //获取传递来的法院代码
        courtCode = getIntent().getStringExtra("courtDm");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getUserList();
    }

    /**
     * description:获取列表
     */
    private void getUserList() {
        Map<String, String> map = new HashMap<>();
        map.put("courtCode", courtCode);
        httpRequst(MyHttpDataHelp.ycsqUrl + "request.shtml", "ycsqapp_get_userlist", map, SELECT_USER);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case SELECT_USER:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String userList = jsonObject.getString("userList");
                    // userList is JSON text of an array; the TypeToken keeps the element type so
                    // Gson yields YongChenUser objects.
                    List<YongChenUser> Users = new Gson().fromJson(userList, new TypeToken<List<YongChenUser>>() {}.getType());
                    // Cleared and refilled so positions in the click listener match the adapter's
                    // rows.
                    yongChenUserList.clear();
                    yongChenUserList.addAll(Users);
                    setListCourt();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Binds yongChenUserList to the ListView, building a new adapter and click listener each time
     * a reply arrives.
     */
    private void setListCourt() {
        UserAdapter userAdapter = new UserAdapter(this, yongChenUserList);
        lvSelectUser.setAdapter(userAdapter);
        //列表设置点击监听事件
        lvSelectUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the user name is kept here; the login screen takes the court from spCourt,
                // which the court selection set earlier.
                String username = yongChenUserList.get(position).getUsername();
                Intent intent = new Intent(DriverUseCarSelectUserActivity.this, DriverUseCarLoginActivity.class);
                SharedPreferences sharedPreferences = getSharedPreferences("spUser", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("userName", username);
                // commit is synchronous, so the name is saved before the new login screen reads
                // spUser in initViews.
                edit.commit();
                startActivity(intent);
                finish();
            }
        });
    }
}
