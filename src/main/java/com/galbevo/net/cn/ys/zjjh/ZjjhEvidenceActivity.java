/*
 * Requests zjjh_showWj for the id saved in the zjjh preferences when the screen is created, then
 * parses the reply and prints its rows without binding them to any view.
 */
package com.galbevo.net.cn.ys.zjjh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjjhEvidenceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjjh_evidence);
        getWj();
    }
    /**
     * @方法名称: getWj
     * @功能描述: 【展示文件】
     * @输入参数: []
     * @返回值: void
     */
    private void getWj() {
        SharedPreferences preferences = getSharedPreferences("zjjh",MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        // An absent id is sent as an empty string, and zjid is always sent empty.
        params.put("id", preferences.getString("id",""));
        params.put("zjid", "");
        httpRequst("zjjh_showWj", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111: {
                try {
                    // A reply that is not JSON or has no rows key throws JSONException, which is
                    // only printed.
                    JSONObject json_result = new JSONObject(msg.obj.toString());
                    json_result.getString("rows");
                    Gson gson = new Gson();
                    System.out.println(json_result.getString("rows"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

        }
    }
}
