/*
 * Fetches statistic rows with lbtype "brsjctjlsit" and request code 3 and shows them through
 * TotalPersonAdapter. The header text views are filled from the tjsj, kssj and jssj entries of the
 * "data" preferences. The change view starts SjcActivity, and the back image finishes this screen
 * through the activity's own onClick. No row click handling is attached here.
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

import cn.net.galbevo.myapplication.ydbasp.adapter.TotalPersonAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.TotalEntity;
import cn.net.galbevo.myapplication.ydbasp.domain.TotalResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SjcPersonActivity extends BaseActivity implements View.OnClickListener {

    private ImageView tvForm;
    private ImageView tvImage;
    private ImageView ivBack;
    private ListView lvPerson;

    private TextView tvTjsj;
    private TextView tvKssj;
    private TextView tvJssj;
    private TextView ivChange;

    private String tjsj;
    private String kssj;
    private String jssj;

    /**
     * Refilled in place on each reply and handed to every new TotalPersonAdapter.
     */
    private List<TotalEntity> totalEntities = new ArrayList<TotalEntity>();
    private String fydm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjc_person_ydba);
        lvPerson = (ListView) findViewById(R.id.lv_total_person);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTjsj = (TextView) findViewById(R.id.tv_tjsj);
        tvKssj = (TextView) findViewById(R.id.tv_kssj);
        tvJssj = (TextView) findViewById(R.id.tv_jssj);
        ivChange = (TextView) findViewById(R.id.iv_change);
        ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent flags are added here, unlike the switch from SjcActivity to this
                // screen, so each tap pushes a new SjcActivity onto the back stack.
                Intent intent = new Intent(SjcPersonActivity.this, SjcActivity.class);
                startActivity(intent);
            }
        });
        ivBack.setOnClickListener(this);
        // The request goes out after every view is bound, so httpResponse can write to the headers
        // and the list.
        getData();

    }

    private void getData() {
        Map<String,String> map = new HashMap();
        map.put("lbtype","brsjctjlsit");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml","getLbList",map,3);
    }


    /**
     * 服务器返回结果处理
     *
     * @param msg
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 3:
                System.out.println(msg.obj.toString());
                // 获取服务端返回的信息
                try {
                    JSONObject root = new JSONObject(msg.obj.toString());

                    // The rows arrive as a JSON string under "ydbaKey", which Gson parses again
                    // into TotalResponse.
                    String ydba = root.getString("ydbaKey");
                    Gson gson = new Gson();
                    TotalResponse totalListResponse = gson.fromJson(ydba, TotalResponse.class);
                    // The header values come from preferences, not from the reply. Empty defaults
                    // leave the headers blank when nothing was saved.
                    SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
                     tjsj = sharedPreferences.getString("tjsj", "");
                     kssj = sharedPreferences.getString("kssj", "");
                     jssj = sharedPreferences.getString("jssj", "");
                    tvTjsj.setText(tjsj);
                    tvKssj.setText(kssj);
                    tvJssj.setText(jssj);
                    // clear followed by addAll replaces the earlier rows rather than appending to
                    // them.
                    totalEntities.clear();
                    totalEntities.addAll(totalListResponse.getRows());

                } catch (JSONException e) {
                    // A parse failure only prints the stack trace. setList still rebinds the
                    // earlier rows, and the headers are left unchanged.
                    e.printStackTrace();
                }
                setList();
                break;
            default:
                break;
        }
    }


    private void setList() {
        // A new adapter is built for each reply rather than notifying the existing one.
        TotalPersonAdapter totalPersonAdapter = new TotalPersonAdapter(this, totalEntities);
        lvPerson.setAdapter(totalPersonAdapter);
    }

    @Override
    public void onClick(View v) {

        // Only the back image is registered with this listener, so this is the only id it reacts
        // to.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
