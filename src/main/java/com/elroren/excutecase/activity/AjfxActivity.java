/*
 * Shows a case summary for the user's department and a per-row list below it, both filled from the
 * zxba_ajfx service. Two requests with empty parameters go to the same service name. Code 111
 * fills the summary counts and rate, and code 222 fills the list through AjfxAdapter. A loading
 * dialog opens with the list request and closes when the list is shown, when its JSON fails to
 * parse, or on login timeout. Tapping a summary row, or a nonzero count in a list row, opens one
 * of three detail activities with an lx extra, and list taps add the row's cbrbm.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.AjfxAdapter;
import com.elroren.excutecase.entity.CourtInfo;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案件分析
 */
public class AjfxActivity extends BaseActivity {

    private ListView listView;
    /**
     * Backing list for the adapter; each 222 response clears and refills this same instance.
     */
    private List<CourtInfo> ajfxLists = new ArrayList<>();
    /**
     * Loading dialog created in getAjfxList and closed in setList, on a 222 parse error or on code
     * 999998.
     */
    private Dialog mWeiboDialog;
    private ImageView ivBack;
    private LinearLayout llSa;
    private LinearLayout llZb;
    private LinearLayout llYj;
    private TextView tvBm;
    private TextView tvJal;
    private TextView tvJals;
    private TextView tvSa;
    private TextView tvZb;
    private TextView tvYj;
    private TextView tvSas;
    private TextView tvZbs;
    private TextView tvYjs;
    private String jal;
    private String jals;
    private String sa;
    private String sas;
    private String yj;
    private String yjs;
    private String zb;
    private String zbs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajfx_ydba);
        initViews();

    }

    private void initViews() {
        ivBack = (ImageView)findViewById(R.id.ivBack);
        tvJal= (TextView) findViewById(R.id.tvJal);
        tvSa= (TextView) findViewById(R.id.tvSa);
        tvZb= (TextView) findViewById(R.id.tvZb);
        tvYj= (TextView) findViewById(R.id.tvYj);
        tvJals= (TextView) findViewById(R.id.tvJals);
        tvSas= (TextView) findViewById(R.id.tvSas);
        tvZbs= (TextView) findViewById(R.id.tvZbs);
        tvYjs= (TextView) findViewById(R.id.tvYjs);
        tvBm= (TextView) findViewById(R.id.tvBm);
        listView = (ListView) findViewById(R.id.listView);
        llSa=(LinearLayout)findViewById(R.id.llSa);
        llZb=(LinearLayout)findViewById(R.id.llZb);
        llYj=(LinearLayout)findViewById(R.id.llYj);

        // Department name stored under basicInfo; the text is empty when nothing is saved.
        SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        tvBm.setText(sp.getString("department", ""));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Summary rows pass only lx, with the values xsjc, wj and yj respectively, and no cbrbm.
        llSa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AjfxActivity.this,AjfxXsajActivity.class);
                intent.putExtra("lx","xsjc");
                startActivity(intent);
            }
        });
        llZb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AjfxActivity.this,AjfxWjajActivity.class);
                intent.putExtra("lx","wj");
                startActivity(intent);
            }
        });
        llYj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AjfxActivity.this,AjfxYjajActivity.class);
                intent.putExtra("lx","yj");
                startActivity(intent);
            }
        });

        // The two requests differ only in the code passed to httpRequst, and that code, not the
        // service name, decides which branch of httpResponse handles each result.
        getAjfx();
        getAjfxList();
    }

    private void getAjfxList() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, Object> map = new HashMap<>();
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_ajfx", map, 222);
    }

    private void getAjfx() {
        Map<String, Object> map = new HashMap<>();
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_ajfx", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Unlike MainActivity, this screen is not finished, so it stays below the login
            // screen.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(AjfxActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(AjfxActivity.this, UseCarApplyLoginActivity.class));
                break;
            case 222:
                try {
                    JSONObject jsonObject =new JSONObject(msg.obj.toString());
                    Gson gson =new Gson();
                    // The list comes from the childList key; clearing and re-adding refills the
                    // existing list object instead of replacing the field.
                    List<CourtInfo> list = gson.fromJson(jsonObject.getString("childList"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    ajfxLists.clear();
                    ajfxLists.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dialog is closed here because setList, which normally closes it, is not
                    // reached.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
            case 111:
                try {
                    JSONObject jsonObject =new JSONObject(msg.obj.toString());
                    Gson gson =new Gson();
                    // Only the four summary views are filled, and the rate is wrapped in text, so
                    // deptJal "85" shows as 本部门结案率85%. A parse failure here is only printed and
                    // leaves the views unchanged.
                    tvYj.setText(jsonObject.getString("deptYj"));
                    tvSa.setText(jsonObject.getString("deptXsAndJc"));
                    tvZb.setText(jsonObject.getString("deptWj"));
                    tvJal.setText("本部门结案率"+jsonObject.getString("deptJal")+"%");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    private void setList() {
        // A new adapter is built and attached on each list response, and its click listener is set
        // after the adapter is on the ListView.
        AjfxAdapter adapter = new AjfxAdapter(ajfxLists,AjfxActivity.this);

        listView.setAdapter(adapter);
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        adapter.setOnAjfxListListener(new AjfxAdapter.AjfxListener() {
            @Override
            public void onClick(int id,int position) {
                // The listener receives the clicked view id and the row position. A count equal to
                // the string "0" is ignored, so a row whose getWj() is "0" does nothing when tvZbs
                // is tapped. Any other text, including an empty one, falls through and opens the
                // screen.
                if(id == R.id.tvSas && ajfxLists.get(position).getXsAndJc().equals("0")){
                    return;
                }
                if(id == R.id.tvZbs && ajfxLists.get(position).getWj().equals("0")){
                    return;
                }
                if(id == R.id.tvYjs && ajfxLists.get(position).getYj().equals("0")){
                    return;
                }
                // Each branch passes the row's cbrbm together with the same lx value the matching
                // summary row uses.
                if(id == R.id.tvSas){
                    Intent intent = new Intent(AjfxActivity.this,AjfxXsajActivity.class);
                    intent.putExtra("cbrbm",ajfxLists.get(position).getCbrbm());
                    intent.putExtra("lx","xsjc");
                    startActivity(intent);
                }else if(id == R.id.tvZbs){
                    Intent intent = new Intent(AjfxActivity.this,AjfxWjajActivity.class);
                    intent.putExtra("cbrbm",ajfxLists.get(position).getCbrbm());
                    intent.putExtra("lx","wj");
                    startActivity(intent);
                }else if(id == R.id.tvYjs){
                    Intent intent = new Intent(AjfxActivity.this,AjfxYjajActivity.class);
                    intent.putExtra("cbrbm",ajfxLists.get(position).getCbrbm());
                    intent.putExtra("lx","yj");
                    startActivity(intent);
                }
            }
        });
    }
}
