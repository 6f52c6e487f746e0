/*
 * Lists per-person statistics for one department of one court. onCreate reads `fydm` and `bmbm`
 * from the "totaldepart" preferences written by TotalDepartmentActivity and sends both in getData.
 * httpResponse parses the reply, fills the header dates from the "data" preferences and shows the
 * rows as a table. This screen has no floating button and no drill-down, only the back, table and
 * chart buttons.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.adapter.ChartDataAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.TotalDepartmentPersonAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.TotalEntity;
import cn.net.galbevo.myapplication.ydbasp.domain.TotalResponse;
import cn.net.galbevo.myapplication.ydbasp.utils.ChartDataAssembly;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalDepartmentPersonActivity extends BaseActivity implements View.OnClickListener{
    private ListView lvTotal;
    private ImageView ivBack;
    private TextView tvTjsj,tvKssj,tvJssj;
    private ImageView tvForm,tvImage;
    private String tjsj;
    private String kssj;
    private String jssj;
    private String fydm;
    /**
     * Department code sent as "tjcbbm" with the court code; both must come from the screen before,
     * since this activity never sets them.
     */
    private String bmbm;
    private List<TotalEntity> totalEntities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.total_activity_ydba);

        lvTotal = (ListView)findViewById(R.id.lv_total);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTjsj = (TextView) findViewById(R.id.tv_tjsj);
        tvKssj = (TextView) findViewById(R.id.tv_kssj);
        tvJssj = (TextView) findViewById(R.id.tv_jssj);
        tvImage = (ImageView)findViewById(R.id.tv_image);
        tvForm = (ImageView)findViewById(R.id.tv_form);
        ivBack.setOnClickListener(this);
        tvForm.setOnClickListener(this);
        tvImage.setOnClickListener(this);
        SharedPreferences shared = getSharedPreferences("totaldepart",MODE_PRIVATE);
        fydm = shared.getString("fydm","");
        bmbm = shared.getString("bmbm","");
        getData();
    }
    /**
     * Request code 3 ties this request to the `msg.what` check in httpResponse.
     */
    private void getData(){
        Map map = new HashMap();
        map.put("tjfydm",fydm);
        map.put("tjcbbm",bmbm);
        map.put("lbtype","fybmrysjctjlsit");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getLbList", map, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // The nested "ydbaKey" string is decoded with Gson. Then the list is cleared and refilled
        // so a repeated fetch replaces the rows.
        if(msg.what == 3){
            System.out.println(msg.obj.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String ydbaKey = jsonObject.getString("ydbaKey");
                Gson gson = new Gson();
                TotalResponse totalResponse =gson.fromJson(ydbaKey,TotalResponse.class);
                SharedPreferences shared = getSharedPreferences("data",MODE_PRIVATE);
                tjsj = shared.getString("tjsj","");
                // Same 16-character cut as on the other statistics screens.
                if (tjsj.length() > 16) {
                    tjsj = tjsj.substring(0, 16);
                }
                kssj = shared.getString("kssj","");
                jssj = shared.getString("jssj","");
                tvTjsj.setText(tjsj);
                tvKssj.setText(kssj);
                tvJssj.setText(jssj);
                totalEntities.clear();
                totalEntities.addAll(totalResponse.getRows());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try, so a parse failure still redraws the table from the existing rows.
            setList();
        }
    }

    /**
     * No row listener is registered and this activity starts no other screen.
     */
    private void setList() {
        TotalDepartmentPersonAdapter adapter = new TotalDepartmentPersonAdapter(this, totalEntities);
        lvTotal.setAdapter(adapter);

    }

    /**
     * Chart view built from the rows already loaded. It makes no request.
     */
    private void listtjt(){
        ChartDataAdapter chartDataAdapter = new ChartDataAdapter(this, ChartDataAssembly.barAssembly(totalEntities),totalEntities);
        lvTotal.setAdapter(chartDataAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        // The table button fetches again instead of reusing the loaded rows.
        if (v.getId() == R.id.tv_form) {
            getData();
        }
        if (v.getId() == R.id.tv_image) {
            listtjt();
        }
    }
}
