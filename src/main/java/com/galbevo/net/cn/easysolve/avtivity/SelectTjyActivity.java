/*
 * Lets the user pick a mediator from user_list rows matching jflxmc as scly, then hands the choice
 * to SelectTjyWebActivity. onCreate reads the case extras, shows a loading dialog and fires three
 * requests: the user list (111), the big-area list (222) and a save of the case details (879). A
 * side popup holds two area grids: picking a big area loads its small areas (333) and re-filters
 * the users by that area, while picking a small area re-filters again and closes the popup. Each
 * user-list reply replaces tjyList and rebuilds the list adapter.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.AreaAdapter;
import com.galbevo.net.cn.easysolve.adapter.SelectTjyAdapter;
import com.galbevo.net.cn.easysolve.adapter.SmallAreaAdapter;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.entity.Tjy;
import com.galbevo.net.cn.easysolve.util.SelectedNavItem;
import com.galbevo.net.cn.easysolve.util.SelectedNavItemTwo;
import com.elroren.excutecase.util.WeiboDialogUtils;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectTjyActivity extends BaseActivity {

    /**
     * Case values from the launching Intent; ajbs is passed on as the id extra when a user is
     * picked.
     */
    private String ajbs, jflx, jflxmc, sqsx, jfms;
    private ImageView ivBack;
    private ListView lvSelectTjy;
    private TextView ivShaiXuan, tvSmall, tvBig;
    private List<Tjy> tjyList = new ArrayList<>();
    private List<Area> bareaList = new ArrayList<>();
    private List<Area> sareaList = new ArrayList<>();

    private PopupWindow mPopWindow;
    private RecyclerView rvSmall, rvBig;
    private Dialog mWeiboDialog;
    private String uid, name;
    private String id;

    /**
     * Id of the big area last picked, stored by getSmallArea and used by getNewList as its
     * fallback areaCode.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tjy);
        // Takes the jflx extra when present, otherwise the value saved under jflx in the Jflx
        // preferences, or an empty string.
        jflx = getIntent().hasExtra("jflx") ? getIntent().getStringExtra("jflx") : getSharedPreferences("Jflx", 0).getString("jflx", "");
        ajbs = getIntent().getStringExtra("ajbs");
        jflxmc = getIntent().getStringExtra("jflxmc");
        sqsx = getIntent().getStringExtra("sqsx");
        jfms = getIntent().getStringExtra("jfms");
        // Closed when the first user list reply arrives, whether or not it parses.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中");
        initViews();
        getTjy();
        getArea();
        save(ajbs, jflx, jfms, sqsx, jflxmc);
    }

    /**
     * Posts the case details as sqr_mediationInfo_save with tjly 7; onCreate passes jfms as jfjyqk
     * and sqsx as dsrsqsx. Its reply, code 879, is only parsed, and nothing is read from it.
     */
    private void save(String ajbs, String jflx, String jfjyqk, String dsrsqsx, String jflxmc) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ajbs", ajbs);
        paramsMap.put("jflx", jflx);
        paramsMap.put("jflxmc", jflxmc);
        paramsMap.put("jfjyqk", jfjyqk);
        paramsMap.put("dsrsqsx", dsrsqsx);
        paramsMap.put("tjly", "7");
        httpRequst(MyHttpDataHelp.yjbaseUrl
                        + "/request.shtml",
                "sqr_mediationInfo_save", paramsMap, 879);

    }

    /**
     * Same service as getSmallArea but with no sjid; the reply comes back under code 222 and fills
     * bareaList for the big-area grid.
     */
    private void getArea() {
        HashMap<String, String> maps = new HashMap<String, String>();
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "area_code_list", maps, 222);
    }

    /**
     * Asks for up to 1000 users in one page, filtered only by scly set to jflxmc.
     */
    private void getTjy() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", "1");
        maps.put("pageSize", "1000");
        maps.put("scly", jflxmc);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "user_list", maps, 111);
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        lvSelectTjy = findViewById(R.id.lvSelectTjy);
        ivShaiXuan = findViewById(R.id.ivShaiXuan);
        ivShaiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showPopupWindow() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_area, null);
        mPopWindow = new PopupWindow(contentView, 800, ViewGroup.LayoutParams.MATCH_PARENT, true);
        /* 设置弹出窗口特征 */
        mPopWindow.setContentView(contentView);

        tvBig = contentView.findViewById(R.id.tvSelectBig);
        tvSmall = contentView.findViewById(R.id.tvSelectSmall);
        rvBig = contentView.findViewById(R.id.RvLieBiaoBig);
        rvSmall = contentView.findViewById(R.id.RvLieBiaoSmall);
        // An empty drawable background is set; on older Android releases a PopupWindow needs one
        // to close on outside touches.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //大区
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvBig.setLayoutManager(gridLayoutManager);
        AreaAdapter myAdapter = new AreaAdapter(bareaList, this);
        rvBig.setAdapter(myAdapter);
        // A big-area pick leaves the popup open so a small area can be chosen next, and starts two
        // requests: the small areas under it (333) and the users for it (111).
        myAdapter.setOnAreaListListener(new AreaAdapter.AreaListener() {
            @Override
            public void onClick(int viewId, int position) {
                if (viewId == R.id.tvArea) {
                    tvBig.setText(bareaList.get(position).getName());
                    // The big grid's position goes to SelectedNavItem and the small grid's to
                    // SelectedNavItemTwo, so the two selections are kept apart.
                    SelectedNavItem.setSlectedNavItem(position);
                    myAdapter.notifyDataSetChanged();
                    getSmallArea(bareaList.get(position).getId());
                    getNewList(bareaList.get(position).getId(), jflxmc);
                }
            }
        });

        // 这里设置显示PopuWindow
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_alzy, null);
        // Dims the activity to half opacity while the popup is open; the dismiss listener restores
        // it to 1.
        AlzyActivity.setBackgroundAlpha(this, 0.5f);
        //设置popWindow的显示和消失动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (SelectTjyActivity.this != null) {
                    //当popWindow消失的时候，将背景透明度改回来
                    AlzyActivity.setBackgroundAlpha(SelectTjyActivity.this, 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.RIGHT, 0, 0);


    }

    /**
     * Stores areaCode in code, then asks for the areas whose sjid is that code; the reply arrives
     * under code 333.
     */
    private void getSmallArea(String areaCode) {
        HashMap<String, String> maps = new HashMap<String, String>();
        code=areaCode;
        maps.put("sjid", areaCode);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "area_code_list", maps, 333);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The local list has the same name as the field and the method tjyList, so the
                    // field is reached through this.
                    List<Tjy> tjyList = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<Tjy>>() {
                    }.getType());
                    this.tjyList.clear();
                    this.tjyList.addAll(tjyList);
                    tjyList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<Area> bareaList = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    // Rebuilt on each reply with an 全部 entry first whose id is never set here.
                    this.bareaList.clear();
                    Area area = new Area();
                    area.setName("全部");
                    this.bareaList.add(area);
                    this.bareaList.addAll(bareaList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<Area> bareaList = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    this.sareaList.clear();
                    Area area = new Area();
                    area.setName("全部");
                    this.sareaList.add(area);
                    this.sareaList.addAll(bareaList);
                    // The small grid is built only when this reply arrives, so it stays empty
                    // until a big area has been picked.
                    setSmallList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 879:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setSmallList() {
        //小区
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvSmall.setLayoutManager(gridLayoutManager);
        SmallAreaAdapter myAdapter = new SmallAreaAdapter(sareaList, this);
        rvSmall.setAdapter(myAdapter);
        myAdapter.setOnAreaListListener(new SmallAreaAdapter.AreaListener() {
            @Override
            public void onClick(int viewId, int position) {
                if (viewId == R.id.tvArea) {
                    tvSmall.setText(sareaList.get(position).getName());
                    SelectedNavItemTwo.setSlectedNavItem(position);
                    myAdapter.notifyDataSetChanged();
                    getNewList(sareaList.get(position).getId(), jflxmc);

                    mPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * When the picked small area's id is null or empty, the query falls back to code, the big area
     * from getSmallArea; e.g. pick big area A, then a small entry with an empty id, and areaCode
     * is A.
     */
    private void getNewList(String areaCode,String scly) {
        Map<String, String> maps = new HashMap<>();
        if(areaCode==null||areaCode.equals(""))
        maps.put("areaCode", code);
        else
        maps.put("areaCode", areaCode);
        maps.put("scly",scly);
        maps.put("page", "1");
        maps.put("pageSize", "1000");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "user_list", maps, 111);
    }

    /**
     * Runs on each user-list reply and builds a new adapter over tjyList. Tapping a row's
     * llSelectTjy view opens SelectTjyWebActivity with ajbs as id and the user's id and loginname
     * as uid and name.
     */
    private void tjyList() {
        SelectTjyAdapter selectTjyAdapter = new SelectTjyAdapter(tjyList, this);
        lvSelectTjy.setAdapter(selectTjyAdapter);
        selectTjyAdapter.setOnTjyListListener((viewId, position) -> {
            if (viewId == R.id.llSelectTjy) {
                Intent intent = new Intent(this, SelectTjyWebActivity.class);
                intent.putExtra("id", ajbs);
                intent.putExtra("uid", tjyList.get(position).getId());
                intent.putExtra("name", tjyList.get(position).getLoginname());
                startActivity(intent);
            }
        });
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }
}
