/*
 * Loads a list of departments from the server and shows it, with a cancel button and a choose
 * button that return to the caller. initViews wires the buttons and then calls getData. getData
 * sends the "zxydba_choose_user_list" request with no parameters, tagged 111. When httpResponse
 * gets code 111, it parses "rows" into DeptName objects, replaces infoList, copies each department
 * name into bmArray, and installs a new adapter through setList. Code 999998 shows a login-timeout
 * toast and opens the login screen.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.XzjsrOneAdapter;
import com.elroren.excutecase.entity.DeptName;
import com.elroren.excutecase.entity.User;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XzjsrActivity extends BaseActivity {

    private ListView listView;
    private CheckBox ckb_main;

    private Dialog mWeiboDialog;
    private List<DeptName> infoList = new ArrayList<>();
    private List<User> infoChildList = new ArrayList<>();


    /**
     * bmArray is null until the first reply arrives. After that it has one entry per department,
     * in the same order as infoList.
     */
    private String[] bmArray;
    private XzjsrOneAdapter adapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_xzjsr_ydba);
        initViews();
    }

    private void initViews() {

        listView = (ListView) findViewById(R.id.listView);

        ckb_main = findViewById(R.id.ckb_main);
        ckb_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The null check means a tap before any reply has arrived only toggles the box and
                // does nothing else.
                if (ckb_main.isChecked() && bmArray != null) {
                    System.out.println(bmArray.length);
                }

            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tvxz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("name", "张三");
                intent.putExtra("code", "2222");
                // setResult is called before finish so that result code 111 and the fixed name and
                // code extras are delivered when the activity closes.
                setResult(111, intent);
                finish();
            }
        });
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // The tag 111 passed here is the msg.what value that httpResponse matches for this reply.
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_choose_user_list", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // "rows" must be present, or JSONException skips the whole update. Its string
                    // is read by Gson as a JSON array of DeptName.
                    List<DeptName> orgUserList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<DeptName>>() {
                    }.getType());

                    // Clearing before addAll makes a repeated reply replace the list instead of
                    // appending to it.
                    infoList.clear();
                    infoChildList.clear();
                    infoList.addAll(orgUserList);

                    // Example: a reply with three departments gives bmArray length 3, and
                    // bmArray[0] holds the first department's deptname.
                    bmArray = new String[infoList.size()];
                    for (int i = 0; i < infoList.size(); i++) {
                        bmArray[i] = orgUserList.get(i).getDeptname();
                        System.out.println("=================" + bmArray[i]);
                    }
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                break;
        }
    }

    private void setList() {

        // A new adapter is built on every reply, and it wraps the infoList instance itself.
        adapter1 = new XzjsrOneAdapter(infoList, XzjsrActivity.this);
        listView.setAdapter(adapter1);
    }
}
