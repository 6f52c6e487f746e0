/*
 * Lists a user's 添加 applications by status, with five tabs and a badge count per status. getTjsq
 * asks the tjy_mediationInfo_list action for one status with code 111, and httpResponse parses the
 * reply into the badges and tjsqList. setList then rebinds the ListView. deleteTjsq sends code
 * 123, and that reply triggers a reload of the tab held in bmxtUserClzt. Tapping a row opens
 * either the read-only web page or the edit fragment, which gets the row id through
 * SharedPreferences. The add button passes a fresh UUID the same way to the entry fragment.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.TjglAdapter;
import com.galbevo.net.cn.easysolve.avtivity.TjyCkWebActivity;
import com.galbevo.net.cn.easysolve.entity.Tjbl;
import com.galbevo.net.cn.easysolve.util.Util;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** 添加管理
 * */
public class TjglFragment extends BaseFragment implements View.OnClickListener{

    private View view;
    //控件
    private TextView tvDtj; //待提交（草稿）
    private TextView tvDsh; //待审核（保存并提交）
    private TextView tvBsqrbty; //办事渠道审核不通过（未完成立案）
    private TextView tvShtg; //审核通过
    private TextView tvShwtg; //审核未通过
    private ListView lvTjsq; //添加申请列表
    private ImageView ivBack; //返回按钮
    private TextView tvAdd; //右上角添加按钮
    /**
     * Starts as "1" for the first load. Tabs 1 to 3 set it, but tabs 4 and 5 do not, and a row tap
     * overwrites it with that row's status, so it does not reliably name the current tab.
     */
    private String tjzt = "1"; //提交状态
    /**
     * Every tab sets this. The reload after a delete (case 123) uses this value, not tjzt, so it
     * always names the selected tab.
     */
    private String bmxtUserClzt = "1";
    /**
     * Set only from the tapped row, and read together with tjzt to choose between the web page and
     * the edit fragment.
     */
    private String dqjd;//当前阶段
    /**
     * Id of the last tapped row; it is sent as both the id and the ajbs extra.
     */
    private String id_2; //添加申请id


    //Bean
    private List<Tjbl> tjsqList = new ArrayList<>(); //添加申请

    //自定义适配器
    private TjglAdapter tjglAdapter;

