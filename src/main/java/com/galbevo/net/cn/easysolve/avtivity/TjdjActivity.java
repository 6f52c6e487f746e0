/*
 * Runs a screen for entering a case registration whose case key, ajbs, is read from the "Ajbs"
 * preferences. The user picks a dispute type from a server list and types a description and
 * requested items in full-screen popups. Every popup dismissal sends all current values to the
 * server with "sqr_mediationInfo_save". A "sqr_check_num" request returns counts for the parties
 * and materials, which colour the row labels and decide whether the next screen may open. Each
 * httpRequst call passes a numeric tag (111, 222, 333 or 999), and httpResponse switches on that
 * tag as msg.what. The text fields jflx, jflxmc, jfms and sqsx are shared state between the
 * popups, the save call and the check handler.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.JflxAdapter;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjdjActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private LinearLayout llJflx;
    private LinearLayout llJfms;
    private LinearLayout llSqsx;
    private LinearLayout llSqrxx;
    private LinearLayout llBsqrxx;
    private LinearLayout llDlrxx;
    private LinearLayout llZjcl;
    private LinearLayout llSfcl;
    private PopupWindow mPopWindow;
    private ListView lvJflx;
    private TextView tvJflx,tvSave,tvJfmsColor,tvSqsxColor,tvSqrColor,tvBsqrColor,tvSfclColor,tvZjclColor;
    private EditText etJfms,etSqsx;
    /**
     * Code of the chosen dispute type, taken from Area.getDm in setList; null until an item is
     * picked.
     */
    private String jflx;
    private String jfms=null;
    /**
     * Display name of the chosen type (Area.getDmms); the null-or-empty test on it marks "no type
     * chosen" in the onClick and 333 checks.
     */
    private String jflxmc=null;
    private String sqsx;
    /**
     * Case key read in onCreate; it is the empty string when the preference is absent, and it is
     * sent with every request.
     */
    private String ajbs;
    /**
     * Filled only by the 111 response; setList indexes it by list position, so it must keep the
     * same order as the adapter.
     */
    private List<Area> areaList = new ArrayList<>();
    /**
     * Counts from the 333 response, kept as strings; "0" means nothing has been added for that
     * item.
     */
    private String zjcl;
    private String sfcl;
    private String sqr;
    private String bsqr;
    private LinearLayout llSave;
    private LinearLayout llSelectTjy;
    /**
     * Set only when the launching intent carries "znwd"; in that case onResume skips the status
     * check.
     */
    private String znwd;
    /**
     * Remembered by getdsrcount so that the 999 response can forward the same value to the next
     * screen.
     */
    private String ssdw;
    /**
     * Set only by the select button after its local checks pass; it tells the 333 handler to open
     * the next screen rather than only recolour, and it is cleared on each 333 response.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tjdj);
        SharedPreferences sharedPreferences = getSharedPreferences("Ajbs", MODE_PRIVATE);
        ajbs = sharedPreferences.getString("ajbs", "");
        initViews();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        llJflx = findViewById(R.id.llJflx);
        llJfms = findViewById(R.id.llJfms);
        llSqsx = findViewById(R.id.llSqsx);
        llSqrxx = findViewById(R.id.llSqrxx);
        llBsqrxx = findViewById(R.id.llBsqrxx);
        llDlrxx = findViewById(R.id.llDlrxx);
        llZjcl = findViewById(R.id.llZjcl);
        llSfcl = findViewById(R.id.llSfcl);
        tvJflx = findViewById(R.id.tvJflx);
        llSave = findViewById(R.id.llSave);
        tvJfmsColor = findViewById(R.id.tvJfmsColor);
        tvSqsxColor = findViewById(R.id.tvSqsxColor);
        llSelectTjy = findViewById(R.id.llSelectTjy);
        tvSqrColor = findViewById(R.id.tvSqrColor);
        tvBsqrColor = findViewById(R.id.tvBsqrColor);
        tvSfclColor = findViewById(R.id.tvSfclColor);
        tvZjclColor = findViewById(R.id.tvZjclColor);

        // initViews runs only from onCreate, while jflxmc still holds its initial null, so the
        // placeholder text is shown here.
        if (jflxmc!=null && !jflxmc.equals("")){
            tvJflx.setText(jflxmc);
        }else {
            tvJflx.setText("纠纷类型");
        }
        tvJflx.setTextColor(Color.parseColor("#007FBA"));

        ivBack.setOnClickListener(this);
        llJflx.setOnClickListener(this);
        llJfms.setOnClickListener(this);
        llSqsx.setOnClickListener(this);
        llSqrxx.setOnClickListener(this);
        llBsqrxx.setOnClickListener(this);
        llDlrxx.setOnClickListener(this);
        llZjcl.setOnClickListener(this);
        llSfcl.setOnClickListener(this);
        llSave.setOnClickListener(this);
        llSelectTjy.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the user returns from the party, material and web screens, so
        // calling check here refreshes the label colours after those screens change data.
        if (getIntent().getStringExtra("znwd")!=null){
            znwd = getIntent().getStringExtra("znwd");

        }else{
            check(ajbs);
        }
    }

    /**
     * Stores ssdw before sending the count request (tag 999), so the response handler can open the
     * party screen with the same value.
     */
    private void getdsrcount(String ajbs, String ssdw) {
        this.ssdw = ssdw;
        Map<String, String> map = new HashMap();
        map.put("ajbs", ajbs);
        map.put("ssdw", ssdw);
        super.httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediation_dsr_list", map, 999);
    }

    @Override
    public void onClick(View view) {
        // These are independent ifs rather than else-ifs, but a view has one id, so at most one
        // branch runs per click.
        if (view.getId() == R.id.ivBack) { // 返回键
            TjdjActivity.this.finish();
        }
        if (view.getId() == R.id.llJflx) { // 选择纠纷类型
            showPopupWindow();
        }
        if (view.getId() == R.id.llJfms) { // 纠纷描述
            showPopupWindowJfms();
        }
        if (view.getId() == R.id.llSqsx) { // 申请事项
            showPopupWindowSqsx();
        }
        if (view.getId() == R.id.llSqrxx) { // 申请人信息
            // The two party rows differ only in the ssdw value passed; the 999 response then
            // chooses which screen to open.
            getdsrcount(ajbs, "1064020001");
        }
        if (view.getId() == R.id.llBsqrxx) { // 被申请人信息

            getdsrcount(ajbs, "1064020002");
        }
        if (view.getId() == R.id.llZjcl) { // 证据材料
            startActivity(new Intent(TjdjActivity.this, WslaClscActivity.class));
        }
        if (view.getId() == R.id.llSfcl) { // 身份材料
            startActivity(new Intent(TjdjActivity.this, SfscModifyActivity.class).putExtra("ajbs", ajbs));
        }
        // Saves without any checks; the select button below performs the validation.
        if (view.getId() == R.id.llSave) {
            save(ajbs,jflx,jfms,sqsx,jflxmc);
        }
        // Checks run in the order type, then description, then requested items, and the first one
        // missing shows a toast. When all pass, flag is set, the data is saved, and the check
        // request's 333 response decides whether to navigate.
        if (view.getId() == R.id.llSelectTjy) {
            if (jflxmc == null || jflxmc.equals("")){
                Toast.makeText(TjdjActivity.this,"您还未选择纠纷类型",Toast.LENGTH_SHORT).show();
                return;
            }
            if (jfms == null || jfms.equals("")){
                Toast.makeText(TjdjActivity.this,"您还未填写纠纷描述",Toast.LENGTH_SHORT).show();
                return;
            }
            if (sqsx == null || sqsx.equals("")){
                Toast.makeText(TjdjActivity.this,"您还未填写申请事项",Toast.LENGTH_SHORT).show();
                return;
            }
            flag = true;
            save(ajbs,jflx,jfms,sqsx,jflxmc);
            check(ajbs);
        }


    }

    /**
     * Full-screen focusable popup (-1 is MATCH_PARENT) for the requested-items text. It replaces
     * mPopWindow, which the button listeners then dismiss.
     */
    private void showPopupWindowSqsx() {
        View contentView = LayoutInflater.from(TjdjActivity.this).inflate(R.layout.fragment_sqsx, null);
        mPopWindow = new PopupWindow(contentView,
                -1, -1, true);
        mPopWindow.setContentView(contentView);
        ImageView ivBackPopup = contentView.findViewById(R.id.ivBack);
        LinearLayout llNext = contentView.findViewById(R.id.llNext);
        tvSave = contentView.findViewById(R.id.tvSave);
        etSqsx = contentView.findViewById(R.id.etSqsx);
        // Pre-fills the box with the last stored sqsx, so reopening the popup shows earlier input.
        etSqsx.setText(sqsx);
        ivBackPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back dismisses without copying the text into sqsx, but the dismiss listener
                // still saves the stored fields.
                mPopWindow.dismiss();
            }
        });

        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqsx = etSqsx.getText().toString();
                mPopWindow.dismiss();
            }
        });

        //下一步
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Next" stores the text and continues to the applicant step through the same
                // count request as the applicant row.
                sqsx = etSqsx.getText().toString();
                getdsrcount(ajbs, "1064020001");
                mPopWindow.dismiss();
            }
        });


        // Inflated fresh and never attached; it is used only as the view argument to
        // showAtLocation.
        View rootview = LayoutInflater.from(TjdjActivity.this).inflate(R.layout.activity_main, null);

        //设置背景半透明
        TjdjActivity.setBackgroundAlpha(TjdjActivity.this, 0.5f);
        //设置popupwindow出现和消失动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //PopupWindow消失监听方法
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing the popup (back, save, next) sends a save with all current
                // fields.
                save(ajbs,jflx,jfms,sqsx,jflxmc);
                TjdjActivity.setBackgroundAlpha(TjdjActivity.this, 1.0f);
                // The label colour follows the text box at dismissal rather than sqsx: non-empty
                // text gives #007FBA and empty text gives black, since toString never returns
                // null.
                if (etSqsx.getText().toString()!=null && !etSqsx.getText().toString().equals("")){
                    tvSqsxColor.setTextColor(Color.parseColor("#007FBA"));
                }else if (etSqsx.getText().toString().equals("") || etSqsx.getText().toString() == null){
                    tvSqsxColor.setTextColor(Color.parseColor("#000000"));
                }
            }
        });

        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * Same popup pattern as the requested-items one, applied to the dispute description stored in
     * jfms.
     */
    private void showPopupWindowJfms() {
        View contentView = LayoutInflater.from(TjdjActivity.this).inflate(R.layout.fragment_jfms, null);
        mPopWindow = new PopupWindow(contentView,
                -1, -1, true);
        mPopWindow.setContentView(contentView);
        ImageView ivBackPopup = contentView.findViewById(R.id.ivBack);
        LinearLayout llNext = contentView.findViewById(R.id.llNext);
        tvSave = contentView.findViewById(R.id.tvSave);
        etJfms = contentView.findViewById(R.id.etJfms);
        etJfms.setText(jfms);
        ivBackPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        //下一步
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jfms = etJfms.getText().toString();
                // Dismiss must come before showPopupWindowSqsx, because that call reassigns
                // mPopWindow; the dismiss listener saves the new jfms and colours the label before
                // the second popup opens.
                mPopWindow.dismiss();
                showPopupWindowSqsx();
            }
        });
        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jfms = etJfms.getText().toString();
                mPopWindow.dismiss();
            }
        });


        View rootview = LayoutInflater.from(TjdjActivity.this).inflate(R.layout.activity_main, null);

        //设置背景半透明
        TjdjActivity.setBackgroundAlpha(TjdjActivity.this, 0.5f);
        //设置popupwindow出现和消失动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //PopupWindow消失监听方法
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("=============="+etJfms.getText().toString());
                save(ajbs,jflx,jfms,sqsx,jflxmc);
                TjdjActivity.setBackgroundAlpha(TjdjActivity.this, 1.0f);
                if (etJfms.getText().toString()!=null && !etJfms.getText().toString().equals("")){
                    tvJfmsColor.setTextColor(Color.parseColor("#007FBA"));
                }else if (etJfms.getText().toString().equals("") || etJfms.getText().toString() == null){
                    tvJfmsColor.setTextColor(Color.parseColor("#000000"));
                }
            }
        });

        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * Asks the server for the party and material counts (tag 333); the response handler recolours
     * the labels and, when flag is set, may navigate.
     */
    private void check(String ajbs){
        Map<String, String> map = new HashMap();
        map.put("ajbs", ajbs);
        super.httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_check_num", map, 333);
    }

    /**
     * The description is sent under "jfjyqk" and the requested items under "dsrsqsx"; fields not
     * yet set are put into the map as null.
     */
    private void save(String ajbs,String jflx,String jfms,String sqsx,String jflxmc){
        Map<String, String> map = new HashMap();
        map.put("ajbs", ajbs);
        map.put("jflx", jflx);
        map.put("jflxmc", jflxmc);
        map.put("jfjyqk", jfms);
        map.put("dsrsqsx", sqsx);
        super.httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_mediationInfo_save", map, 222);
    }

    /**
     * Sends the type-list request (tag 111) first, then shows an 800 by 1500 pixel popup. Its list
     * is filled later, when the 111 response reaches setList.
     */
    private void showPopupWindow(){
        getJflx();
        View contentView = LayoutInflater.from(TjdjActivity.this).inflate(R.layout.pop_jflx, null);
        mPopWindow = new PopupWindow(contentView,
                800, 1500, true);
        mPopWindow.setContentView(contentView);
        lvJflx = contentView.findViewById(R.id.lvJflx);
        View rootview = LayoutInflater.from(TjdjActivity.this).inflate(R.layout.activity_main, null);

        //设置背景半透明
        TjdjActivity.setBackgroundAlpha(TjdjActivity.this, 0.5f);
        //设置popupwindow出现和消失动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //PopupWindow消失监听方法
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Picking a type dismisses this popup, so the save here carries the newly chosen
                // jflx and jflxmc.
                save(ajbs,jflx,jfms,sqsx,jflxmc);
                TjdjActivity.setBackgroundAlpha(TjdjActivity.this, 1.0f);
            }
        });

        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * 获取纠纷类型
     */
    private void getJflx() {
        Map<String, String> map = new HashMap();
        super.httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "bm_list", map, 111);
    }

    /**
     * msg.what is the tag passed to httpRequst and msg.obj holds the response text. The outer
     * catch covers case 111, whose JSON calls have no inner try.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        try {
            switch (msg.what) {
                case 111:
                    // Expects an object whose "rows" value is a JSON array of Area records.
                    JSONObject json = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<Area> lists = gson.fromJson(json.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    // Clear and then addAll keeps the same list instance, so positions match the
                    // adapter built in setList.
                    areaList.clear();
                    areaList.addAll(lists);
                    setList();
                    break;
                case 222:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 333:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // getString throws when a key is missing; the catch then skips every
                        // colour update below.
                        sfcl = jsonObject.getString("sfcl");
                        zjcl = jsonObject.getString("zjcl");
                        sqr = jsonObject.getString("sqr");
                        bsqr = jsonObject.getString("bsqr");

                        if (!sqr.equals("0")){
                            tvSqrColor.setTextColor(Color.parseColor("#007FBA"));
                        }else{
                            tvSqrColor.setTextColor(Color.parseColor("#000000"));
                        }
                        if (!bsqr.equals("0")){
                            tvBsqrColor.setTextColor(Color.parseColor("#007FBA"));
                        }else{
                            tvBsqrColor.setTextColor(Color.parseColor("#000000"));
                        }
                        if (!zjcl.equals("0")){
                            tvZjclColor.setTextColor(Color.parseColor("#007FBA"));
                        }else{
                            tvZjclColor.setTextColor(Color.parseColor("#000000"));
                        }
                        if (!sfcl.equals("0")){
                            tvSfclColor.setTextColor(Color.parseColor("#007FBA"));
                        }else{
                            tvSfclColor.setTextColor(Color.parseColor("#000000"));
                        }
                        // The select button shows next_style2 if any count is "0" or any text
                        // field is empty; next_style appears only when all eight conditions are
                        // met.
                        if (zjcl.equals("0") || sfcl.equals("0") || sqr.equals("0") || bsqr.equals("0")
                                || jflxmc == null || jflxmc.equals("")
                                || jfms == null || jfms.equals("") || sqsx == null || sqsx.equals("")){
                            llSelectTjy.setBackgroundResource(R.drawable.next_style2);
                        }else{
                            llSelectTjy.setBackgroundResource(R.drawable.next_style);
                        }

                        // Example: with flag true and zjcl "0", the evidence toast shows and the
                        // method returns with no navigation. With all four counts non-zero,
                        // SelectTjyActivity opens with ajbs, jflxmc, sqsx and jfms.
                        if (flag){
                            flag = false;
                            if (zjcl.equals("0")){
                                Toast.makeText(TjdjActivity.this,"您还未提交证据材料",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (sfcl.equals("0")){
                                Toast.makeText(TjdjActivity.this,"您还未提交身份材料",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (sqr.equals("0")){
                                Toast.makeText(TjdjActivity.this,"您还未添加申请人",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (bsqr.equals("0")){
                                Toast.makeText(TjdjActivity.this,"您还未添加被申请人",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (zjcl.equals("0") || sfcl.equals("0") || sqr.equals("0") || bsqr.equals("0") ){
                                return;
                            }

                            Intent intent = new Intent(TjdjActivity.this, SelectTjyActivity.class);
                            intent.putExtra("ajbs",ajbs);
                            intent.putExtra("jflxmc",jflxmc);
                            intent.putExtra("sqsx",sqsx);
                            intent.putExtra("jfms",jfms);
                            startActivity(intent);
                        }
                        flag = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 999:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String count = jsonObject.getString("count");
                        // Example: count "3" opens SqrWebActivity, while count "0" opens
                        // LjtjWebActivity; both receive ajbs and the ssdw stored by getdsrcount.
                        if (count != null && !count.equals("0")){ // 说明 已经添加了该 当事人信息
                            Intent intent = new Intent(TjdjActivity.this, SqrWebActivity.class);
                            intent.putExtra("ajbs", ajbs);
                            intent.putExtra("ssdw", ssdw);
                            startActivity(intent);
                        }else { // 说明 还未添加该 当事人信息
                            Intent intent = new Intent(TjdjActivity.this, LjtjWebActivity.class);
                            intent.putExtra("ajbs", ajbs);
                            intent.putExtra("ssdw", ssdw);
                            startActivity(intent);
                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds areaList to the list in the current type popup; lvJflx is the view found when that
     * popup was last built.
     */
    private void setList() {
        final JflxAdapter adapter = new JflxAdapter(areaList, TjdjActivity.this);
        lvJflx.setAdapter(adapter);
        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jflx = areaList.get(position).getDm();
                jflxmc = areaList.get(position).getDmms();
                // Also writes the chosen code and name to the "Jflx" preferences; commit writes
                // them synchronously.
                SharedPreferences jflx1 = getSharedPreferences("Jflx", MODE_PRIVATE);
                SharedPreferences.Editor edit = jflx1.edit();
                edit.putString("jflx", jflx);
                edit.putString("jflxmc", jflxmc);
                edit.commit();
                tvJflx.setText(jflxmc);
                tvJflx.setTextColor(Color.parseColor("#007FBA"));
                // Dismissing triggers the popup's listener, which saves the new type and restores
                // the window alpha.
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity acitivity, float bgAlpha) {
        WindowManager.LayoutParams lp = acitivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            acitivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            acitivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        acitivity.getWindow().setAttributes(lp);
    }

}
