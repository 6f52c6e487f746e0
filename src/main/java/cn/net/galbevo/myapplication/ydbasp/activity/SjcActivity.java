/*
 * Fetches statistic rows with lbtype "dqsjctjlist" and request code 3 and shows them in one
 * ListView. The list can appear either as plain rows through TotalAdapter or as charts through
 * ChartDataAdapter, which is fed by ChartDataAssembly.barAssembly. The floating button swaps
 * between the two adapters, and istable records which one is bound. Tapping a row or a chart saves
 * that row's FYDM under "fydm" in the "total" preferences, which is how the value reaches
 * TotalXqActivity. The header text views take tjsj, kssj and jssj from the "data" preferences when
 * a reply arrives, and the change view opens SjcPersonActivity.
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
import cn.net.galbevo.myapplication.ydbasp.adapter.TotalAdapter;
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

public class SjcActivity extends BaseActivity implements View.OnClickListener {
    private FloatingActionButton fab;
    private ImageView tvForm;
    private ImageView tvImage;
    private ImageView ivBack;
    private ListView lvTotal;

    private TextView tvTjsj;
    private TextView tvKssj;
    private TextView tvJssj;
    private TextView ivChange;

    private String tjsj;
    private String kssj;
    private String jssj;

    private List<TotalEntity> totalEntities = new ArrayList<TotalEntity>();
    private String fydm;
    /**
     * False while the plain rows are bound and true while the charts are bound. It starts false
     * because httpResponse binds the plain rows first.
     */
    private boolean istable=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjc_ydba);
        lvTotal = (ListView) findViewById(R.id.lv_total);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        ivChange = (TextView) findViewById(R.id.iv_change);
        ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SjcActivity.this, SjcPersonActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, an SjcPersonActivity already in the task is
                // brought forward, and the activities above it are removed, instead of a new
                // instance being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // Ties the floating button to the list's scrolling so it reacts as the list moves.
        fab.attachToListView(lvTotal);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode. Starting from false, the first tap binds the charts,
                // shows the hori icon and sets true; the second tap rebinds the rows, shows the
                // row icon and sets false again.
                if(istable){

                    setList();
                    fab.setImageResource(R.mipmap.row);

                    istable=false;
                }
                else{

                    listtjt();
                    fab.setImageResource(R.mipmap.hori);
                    istable=true;
                }
            }
        });


        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTjsj = (TextView) findViewById(R.id.tv_tjsj);
        tvKssj = (TextView) findViewById(R.id.tv_kssj);
        tvJssj = (TextView) findViewById(R.id.tv_jssj);

        // The activity's own onClick handles the back image; no other view is registered with it.
        ivBack.setOnClickListener(this);
        getData();


    }

    private void getData() {

        Map<String,String> map = new HashMap();
        map.put("lbtype","dqsjctjlist");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml","getLbList",map,3);

    }


    /**
     * 服务器返回结果处理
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

                    String ydba = root.getString("ydbaKey");
                    Gson gson = new Gson();
                    TotalResponse totalListResponse = gson.fromJson(ydba, TotalResponse.class);
                    // The header values are not part of the reply. They are read from the "data"
                    // preferences with empty defaults, and only after the reply parses.
                    SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
                     tjsj = sharedPreferences.getString("tjsj", "");
                     kssj = sharedPreferences.getString("kssj", "");
                     jssj = sharedPreferences.getString("jssj", "");
                    tvTjsj.setText(tjsj);
                    tvKssj.setText(kssj);
                    tvJssj.setText(jssj);
                    // The rows are replaced in place, so both adapters, which are given this list,
                    // index the same data by position.
                    totalEntities.clear();
                    totalEntities.addAll(totalListResponse.getRows());

                } catch (JSONException e) {
                    // On a parse failure only the stack trace is printed. setList still runs with
                    // the earlier rows, and the header keeps its earlier text.
                    e.printStackTrace();
                }
                setList();
                break;
            default:
                break;
        }
    }


    private void setList() {
        TotalAdapter totalAdapter = new TotalAdapter(this, totalEntities);
        lvTotal.setAdapter(totalAdapter);
        totalAdapter.setOnTotalListListener(new TotalAdapter.TotalListener() {
            @Override
            public void onClick(int id, int position) {
                if (id == R.id.ll_item) {
                    // position indexes totalEntities directly, which holds because this list is
                    // the one passed to the adapter.
                    fydm = totalEntities.get(position).getFYDM();
                    // Rows whose FYDM is empty open nothing and leave the stored "fydm" as it was.
                    if (fydm.equals("")) {

                        return;
                    }

                    SharedPreferences sharedPreferences = getSharedPreferences("total", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("fydm", fydm);
                    // commit writes synchronously, so the value is already saved when
                    // TotalXqActivity starts.
                    edit.commit();

                    Intent intent = new Intent();
                    intent.setClass(SjcActivity.this, TotalXqActivity.class);
                    startActivity(intent);


                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void listtjt() {
        // A new chart adapter replaces the row adapter. It receives both the chart data built from
        // the rows and the rows themselves, so positions line up with totalEntities.
        ChartDataAdapter totalTableAdapter = new ChartDataAdapter(this,ChartDataAssembly.barAssembly(totalEntities), totalEntities);
        lvTotal.setAdapter(totalTableAdapter);
        totalTableAdapter.setOnTotalListListener(new ChartDataAdapter.TotalTableListener() {
            @Override
            public void onClick(int id, int position) {
                // Same hand-off as the row list, but here it is triggered by a click on the chart
                // view.
                if (id == R.id.chart) {
                    fydm = totalEntities.get(position).getFYDM();
                    if (fydm.equals("")) {
                        return;
                    }

                    SharedPreferences sharedPreferences = getSharedPreferences("total", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("fydm", fydm);
                    edit.commit();

                    Intent intent = new Intent();
                    intent.setClass(SjcActivity.this, TotalXqActivity.class);
                    startActivity(intent);
                }
            }
        });

    }
}
