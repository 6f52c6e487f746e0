/*
 * Shows one court's department statistics and lets the user drill down to a department's staff.
 * onCreate reads the court code `fydm` from the "totalxq" preferences and calls getData. The reply
 * arrives in httpResponse, which fills the header dates from the "data" preferences and replaces
 * the rows in `totalEntities`. One list view shows those same rows either as a table (setList) or
 * as bar charts (listtjt), with `istable` tracking which one is on screen. Tapping a row stores
 * its `fydm` and `bmbm` in "totaldepart" and starts TotalDepartmentPersonActivity, which reads
 * them back.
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

import cn.net.galbevo.myapplication.ydbasp.adapter.ChartDataAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.TotalDepartmentAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.TotalEntity;
import cn.net.galbevo.myapplication.ydbasp.domain.TotalResponse;
import cn.net.galbevo.myapplication.ydbasp.utils.ChartDataAssembly;

import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalDepartmentActivity extends BaseActivity implements View.OnClickListener{
    private ListView lvTotal;
    private ImageView ivBack;
    private TextView tvTjsj,tvKssj,tvJssj;
    /**
     * Header values filled in httpResponse from the "data" preferences, not from the server reply.
     */
    private String tjsj;
    private String kssj;
    private String jssj;
    /**
     * Court code sent as "tjfydm"; it is read in onCreate and reassigned whenever a row is tapped.
     */
    private String fydm;
    private ImageView tvForm,tvImage;
    /**
     * Both adapters are built on this one list instance; httpResponse refills it in place rather
     * than replacing it.
     */
    private List<TotalEntity> totalEntities = new ArrayList<>();
    private String bmbm;
    private FloatingActionButton fab;
    /**
     * True while the chart adapter is showing, so the next fab tap switches back to the table.
     */
    private boolean istable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.total_activity_ydba);
        lvTotal = (ListView)findViewById(R.id.lv_total);
        fab = (FloatingActionButton)findViewById(R.id.fab);
        // Links the button to lvTotal so the library can react to the list's scrolling.
        fab.attachToListView(lvTotal);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch also sets the icon and flips `istable`, so consecutive taps
                // alternate between table and chart.
                if(istable){
                    //切换表格
                    setList();
                    fab.setImageResource(R.mipmap.row);
                    istable = false;
                }else{
                    //切换柱状图
                    listtjt();
                    fab.setImageResource(R.mipmap.hori);
                    istable = true;
                }
            }
        });
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTjsj = (TextView) findViewById(R.id.tv_tjsj);
        tvKssj = (TextView) findViewById(R.id.tv_kssj);
        tvJssj = (TextView) findViewById(R.id.tv_jssj);
        tvForm = (ImageView) findViewById(R.id.tv_form);
        tvImage = (ImageView) findViewById(R.id.tv_image);
        ivBack.setOnClickListener(this);
        tvForm.setOnClickListener(this);
        tvImage.setOnClickListener(this);
        // "totalxq" is the file TotalXqActivity writes just before starting this screen; an empty
        // default gives an empty court code.
        SharedPreferences shared = getSharedPreferences("totalxq",MODE_PRIVATE);
        fydm = shared.getString("fydm","");
        getData();
    }
    /**
     * The request code 3 passed here is the value httpResponse checks in `msg.what` to recognise
     * this reply.
     */
    private void getData(){
        Map map = new HashMap();
        map.put("tjfydm",fydm);
        map.put("lbtype","fybmsjctjlsit");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getLbList", map, 3);
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Only replies tagged 3 are handled; other codes fall through to the base class alone.
        if(msg.what == 3){
            System.out.println(msg.obj.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                // The rows are nested as a JSON string under "ydbaKey", so the outer object is
                // parsed first and Gson decodes the inner string.
                String ydbaKey = jsonObject.getString("ydbaKey");
                Gson gson = new Gson();
                TotalResponse totalResponse =gson.fromJson(ydbaKey,TotalResponse.class);
                SharedPreferences shared = getSharedPreferences("data",MODE_PRIVATE);
                tjsj = shared.getString("tjsj","");
                // Keeps only the first 16 characters: a 19-character value is cut to 16, while 16
                // or fewer is shown unchanged.
                if(tjsj.length() > 16){
                    tjsj =tjsj.substring(0,16);
                }
                kssj = shared.getString("kssj","");
                jssj = shared.getString("jssj","");
                tvTjsj.setText(tjsj);
                tvKssj.setText(kssj);
                tvJssj.setText(jssj);
                // Clearing before addAll stops rows from an earlier response, such as a refresh
                // through tv_form, from being doubled.
                totalEntities.clear();
                totalEntities.addAll(totalResponse.getRows());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs outside the try, so if parsing fails the table is rebuilt from the rows
            // already held.
            setList();
        }
    }

    /**
     * A new adapter is built on each call, so the row listener is registered again every time.
     */
    private void setList(){
        TotalDepartmentAdapter totalDepartmentAdapter = new TotalDepartmentAdapter(this, totalEntities);
        lvTotal.setAdapter(totalDepartmentAdapter);
        totalDepartmentAdapter.setOnTotalListListener(new TotalDepartmentAdapter.TotalListener() {
            @Override
            public void onClick(int id, int position) {
                if (id == R.id.ll_item) {
                    fydm = totalEntities.get(position).getFYDM();
                    bmbm  = totalEntities.get(position).getCBBM();
                    SharedPreferences shared = getSharedPreferences("totaldepart",MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putString("fydm", fydm);
                    editor.putString("bmbm", bmbm);
                    // commit writes synchronously, so the values are stored before the next
                    // activity reads them in its onCreate.
                    editor.commit();
                    Intent intent = new Intent();
                    intent.setClass(TotalDepartmentActivity.this, TotalDepartmentPersonActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * ChartDataAssembly.barAssembly turns the same rows into bar data; the rows are also passed so
     * a tapped position maps back to its entity.
     */
    private void listtjt(){
        ChartDataAdapter chartDataAdapter = new ChartDataAdapter(this, ChartDataAssembly.barAssembly(totalEntities),totalEntities);
        lvTotal.setAdapter(chartDataAdapter);
        chartDataAdapter.setOnTotalListListener(new ChartDataAdapter.TotalTableListener() {
            @Override
            public void onClick(int id, int position) {
                if (id == R.id.chart) {
                    fydm = totalEntities.get(position).getFYDM();
                    bmbm  = totalEntities.get(position).getCBBM();
                    // Chart items whose court code is empty open nothing; the table listener has
                    // no such check.
                    if(fydm.equals("")){
                        return;
                    }
                    SharedPreferences shared = getSharedPreferences("totaldepart",MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putString("fydm", fydm);
                    editor.putString("bmbm", bmbm);
                    editor.commit();
                    Intent intent = new Intent();
                    intent.setClass(TotalDepartmentActivity.this, TotalDepartmentPersonActivity.class);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            finish();
        }
        // The form button fetches from the server again, and the table appears when the reply
        // arrives; the image button switches to the chart from memory.
        if(v.getId() == R.id.tv_form){
            getData();
            fab.setImageResource(R.mipmap.row);
            istable = false;
        }
        if(v.getId() == R.id.tv_image){
            listtjt();
            fab.setImageResource(R.mipmap.hori);
            istable = true;
        }
    }
}
