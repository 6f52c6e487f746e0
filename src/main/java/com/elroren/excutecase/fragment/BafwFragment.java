/*
 * Builds a case-handling dashboard: on creation it reads the user, court code and department from
 * the "basicInfo" preferences, binds the tiles and fires several requests through the base class's
 * httpRequst, each tagged with a number. httpResponse switches on that number to fill a
 * three-column menu grid, the year and current-month case counts with their rates, and the
 * unread-count badges. onStart repeats the badge requests each time the fragment becomes visible.
 * onClick opens a list activity for the tapped tile and passes the same user, court, department
 * and start date that the counts were fetched with. Those fields must therefore be filled before
 * any tile can be tapped.
 */
package com.elroren.excutecase.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.JcajActivity;
import com.elroren.excutecase.activity.JsxxActivity;
import com.galbevo.net.cn.ys.ktgg.KtggActivity;
import com.elroren.excutecase.activity.PdfListActivity;
import com.elroren.excutecase.activity.TxxxActivity;
import com.elroren.excutecase.activity.WaitingActivity;
import com.elroren.excutecase.activity.XsajActivity;
import com.elroren.excutecase.activity.YjajActivity;
import com.elroren.excutecase.activity.ZbajActivity;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.TitleAdater;
import com.elroren.excutecase.entity.ActivityTitleModle;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 办案服务
 * */
