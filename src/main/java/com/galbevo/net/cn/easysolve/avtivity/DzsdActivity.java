/*
 * Lists Dzsd rows from request.shtml in one ListView and lets the user drill down from a row to
 * its PDF. Each request passes a code to httpRequst, and httpResponse switches on that code to
 * parse the JSON "rows" with Gson and swap the ListView's adapter. On the llDsd tab (sdzt "2"), a
 * detail tap asks for a key, sends it with dzsd_redirect and then loads dzsd_info. On the llYsd
 * tab (sdzt "1"), a tap loads dzsd_info with the row's own password. Tapping a dzsd_info row opens
 * DzsdPdfShowActivity, and an ID check at start may hand off to CheckIdActivity.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.DzsdAdapter;
import com.galbevo.net.cn.easysolve.adapter.DzsdYsdAdapter;
import com.galbevo.net.cn.easysolve.adapter.DzsdYsdInfoAdapter;
import com.galbevo.net.cn.easysolve.entity.Dzsd;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DzsdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    //送达状态切换布局
    private LinearLayout llDsd;
    private LinearLayout llYsd;
    //文字
    private TextView tvDsd;
    private TextView tvYsd;
    //列表
    private ListView lvDzsd;
    //请求参数
    private String page="1";
    private String pageSize="20";
    /**
     * Tracks the selected tab, "2" for llDsd and "1" for llYsd; onClick updates it, but the
     * request calls pass the literal rather than reading this field.
     */
    private String sdzt="2";
    /**
     * password and id_2 are copied from the tapped row in setListYsd just before dzsd_info is
     * requested.
     */
    private String password;
    private String id_2;
    /**
     * miyao holds the key typed in the dialog and dzsdId the row chosen in setListDsd; both are
     * read again when the 444 reply triggers getYsdInfo.
     */
    private String miyao;
    private String dzsdId;

    //送达列表
    private List<Dzsd> dzsdList = new ArrayList<>();
    /**
     * dzsdList backs both tab adapters, so switching tabs replaces its contents; this second list
     * holds only dzsd_info rows.
     */
    private List<Dzsd> dzsdYsdList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzsd);
        //请求送达数据
        getDzsdDsd(page,pageSize,sdzt);
        initViews();
    }

    /**
     * 获取待送达列表
     */
    private void getDzsdDsd(String page, String pageSize, String sdzt) {
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("pageSize",pageSize);
        map.put("sdzt",sdzt);
        // Reply code 111 routes the rows to setListDsd; getDzsdYsd sends the same dzsd_yw call
        // with code 222, so its reply goes to setListYsd instead.
        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml","dzsd_yw",map,111);
    }

    @Override
    public void httpResponse(Message backMsg) {
        super.httpResponse(backMsg);
        switch (backMsg.what){
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(backMsg.obj.toString());
                    Gson gson=new Gson();
                    // Each list reply stores its ticket in the shared MyHttpDataHelp.ticket before
                    // the rows are parsed.
                    MyHttpDataHelp.ticket=jsonObject.getString("ticket");
                    // A missing "ticket" or "rows" key throws JSONException, and the list is then
                    // emptied.
                    List<Dzsd>list=gson.fromJson(jsonObject.getString("rows"),new TypeToken<List<Dzsd>>(){}.getType());
                    // The adapter and the click handlers index into dzsdList by position, so its
                    // contents must match the rows being shown.
                    dzsdList.clear();
                    dzsdList.addAll(list);
                    setListDsd();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dzsdList.clear();
                    setListDsd();
                }
                break;
            // Parses the same way as 111 but serves the llYsd tab: rows still go into dzsdList,
            // and setListYsd shows them with DzsdYsdAdapter.
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(backMsg.obj.toString());
                    Gson gson=new Gson();
                    MyHttpDataHelp.ticket=jsonObject.getString("ticket");
                    List<Dzsd>list=gson.fromJson(jsonObject.getString("rows"),new TypeToken<List<Dzsd>>(){}.getType());
                    dzsdList.clear();
                    dzsdList.addAll(list);
                    setListYsd();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dzsdList.clear();
                    setListYsd();
                }
                break;
            // This is the dzsd_info reply; unlike 111 and 222 it does not read the ticket, and a
            // parse failure leaves dzsdYsdList and the ListView unchanged.
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(backMsg.obj.toString());
                    Gson gson=new Gson();
                    List<Dzsd>list=gson.fromJson(jsonObject.getString("rows"),new TypeToken<List<Dzsd>>(){}.getType());
                    dzsdYsdList.clear();
                    dzsdYsdList.addAll(list);
                    setListYsdInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // This is the dzsd_redirect reply: the body is only checked for valid JSON, and if it
            // parses, dzsd_info is requested with the typed key (miyao) and the chosen row
            // (dzsdId); otherwise nothing follows.
            case 444:
                try {
                    JSONObject jsonObject = new JSONObject(backMsg.obj.toString());
                    Gson gson=new Gson();
                    getYsdInfo(page,pageSize,miyao,dzsdId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 147:
                try {
                    JSONObject jsonObject = new JSONObject(backMsg.obj.toString());
                    // Only a "flag" of "false" leaves the screen; any other value keeps it, and a
                    // missing key throws and is only logged.
                    if (jsonObject.getString("flag").equals("false")) {
                        //去获取身份证信息
                        startActivity(new Intent(DzsdActivity.this, CheckIdActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * This is the third use of the shared ListView: tapping a dzsd_info row passes its id to
     * DzsdPdfShowActivity as the "id" extra.
     */
    private void setListYsdInfo() {
        DzsdYsdInfoAdapter dzsdYsdInfoAdapter=new DzsdYsdInfoAdapter(dzsdYsdList,this);
        lvDzsd.setAdapter(dzsdYsdInfoAdapter);
        lvDzsd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(DzsdActivity.this, DzsdPdfShowActivity.class);
                intent.putExtra("id",dzsdYsdList.get(i).getId());
                startActivity(intent);
            }
        });
    }

    private void setListDsd() {
        DzsdAdapter dzsdAdapter=new DzsdAdapter(dzsdList,this);
        lvDzsd.setAdapter(dzsdAdapter);
        // All three adapters reuse this ListView, so the row-click listener set by setListYsd or
        // setListYsdInfo is cleared here; taps go through the adapter's DzsdListener instead.
        lvDzsd.setOnItemClickListener(null);
        dzsdAdapter.setOnDzsdListListener(new DzsdAdapter.DzsdListener() {
            @Override
            public void onClick(int viewid, int position) {
                // viewid tells which child view in the row was tapped; only the llDsdDetail area
                // leads on, while tvCfdx only prints to stdout.
                if (viewid==R.id.tvCfdx){
                    System.out.println("111111111111111");
                }else if (viewid==R.id.llDsdDetail){
                    // The row id is stored before the dialog opens because both the confirm
                    // callback and the later 444 reply read dzsdId.
                    dzsdId = dzsdList.get(position).getId();
                    showPopupWindow();
                }
            }
        });
    }

    private void showPopupWindow() {
        View view =View.inflate(DzsdActivity.this,R.layout.window_dzsd_password,null);
        final EditText myeditText =  view.findViewById(R.id.edit_my);
        // Confirm stores the typed text and sends it with dzsdId, so an empty entry is sent as an
        // empty password; cancel does nothing beyond the dialog's own dismissal.
        AlertDialog builder=new AlertDialog.Builder(this)
                .setTitle("密钥")
                .setView(view)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        miyao = myeditText.getText().toString();
                        miyao(dzsdId,miyao);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        builder.show();
    }

    /**
     * Sends the key under "password"; its reply, code 444, chains into getYsdInfo.
     */
    private void miyao(String id, String password) {
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("password",password);
        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml","dzsd_redirect",map,444);
    }

    private void setListYsd() {
            DzsdYsdAdapter dzsdYsdAdapter=new DzsdYsdAdapter(dzsdList,this);
            lvDzsd.setAdapter(dzsdYsdAdapter);
        lvDzsd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each row carries its own password, so this tab needs no dialog before dzsd_info.
                password = dzsdList.get(i).getPassword();
                id_2 = dzsdList.get(i).getId();
                getYsdInfo(page,pageSize,password,id_2);
            }
        });
    }

    /**
     * Reply code 333 fills dzsdYsdList and switches the ListView to DzsdYsdInfoAdapter.
     */
    private void getYsdInfo(String page, String pageSize, String password, String id_2) {
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("pageSize",pageSize);
        map.put("password",password);
        map.put("id",id_2);
        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml","dzsd_info",map,333);
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        // The ID check is sent before the views are bound; its 147 reply may finish this activity.
        checkIdFirst();
        this.ivBack=findViewById(R.id.ivBack);
        this.llDsd=findViewById(R.id.llDsd);
        this.llYsd=findViewById(R.id.llYsd);
        this.tvDsd=findViewById(R.id.tvDsd);
        this.tvYsd=findViewById(R.id.tvYsd);
        this.lvDzsd=findViewById(R.id.lvDzsd);
        //事件绑定
        ivBack.setOnClickListener(this);
        llDsd.setOnClickListener(this);
        llYsd.setOnClickListener(this);
    }

    //校验证件号码
    private void checkIdFirst() {
        // No parameters are sent, and unlike the other requests here this overload is given no
        // base URL.
        HashMap<String, Object> map = new HashMap<>();
        /**
         * 请求网络*/
        httpRequst("validate_zjhm",map,147);
    }


    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but each view id matches at most one of them.
        if (view.getId()==R.id.ivBack){
            finish();
        }
        if (view.getId()==R.id.llDsd){
            // Each tab sets the shared sdzt, colours its own label "#E71919" and sets the other
            // label to "#000000".
            sdzt="2";
            getDzsdDsd(page,pageSize,"2");
            tvDsd.setTextColor(Color.parseColor("#E71919"));
            tvYsd.setTextColor(Color.parseColor("#000000"));
        }
        if (view.getId()==R.id.llYsd){
            sdzt="1";
            getDzsdYsd(page,pageSize,"1");
            tvYsd.setTextColor(Color.parseColor("#E71919"));
            tvDsd.setTextColor(Color.parseColor("#000000"));
        }
    }

    private void getDzsdYsd(String page, String pageSize, String sdzt) {
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("pageSize",pageSize);
        map.put("sdzt",sdzt);
        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml","dzsd_yw",map,222);
    }
}
