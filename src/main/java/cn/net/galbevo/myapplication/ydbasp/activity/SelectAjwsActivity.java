/*
 * Reads the "ajbs" value saved in the "db" preferences and requests the matching list with lbtype
 * "ajwsspsqlist" and request code 3. It then shows the returned rows with SelectAjwsAdapter.
 * Clicking a row's check box makes the adapter listener check the "boolean" entry of the
 * "selectAjws222" preferences, and that value decides whether the confirm text view is visible.
 * The confirm view opens WsspsqActivity and the back image finishes the screen. httpResponse
 * handles only code 3 and leaves the list untouched when parsing fails.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.SelectAjwsAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Ajws;
import cn.net.galbevo.myapplication.ydbasp.domain.AjwsResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择案件文书
 */
public class SelectAjwsActivity extends BaseActivity {
    private String wsmc = "";
    private ListView lvAjws;
    private List<Ajws> ajwsList = new ArrayList<Ajws>();
    private TextView tvOk;
    private String ajbs;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ajws_ydba);
        SharedPreferences sharedPreferences = getSharedPreferences("db", MODE_PRIVATE);
       // If nothing was saved under "ajbs", the empty string is sent as the request parameter.
       ajbs = sharedPreferences.getString("ajbs","");


        lvAjws = (ListView) findViewById(R.id.lvSelectAjws);
        tvOk = (TextView) findViewById(R.id.tvDialog);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SelectAjwsActivity.this, WsspsqActivity.class);
                // finish is called before startActivity, so this screen leaves the back stack and
                // back from WsspsqActivity does not return to it.
                finish();
                startActivity(intent);


            }
        });

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The request is sent only after lvAjws and tvOk are bound, so setList can use them when
        // the reply arrives.
        getAjws(ajbs);


    }

    /**
     * 获取案件文书
     *
     * @param ajbs 案件标识
     */
    private void getAjws(String ajbs) {
        Map<String,String> map = new HashMap();
        map.put("ajbs",ajbs);
        map.put("lbtype","ajwsspsqlist");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml","getLbList",map,3);
    }

    /**
     * 服务器返回结果处理
     * @param msg
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 3:
                System.out.println(msg.obj.toString());
                String ydba="";
                // 获取服务端返回的信息
                try {
                    JSONObject root = new JSONObject(msg.obj.toString());

                    // The rows come as a JSON string under "ydbaKey", which Gson parses again into
                    // AjwsResponse.
                    ydba = root.getString("ydbaKey");
                    Gson gson = new Gson();
                    AjwsResponse ajwsResponse = gson.fromJson(ydba,AjwsResponse.class);
                    // Clearing before addAll replaces the earlier rows instead of appending to
                    // them, so a repeated reply does not duplicate entries.
                    ajwsList.clear();
                    ajwsList.addAll(ajwsResponse.getRows());

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "获取案件文书失败", Toast.LENGTH_SHORT).show();
                    // Returning here skips setList, so after a failed reply the previous list and
                    // adapter stay on screen.
                    return;
                }
                setList();
                break;


        }
    }


    private void setList() {

        SelectAjwsAdapter adapter = new SelectAjwsAdapter(this, ajwsList);
        lvAjws.setAdapter(adapter);
        adapter.setOnDspListListener(new SelectAjwsAdapter.DspListener() {
            @Override
            public void onClick(int id, int position) {

                // The callback does not carry the check state. The decision rests on the value
                // last stored under "boolean": "2" hides the confirm view, and any other value,
                // including the empty default, shows it.
                if (id == R.id.checkBox) {
                    SharedPreferences sharedPreferences2 = getSharedPreferences("selectAjws222", MODE_PRIVATE);
                    String boolean2 = sharedPreferences2.getString("boolean", "");
                    if (boolean2.equals("2")) {
                        tvOk.setVisibility(View.GONE);
                    } else {
                        tvOk.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }
}