public class BafwFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; every findViewById in initViews goes through it, so initViews
     * may only run after onCreateView has inflated it.
     */
    private View view;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private String lx="xs";
    /**
     * xs, jc, zb, yj and jal hold the last count strings received; case 222 writes all five, then
     * case 111 overwrites xs, zb and yj with the month figures.
     */
    private String xs="";
    private String jc="";
    private String zb="";
    private String yj="";
    private String jal="";
    /**
     * Loading dialog created in ajtj and closed from several response branches in httpResponse;
     * each ajtj call replaces the reference with a new dialog.
     */
    private Dialog mWeiboDialog;
    private LinearLayout llKtgg;
    private LinearLayout llJc;
    private LinearLayout llZb;
    private LinearLayout llXs;
    private LinearLayout llJal;
    private LinearLayout llMonthXs;
    private LinearLayout llMonthZb;
    private LinearLayout llMonthYj;
    private TextView tvXs;
    private TextView tvJc;
    private TextView tvZb;
    private TextView tvJal;
    private TextView tvYj;
    /**
     * Sent as the "sxid" extra by every case-list tile in onClick; nothing here changes it from
     * "1".
     */
    private String type="1";
    /**
     * Set in ajtj to January 1 of the current year and passed to the year tiles; ajtj runs inside
     * onCreateView, so it is filled before any click can arrive.
     */
    private String ksrq0000;
    private String jsrq;
    private TextView tvMonth;
    private String ksrqMonth;
    private String ksrqYear;
    private TextView tvAllXs;
    private TextView tvAllJc;
    private TextView tvAllZb;
    private TextView tvAllJal;
    private TextView tvAllYj;
    private String ksrqNew;
    private TextView tvXsNew;
    private TextView tvZbNew;
    private TextView tvYjNew;
    private LinearLayout llYj;
    private LinearLayout llLacx;
    private LinearLayout llClcd;
    private LinearLayout llXgj;
    private LinearLayout llXzgxf;
    private TextView tvKtYcsqNum;
    private LinearLayout llSxbzxr;
    private LinearLayout llDbaj;
    private LinearLayout llTxxx;
    private LinearLayout llJsxx;
    /**
     * Written by both case 444 and case 1234, so it holds whichever of those responses came last.
     */
    private String txxxCount;
    private String userid;
    private String fydm;
    private TextView tvTxxxNum;
    private TextView tvJsxxNum;
    private String cbbmid;
    private LinearLayout llPdf;
    private TextView tvPdf;
    /**
     * Only assigned through setSjdm and only read by getitle.
     */
    private String sjdm;
    private RecyclerView recyclerView;
    private String cbbmbm;
    private String jalAll;
    private String jcAll;
    private String zbAll;
    private String yjAll;
    private String jsxxCount;
    private String xsAll;
    private String ycsqCount;

    public BafwFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the view is returned from this method.
        view=inflater.inflate(R.layout.fragment_bafw_ydba,null);
        SharedPreferences sp = getActivity().getSharedPreferences("basicInfo",
                Context.MODE_PRIVATE);
        // Missing keys fall back to "", so fydm is never null and the fydm.equals check in
        // initViews cannot throw.
        userid = sp.getString("id", "");
        fydm = sp.getString("fydm", "");
        cbbmid = sp.getString("deptNo", "");
        // initViews binds recyclerView, which the menu response in case 999 fills, so it is called
        // before getitle sends the menu request.
        initViews();
        getitle();
       return view;
    }

    /**
     * Must be called before onCreateView runs, because onCreateView calls getitle, which reads
     * sjdm; without it the menu request carries a null id.
     */
    public void setSjdm(String sjdm){
        this.sjdm=sjdm;
    }

    /*根据数据字典代码来查询相对应的菜单，以及下级节点*/
    public void getitle(){
        // The menu answer comes back in httpResponse under tag 999.
        Map map=new HashMap();
        map.put("id",sjdm);
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_getAuthority", map, 999);
    }
    private void initViews() {

        // Today's date in the default time zone as yyyy-MM-dd; characters 5–6 are the two-digit
        // month and 0–3 the year, so for a jsrq shaped YYYY-MM-DD, ksrqNew becomes YYYY-MM-01, the
        // first day of the current month.
        jsrq = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        //去掉年份
        ksrqMonth = jsrq.substring(5, 7);
        ksrqYear = jsrq.substring(0, 4);
        ksrqNew = ksrqYear + "-" + ksrqMonth + "-" + "01";
        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
        llMonthXs = (LinearLayout)view.findViewById(R.id.llMonthXs);
        llMonthZb = (LinearLayout)view.findViewById(R.id.llMonthZb);
        llMonthYj = (LinearLayout)view.findViewById(R.id.llMonthYj);
        tvKtYcsqNum = (TextView)view.findViewById(R.id.tvKtYcsqNum);

        llYj = (LinearLayout)view.findViewById(R.id.llYj);
        llXs = (LinearLayout)view.findViewById(R.id.llXs);
        llJc = (LinearLayout)view.findViewById(R.id.llJc);
        llZb = (LinearLayout)view.findViewById(R.id.llZb);
        llJal = (LinearLayout)view.findViewById(R.id.llJal);
        llKtgg = (LinearLayout)view.findViewById(R.id.llKtgg);
        llTxxx = (LinearLayout)view.findViewById(R.id.llTxxx);
        llDbaj = (LinearLayout)view.findViewById(R.id.llDbaj);
        llJsxx = (LinearLayout)view.findViewById(R.id.llJsxx);
        llPdf = (LinearLayout)view.findViewById(R.id.llPdf);

        tvAllXs = (TextView)view.findViewById(R.id.tvAllXs);
        tvAllJc= (TextView)view.findViewById(R.id.tvAllJc);
        tvAllZb= (TextView)view.findViewById(R.id.tvAllZb);
        tvAllYj= (TextView)view.findViewById(R.id.tvAllYj);
        tvAllJal= (TextView)view.findViewById(R.id.tvAllJal);
        // The PDF tile is made visible only when the court code matches; otherwise it keeps the
        // visibility set in the layout.
        if(fydm.equals("M1O")){
            llPdf.setVisibility(View.VISIBLE);
        }

        tvXs = (TextView)view.findViewById(R.id.tvXs);
        tvJc= (TextView)view.findViewById(R.id.tvJc);
        tvZb= (TextView)view.findViewById(R.id.tvZb);
        tvYj= (TextView)view.findViewById(R.id.tvYj);
        tvJal= (TextView)view.findViewById(R.id.tvJal);

        tvXsNew= (TextView)view.findViewById(R.id.tvXsNew);
        tvZbNew= (TextView)view.findViewById(R.id.tvZbNew);
        tvYjNew= (TextView)view.findViewById(R.id.tvYjNew);
        tvMonth= (TextView)view.findViewById(R.id.tvMonth);
        tvTxxxNum= (TextView)view.findViewById(R.id.tvTxxxNum);
        tvJsxxNum= (TextView)view.findViewById(R.id.tvJsxxNum);
        tvPdf= (TextView)view.findViewById(R.id.tvPdf);
        // The PDF label starts hidden, and nothing in this class shows it again.
        tvPdf.setVisibility(View.INVISIBLE);
        // Same month digits as ksrqMonth, shown with the 月 suffix as the heading of the month row.
        String substring = jsrq.substring(5, 7);
        tvMonth.setText(substring+"月");
        llYj.setOnClickListener(this);
        llXs.setOnClickListener(this);
        llJc.setOnClickListener(this);
        llZb.setOnClickListener(this);
        llJal.setOnClickListener(this);
        llKtgg.setOnClickListener(this);
        llTxxx.setOnClickListener(this);
        llJsxx.setOnClickListener(this);
        llDbaj.setOnClickListener(this);

        llMonthXs.setOnClickListener(this);
        llMonthZb.setOnClickListener(this);
        llMonthYj.setOnClickListener(this);
        llPdf.setOnClickListener(this);
        // ajtj goes first because it creates the loading dialog that the later response handlers
        // close; the six responses themselves are handled in whatever order they arrive.
        ajtj(ksrqNew,jsrq);
        ajtjAll(ksrqNew,jsrq);
        ajtjNew(ksrqNew,jsrq);
        getTxxx();
        getJsxx();
        getYcsq();
    }

    /*
     * 案件统计（全年）
     * */
    private void ajtjAll(String ksrqNew, String jsrq) {

        // Covers January 1 through today, the same range as ajtj, but calls zxba_ajtj with both
        // court code and department; its answer, tag 223, fills the tvAll row.
        Map map=new HashMap();
        map.put("ksrq",ksrqYear+"-01-01");
        map.put("jsrq",jsrq);
        map.put("fydm",fydm);
        map.put("cbbmbm",cbbmid);
        httpRequst(ConfigUtil.getHttpUrl(),"zxba_ajtj",map,223);
    }

    @Override
    public void onStart() {
        // On first display these run right after the identical calls in initViews, so each badge
        // receives two responses, and the later one sets its text.
        super.onStart();
        getTxxx();
        getJsxx();
        // The 1234 response writes tvKtYcsqNum, the same badge that getYcsq's 333 response writes,
        // so whichever arrives later decides what it shows.
        getgg();
    }

    /*
     * 接收信息列表统计
     * */
    private void getJsxx() {
        // Differs from getTxxx only in lx ("2" here, "1" there); onClick opens JsxxActivity with
        // the same three filters, so the badge counts what that list shows.
        Map map=new HashMap();
        map.put("checkType","3");
        map.put("lx","2");
        map.put("readFlag","0");
        httpRequst(ConfigUtil.getHttpUrl(),"zxydba_jstxCount",map,555);
    }
    /*开庭公告*/
    private void getgg(){
        // Same endpoint as getTxxx and getJsxx but with no filters; handled under tag 1234.
        HashMap map = new HashMap();
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_jstxCount", map, 1234);
    }
    /*
     * 通行信息列表统计
     * */
    private void getTxxx() {

        Map map=new HashMap();
        map.put("checkType","3");
        map.put("lx","1");
        map.put("readFlag","0");
        httpRequst(ConfigUtil.getHttpUrl(),"zxydba_jstxCount",map,444);
    }
    /*异常申请*/
    private void getYcsq(){
        HashMap map = new HashMap();
        // No parameters; the count comes back under tag 333.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_ycsq_count", map, 333);
    }

    /*
     * 案件统计（本月）
     * */
    private void ajtjNew(String ksrqNew, String jsrq) {

        // Runs from the first of the month through today, with the court code but no department;
        // the answer arrives under tag 111.
        Map map=new HashMap();
        map.put("ksrq",ksrqNew);
        map.put("jsrq",jsrq);
        map.put("fydm",fydm);
        httpRequst(ConfigUtil.getHttpUrl(),"zxba_self_ajtj",map,111);
    }



    /*
     * 案件统计
     * */
    private void ajtj(String ksrq, String jsrq) {

        // Stored so the year tiles in onClick can pass the same start date the counts used.
        ksrq0000 = ksrqYear+"-01-01";
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "数据请求中...");
        Map map=new HashMap();
        // Same yearly range as ajtjAll, but it calls zxba_self_ajtj with only the department; the
        // answer, tag 222, fills the tvXs row.
        map.put("ksrq",ksrqYear+"-01-01");
        map.put("jsrq",jsrq);
        map.put("cbbmbm",cbbmid);
        httpRequst(ConfigUtil.getHttpUrl(),"zxba_self_ajtj",map,222);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        // The base handler runs first; any tag without a case here is ignored.
        switch (message.what){
            case 999://菜单
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    Gson gson=new Gson();
                    // "rows" must hold a JSON array; the TypeToken keeps the List element type,
                    // which Gson needs to build ActivityTitleModle objects. A missing key throws
                    // JSONException and shows the failure toast.
                    List<ActivityTitleModle> mList = gson.fromJson(object.getString("rows"), new TypeToken<List<ActivityTitleModle>>(){}.getType());
                    // Three columns stacked vertically; each menu response installs a fresh layout
                    // manager and adapter, replacing the previous grid.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    TitleAdater titleAdater = new TitleAdater(mList, getActivity());
                    recyclerView.setAdapter(titleAdater);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 223://全年
                try {
                    JSONObject object1=new JSONObject(message.obj.toString());
                    Gson gson=new Gson();
                    // Only the string "true" counts as success; the counts come from xscount,
                    // jccount, wjcount (shown in the Zb cell), yjcount and jal.
                    if(object1.getString("flag").equals("true")){
                        xsAll = object1.getString("xscount");
                        jcAll = object1.getString("jccount");
                        zbAll = object1.getString("wjcount");
                        yjAll = object1.getString("yjcount");
                        jalAll = object1.getString("jal");
                        // "---" means no rate and is shown as is. Otherwise jal is a fraction
                        // turned into a rounded percent, e.g. "0.856" → 85.6 → 86 → "86%", and "1"
                        // → "100%".
                        if(jalAll.equals("---")){
                            tvAllXs.setText(xsAll);
                            tvAllJc.setText(jcAll);
                            tvAllZb.setText(zbAll);
                            tvAllYj.setText(yjAll);
                            tvAllJal.setText("---");
                            // In this case only the "---" branch closes the loading dialog.
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                        }else{
                            Double daoBilv = Double.parseDouble(jalAll);
                            long round = Math.round(daoBilv*100);
                            String bfb = String.valueOf(round);
                            tvAllXs.setText(xsAll);
                            tvAllJc.setText(jcAll);
                            tvAllZb.setText(zbAll);
                            tvAllYj.setText(yjAll);
                            tvAllJal.setText(bfb+"%");
                        }
                    }else {
                        // On failure only the rate cell is reset; the four count cells keep
                        // whatever they showed before.
                        tvAllJal.setText("---");
                        Toast.makeText(getActivity(),"暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222://本年
                try {
                    JSONObject object1=new JSONObject(message.obj.toString());
                    Gson gson=new Gson();
                    // Same parsing and percent rule as case 223, but the values go to the tvXs row
                    // and the shared xs…jal fields.
                    if(object1.getString("flag").equals("true")){
                        xs = object1.getString("xscount");
                        jc = object1.getString("jccount");
                        zb = object1.getString("wjcount");
                        yj = object1.getString("yjcount");
                        jal = object1.getString("jal");
                        if(jal.equals("---")){
                            tvXs.setText(xs);
                            tvJc.setText(jc);
                            tvZb.setText(zb);
                            tvYj.setText(yj);
                            tvJal.setText("---");
                        }else{
                            Double daoBilv = Double.parseDouble(jal);
                            long round = Math.round(daoBilv*100);
                            String bfb = String.valueOf(round);
                            tvXs.setText(xs);
                            tvJc.setText(jc);
                            tvZb.setText(zb);
                            tvYj.setText(yj);
                            tvJal.setText(bfb+"%");
                        }
                    }else {
                        tvJal.setText("---");
                        // Here the dialog is closed only on failure; a successful year response
                        // leaves it for the month handler to close.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(getActivity(),"暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 111://本月
                try {
                    JSONObject object1=new JSONObject(message.obj.toString());
                    Gson gson=new Gson();
                    if(object1.getString("flag").equals("true")){
                        // The month response carries no jc or jal to read; these assignments
                        // replace the year values of xs, zb and yj stored by case 222.
                        xs = object1.getString("xscount");
                        zb = object1.getString("wjcount");
                        yj = object1.getString("yjcount");
                        tvXsNew.setText(xs);
                        tvZbNew.setText(zb);
                        tvYjNew.setText(yj);
                        // Case 111 closes the dialog on every path, including a JSON error.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(getActivity(),"暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
            case 999998:
                // None of this fragment's requests uses tag 999998. It closes the dialog, shows
                // the timeout toast and opens the login screen, but this fragment stays open
                // behind it.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(getActivity(), "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), UseCarApplyLoginActivity.class);
                startActivity(intent);
                break;
            case 333://异常申请
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    Gson gson = new Gson();
                    if (object.getString("flag").equals("true")) {
                        ycsqCount = object.getString("count");
                        // The badge is hidden only when the count is exactly the string "0"; any
                        // other value is shown as sent.
                        if (ycsqCount.equals("0")) {
                            tvKtYcsqNum.setVisibility(View.INVISIBLE);
                        } else {
                            tvKtYcsqNum.setVisibility(View.VISIBLE);
                            tvKtYcsqNum.setText(ycsqCount);
                        }
                    } else {
                        // A failed count shows "--" in place of a number.
                        tvKtYcsqNum.setText("--");
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 444://通信信息
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    Gson gson=new Gson();
                    // Same rule as case 333 for the tvTxxxNum badge, but a failed flag leaves the
                    // badge unchanged and only closes the dialog and shows a toast.
                    if(object.getString("flag").equals("true")){
                        txxxCount = object.getString("count");
                        if(txxxCount.equals("0")){
                            tvTxxxNum.setVisibility(View.INVISIBLE);
                        }else{
                            tvTxxxNum.setVisibility(View.VISIBLE);
                            tvTxxxNum.setText(txxxCount);
                        }
                    }else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(getActivity(),"暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 555://接收信息列表
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    Gson gson = new Gson();
                    // Same show-or-hide rule applied to the tvJsxxNum badge.
                    if (object.getString("flag").equals("true")) {
                        jsxxCount = object.getString("count");
                        if (jsxxCount.equals("0")) {
                            tvJsxxNum.setVisibility(View.INVISIBLE);
                        } else {
                            tvJsxxNum.setVisibility(View.VISIBLE);
                            tvJsxxNum.setText(jsxxCount);
                        }
                    } else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
                case 1234://开庭公告
                    try
                    {
                        JSONObject object = new JSONObject(message.obj.toString());
                        // This case has no else branch, so a failed flag leaves tvKtYcsqNum as it
                        // was and shows no toast.
                        if(object.getString("flag").equals("true")){
                            txxxCount = object.getString("count");
                            if(txxxCount.equals("0")){
                                tvKtYcsqNum.setVisibility(View.INVISIBLE);
                            }else{
                                tvKtYcsqNum.setVisibility(View.VISIBLE);
                                tvKtYcsqNum.setText(txxxCount);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                   break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.llKtgg://开庭公告
                // The Ktgg list opens with no extras.
                intent=new Intent(getActivity(), KtggActivity.class);
                startActivity(intent);
                break;
            case R.id.llTxxx://通行信息
                intent=new Intent(getActivity(), TxxxActivity.class);
                // These extras repeat the filters of getTxxx, so the list matches the badge count.
                intent.putExtra("checkType","3");
                intent.putExtra("lx","1");
                intent.putExtra("readFlag","0");
                startActivity(intent);
                break;
            case R.id.llDbaj://待办案件
                intent=new Intent(getActivity(), WaitingActivity.class);
                startActivity(intent);
                break;
            case R.id.llJsxx://接收消息
                intent=new Intent(getActivity(), JsxxActivity.class);
                intent.putExtra("checkType","3");
                intent.putExtra("lx","2");
                intent.putExtra("readFlag","0");
                startActivity(intent);
                break;
            case R.id.llYj:
                intent = new Intent(getActivity(), YjajActivity.class);
                // Year list: ksrq0000 is the start date; userid, department, sxid, court code and
                // sf "1" go along with it.
                intent.putExtra("userid", userid);
                intent.putExtra("ksrq0000", ksrq0000);
                intent.putExtra("cbbmbm", cbbmid);
                intent.putExtra("sxid", type);
                intent.putExtra("fydm", fydm);
                intent.putExtra("sf", "1");
                startActivity(intent);
                break;
            // The new-case, carried-over and in-progress lists also get the department id. So
            // does the yearly list opened from llYj.
            case R.id.llXs://新收案件
                intent = new Intent(getActivity(), XsajActivity.class);
                intent.putExtra("ksrq0000", ksrq0000);
                intent.putExtra("userid", userid);
                intent.putExtra("cbbmbm", cbbmid);
                intent.putExtra("sxid", type);
                intent.putExtra("fydm", fydm);
                intent.putExtra("sf", "1");
                startActivity(intent);
                break;
            case R.id.llJc://结存案件
                intent = new Intent(getActivity(), JcajActivity.class);
                intent.putExtra("ksrq0000", ksrq0000);
                intent.putExtra("userid", userid);
                intent.putExtra("sxid", type);
                intent.putExtra("cbbmbm", cbbmid);
                intent.putExtra("fydm", fydm);
                intent.putExtra("sf", "1");
                startActivity(intent);
                break;
            case R.id.llZb://在办案件
                intent = new Intent(getActivity(), ZbajActivity.class);
                intent.putExtra("ksrq0000", ksrq0000);
                intent.putExtra("userid", userid);
                intent.putExtra("sxid", type);
                intent.putExtra("cbbmbm", cbbmid);
                intent.putExtra("fydm", fydm);
                intent.putExtra("sf", "1");
                startActivity(intent);
                break;
            case R.id.llJal://结案率

                break;
            case R.id.llMonthXs:
                // The month tiles send the start date under the key "ksrqNew" rather than
                // "ksrq0000", with the same other extras as the year tiles.
                intent = new Intent(getActivity(), XsajActivity.class);
                intent.putExtra("ksrqNew", ksrqNew);
                intent.putExtra("userid", userid);
                intent.putExtra("cbbmbm", cbbmid);
                intent.putExtra("sxid", type);
                intent.putExtra("fydm", fydm);
                intent.putExtra("sf", "1");
                startActivity(intent);
                break;
            case R.id.llMonthZb:
                intent = new Intent(getActivity(), ZbajActivity.class);
                intent.putExtra("ksrqNew", ksrqNew);
                intent.putExtra("userid", userid);
                intent.putExtra("sxid", type);
                intent.putExtra("cbbmbm", cbbmid);
                intent.putExtra("fydm", fydm);
                intent.putExtra("sf", "1");
                startActivity(intent);
                break;
            case R.id.llMonthYj:
                intent = new Intent(getActivity(), YjajActivity.class);
                intent.putExtra("ksrqNew", ksrqNew);
                intent.putExtra("userid", userid);
                intent.putExtra("cbbmbm", cbbmid);
                intent.putExtra("sxid", type);
                intent.putExtra("fydm", fydm);
                intent.putExtra("sf", "1");
                startActivity(intent);
                break;
                case R.id.llPdf:
                    // The PDF list opens with no extras; it can only be tapped while llPdf is
                    // visible.
                    Intent intent1 = new Intent(getActivity(), PdfListActivity.class);
                    startActivity(intent1);
                    break;
        }
    }

}
