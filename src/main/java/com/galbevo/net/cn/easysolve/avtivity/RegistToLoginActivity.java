/*
 * Logs in as soon as it opens, using the lx, loginName and password extras it was started with.
 * onCreate reads the extras and calls excuteLogin, which posts bmxtUser_login under tag 111.
 * httpResponse handles that tag by storing the returned ticket in MyHttpDataHelp.ticket and in the
 * sqrLogin preferences, setting Util.Code from the court info and starting MainActivity.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.galbevo.net.cn.easysolve.MainActivity;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.CourtInfo;
import com.galbevo.net.cn.easysolve.util.Util;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistToLoginActivity extends BaseActivity {
    private String flagSqr;
    private  String lx, loginName,   password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alzy);
        // getStringExtra returns null for a missing extra, and that null goes into the request map
        // as is.
        lx = this.getIntent().getStringExtra("lx");
        loginName = this.getIntent().getStringExtra("loginName");
        password = this.getIntent().getStringExtra("password");
        excuteLogin(lx, loginName, password);
    }
    private void excuteLogin(String lx, String loginName, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lx", lx);
        params.put("loginName", loginName);
        params.put("password", password);
        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml", "bmxtUser_login", params,111);

    }
    @Override
    public  void  httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111: {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    flagSqr = jsonObject.getString("flag");
                    // Only a flag of exactly "true" acts; any other value, or a JSONException,
                    // leaves this screen open with nothing shown.
                    if (flagSqr.equals("true")) {
                        MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                        // courtInfo arrives as a JSON string inside the reply and is parsed with
                        // Gson; its lx becomes the app-wide Util.Code.
                        CourtInfo courtInfo=gson.fromJson(jsonObject.getString("courtInfo"),CourtInfo.class);
                        Util.Code = courtInfo.getLx();
                        MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                        //将登录成功的信息保存
                        SharedPreferences mySharedPreferences;
                        mySharedPreferences =getSharedPreferences("sqrLogin", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mySharedPreferences.edit(); //实例化SharedPreferences.Editor对象
                        // The key is flagSqr but the stored value is the ticket. commit writes
                        // synchronously before MainActivity is started.
                        editor.putString("flagSqr", MyHttpDataHelp.ticket); //用putString的方法保存数据
                        editor.commit(); //提交当前数据
                        Intent intent = new Intent(RegistToLoginActivity.this, MainActivity.class);
                        intent.putExtra("id", 3);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