    //fragment切换
    private FragmentManager fragmentManager;
    /**
     * Begun anew for each navigation, because a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;

    //角标数量
    private TextView tvDtjNum, tvDshNum, tvBsqrbtyNum, tvShtgNum,tvShwtgNum, tvDsh2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tjgl,null);
        // The activity's manager, so replacing R.id.fragment swaps out this list fragment itself.
        fragmentManager = getActivity().getSupportFragmentManager(); //fragmentManager
        // initViews must run before the request, because the reply handler writes into the badge
        // views and the ListView it looks up.
        initViews();

        //请求接口
        getTjsq(tjzt); //获取tjzt状态为1的添加申请 ---用户请求
        return view;
    }

    /**
     * 调解员请求
     * @param bmxtUserClzt---添加状态
     * */
    private void getTjsq(String bmxtUserClzt) {
        // Asks for page 1 with a page size of 5000, so one request returns up to 5000 rows and no
        // further pages are fetched. The parameter hides the field of the same name, so the status
        // sent is whatever the caller passes. Code 111 routes the reply to the list branch of
        // httpResponse.
        Map<String, String> params = new HashMap<>();
        params.put("page","1");
        params.put("pageSize", "5000");
        params.put("tjzt", bmxtUserClzt);
        //请求
         httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "tjy_mediationInfo_list", params,111);
    }

    /**
     * http响应
     * */
    @Override
    public void httpResponse(Message msg) {
        // The base handling runs first, then the switch acts on this fragment's own codes.
        super.httpResponse(msg);
        // msg.what carries the code that was passed to httpRequst: 111 for a list load and 123 for
        // a delete.
        switch (msg.what){
            case 111: //请求添加状态列表
                try {
                    // getString throws if db, yb, dsh, shwtg or rows is absent. In that case
                    // the badges are not updated and the list is emptied.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    String dbNum = jsonObject.getString("db");
                    String ybNum = jsonObject.getString("yb");
                    String dshNum = jsonObject.getString("dsh");
                    String shwtgNum = jsonObject.getString("shwtg");
                    // Each count arrives as a string and is compared with "0". "0" hides the
                    // badge, and any other value, for example "7", makes it visible with that
                    // text.
                    if (dbNum.equals("0")){
                        tvDtjNum.setVisibility(View.GONE);
                    }else {
                        tvDtjNum.setVisibility(View.VISIBLE);
                        tvDtjNum.setText(dbNum);
                    }
                    if (ybNum.equals("0")){
                        tvDshNum.setVisibility(View.GONE);
                    }else {
                        tvDshNum.setVisibility(View.VISIBLE);
                        tvDshNum.setText(ybNum);
                    }
                    // The dsh count goes to tvDsh2 and the shwtg count goes to tvBsqrbtyNum.
                    if (dshNum.equals("0")){
                        tvDsh2.setVisibility(View.GONE);
                    }else {
                        tvDsh2.setVisibility(View.VISIBLE);
                        tvDsh2.setText(dshNum);
                    }
                    if (shwtgNum.equals("0")){
                        tvBsqrbtyNum.setVisibility(View.GONE);
                    }else {
                        tvBsqrbtyNum.setVisibility(View.VISIBLE);
                        tvBsqrbtyNum.setText(shwtgNum);
                    }
                    // rows is a JSON array string. Gson decodes it into Tjbl objects through a
                    // TypeToken, because List<Tjbl> alone loses its element type at runtime.
                    String rowsList = jsonObject.getString("rows"); //rows集合
                    List<Tjbl> list = gson.fromJson(rowsList, new TypeToken<List<Tjbl>>() {}.getType());
                    // The list is cleared and refilled in place rather than replaced, because the
                    // item listener set in setList reads tjsqList when a row is tapped.
                    tjsqList.clear();
                    tjsqList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The failure path still rebinds, so an empty list replaces whatever the
                    // previous tab showed.
                    tjsqList.clear();
                    setList();
                }
                break;
            // The reply body is not inspected; any message with code 123 leads to the reload.
            case 123: //删除添加申请--成功后请求接口
                getTjsq(bmxtUserClzt); //按当前状态重新获取添加申请
                break;
        }
    }

    /**
     * 删除添加申请
     * */
    public void deleteTjsq(String id){
        // The row is named only by its id, and code 123 sends the reply to the reload branch of
        // httpResponse.
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        //请求
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediationInfo_delete", params, 123);
    }

    /**
     * 适配器设置数据
     */
    private void setList() {
        // A new adapter and listener are built on every load, so the ListView always reflects the
        // current contents of tjsqList.
        tjglAdapter = new TjglAdapter(tjsqList, getActivity()); //自定义适配器
        lvTjsq.setAdapter(tjglAdapter); //设置适配器
        //列表点击事件
        lvTjsq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All three fields are copied from the tapped row, and the row's status overwrites
                // tjzt, which the first three tabs also set.
                tjzt = tjsqList.get(position).getTjzt(); //提交状态
                dqjd = tjsqList.get(position).getDqjd(); //当前阶段
                id_2 = tjsqList.get(position).getId(); //申请id
                // Taken together, the checks open the web page when tjzt is not null and is none
                // of "null", "", or "0", and, when it is "4", dqjd is "3". For example, tjzt "2"
                // with any dqjd goes to the web page. tjzt "4" with dqjd "2" goes to the edit
                // fragment, and so does tjzt "0".
                if (!"null".equals(tjzt) && tjzt != null && !"".equals(tjzt)
                        && (!"".equals(tjzt) || !"3".equals(dqjd))
                        && (!"4".equals(tjzt) || "3".equals(dqjd))
                        && !"0".equals(tjzt)) { //===>提交状态有效、不为"0"，且为"4"时当前阶段为"3"，跳至显示页面webview
                    // The row id is sent under both id and ajbs, together with a fixed ssdw value.
                    Intent intent = new Intent(getActivity(), TjyCkWebActivity.class);
                    intent.putExtra("id", id_2);
                    intent.putExtra("ajbs", id_2); //申请id即案件标识
                    intent.putExtra("ssdw", "1064020001"); //添加当事人：申请人
                    startActivity(intent);
                } else {
                    //传值
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("TjglTjdjModify", Context.MODE_PRIVATE).edit();
                    editor.putString("id", tjsqList.get(position).getId());
                    editor.commit();

                    // Replaces this list in the activity container; a later return builds a fresh
                    // list that starts again on tab 1.
                    transaction = fragmentManager.beginTransaction(); //修改
                    transaction.replace(R.id.fragment, new TjglTjdjModifyFragment()); //跳转
                    transaction.commit();
                }
            }

        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tvDtj = view.findViewById(R.id.tvDtj); //待提交（草稿）
        tvDsh = view.findViewById(R.id.tvDsh); //待审核（保存并提交）
        tvBsqrbty = view.findViewById(R.id.tvBsqrbty); //办事渠道审核不通过
        tvShtg = view.findViewById(R.id.tvShtg); //审核通过
        tvShwtg = view.findViewById(R.id.tvShwtg); //审核未通过
        // One badge per status; httpResponse sets their visibility and text after each load.
        tvDtjNum = view.findViewById(R.id.tvDtjNum); //带提交数量
        tvDshNum = view.findViewById(R.id.tvDshNum); //带审核数量
        tvBsqrbtyNum = view.findViewById(R.id.tvBsqrbtyNum); //办事渠道审核不通过数量
        tvShtgNum = view.findViewById(R.id.tvShtgNum); //审核通过数量
        tvShwtgNum = view.findViewById(R.id.tvShwtgNum); //审核未通过数量
        tvDsh2 = view.findViewById(R.id.tvDsh2); //待审核数量

        // The ListView is rebound by setList on every load rather than once here.
        lvTjsq = view.findViewById(R.id.lvTjsq); //添加申请列表
        ivBack = view.findViewById(R.id.ivBack); //返回按钮
        tvAdd = view.findViewById(R.id.tvAdd); //右上角添加按钮
        //点击事件
        tvDtj.setOnClickListener(this); //待提交（草稿）
        tvDsh.setOnClickListener(this); //待审核（保存并提交）
        tvBsqrbty.setOnClickListener(this); //办事渠道审核不通过
        tvShtg.setOnClickListener(this); //审核通过
        tvShwtg.setOnClickListener(this); //审核未通过
        ivBack.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab branch sets its status, fetches that status, and then marks itself selected
        // with the tjsq_style background and #137EC2 text. It also resets the other four tabs to
        // the unselected background and #AAAAAA text.
        if (v.getId() == R.id.tvDtj) { //点击--待提交（草稿）
            tjzt = "1";
            bmxtUserClzt = "1";
            getTjsq("1"); //获取tjzt为1的添加申请
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDtj.setTextColor(Color.parseColor("#137EC2"));
            tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
            tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
            tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
            tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
        }
        if (v.getId() == R.id.tvDsh) { //点击--待审核（保存并提交）
            tjzt = "2";
            bmxtUserClzt = "2";
            getTjsq("2"); //获取tjzt为2的添加申请
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
            tvDsh.setTextColor(Color.parseColor("#137EC2"));
            tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
            tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
            tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
        }
        if (v.getId() == R.id.tvBsqrbty) { //点击--办事渠道审核不通过(未完善立案项)
            tjzt = "3";
            bmxtUserClzt = "3";
            getTjsq("3"); //获取tjzt为3的添加申请
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
            tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
            tvBsqrbty.setTextColor(Color.parseColor("#137EC2"));
            tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
            tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
        }
        // Unlike the first three tabs, this branch and the next leave tjzt as it was.
        if (v.getId() == R.id.tvShtg) { //点击--审核通过
            // Like every tab, this one stores its status in bmxtUserClzt, so a delete made here
            // reloads the same tab.
            bmxtUserClzt = "4";
            getTjsq("4"); //获取tjzt为4的添加申请
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
            tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
            tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
            tvShtg.setTextColor(Color.parseColor("#137EC2"));
            tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
        }
        if (v.getId() == R.id.tvShwtg) { //点击--审核未通过
            bmxtUserClzt = "5";
            getTjsq("5"); //获取tjzt为5的添加申请
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_style));
            tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
            tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
            tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
            tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
            tvShwtg.setTextColor(Color.parseColor("#137EC2"));
        }
        if (v.getId() == R.id.ivBack) { //点击--返回
            // Util.Code picks the menu to return to: "1" or "2" gives TjdlFragmetThree, "3" gives
            // TjdlFragmetThreeBsqr, and "4" gives TjyTjdlFragmet. For null or any other value no
            // replace is added, the empty transaction is committed, and the screen stays.
            transaction = fragmentManager.beginTransaction();
            // Util.Code is checked for null before each equals call because it is the receiver of
            // that call.
            if (Util.Code!=null && Util.Code.equals("1")){
                //转场至菜单fragment
                transaction.replace(R.id.fragment,new TjdlFragmetThree());
            }else if (Util.Code!=null && Util.Code.equals("2")){
                //转场至菜单fragment
                transaction.replace(R.id.fragment,new TjdlFragmetThree());
            }else if (Util.Code!=null && Util.Code.equals("3")){
                //转场至菜单fragment
                transaction.replace(R.id.fragment,new TjdlFragmetThreeBsqr());
            }else if (Util.Code!=null && Util.Code.equals("4")){
                //转场至菜单fragment
                transaction.replace(R.id.fragment,new TjyTjdlFragmet());
            }
            //提交
            transaction.commit();
        }
        if (v.getId() == R.id.tvAdd) { //点击--添加（右上角按钮）
            // A new random UUID is made on every tap, so each add starts with a fresh case
            // identifier, even if an earlier one was never used.
            String ajbs = UUID.randomUUID().toString(); //生成UUID 案件标识
            //sp存储自动保存的Ajbs
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("TjglAjbs", Context.MODE_PRIVATE).edit();
            editor.putString("ajbs", ajbs);
            // commit is synchronous, so the ajbs value is in the TjglAjbs file before
            // TjglTjdjFragment is created.
            editor.commit();

            //fragmentManager
            transaction = fragmentManager.beginTransaction();
            //转场至详情页
            transaction.replace(R.id.fragment,new TjglTjdjFragment());
            //提交
            transaction.commit();
        }
    }
}
