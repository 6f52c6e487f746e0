/*
 * Loads one case record for editing, lets the user pick two people from server lists, and saves
 * the form in place or before moving to the next screen. onCreateView reads the case key from
 * shared preferences, and initViews fetches the record. httpResponse routes each reply by request
 * code: 111 fills the form, 333 and 222 fill the popup list for the first and second person, 444
 * saves with a toast, and 555 saves and switches fragments. tjyXm, id_2, sjyXm, sjyId, maxBh and
 * spinerString hold the values getSave packs into the save request.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.TjxxTjyAdapter;
import com.galbevo.net.cn.easysolve.avtivity.AlzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.FsdxWebActivity;
import com.galbevo.net.cn.easysolve.entity.Alzy;
import com.galbevo.net.cn.easysolve.entity.CourtInfo;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjxxModifyFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private EditText etTjzh,etBde,etTjzh2;
    private LinearLayout llXyb,llZc,llTjsqs,llFsdx;
    private TextView tvTjtjpq,tvTjy,tvSjy;
    private RadioButton radioButton_sptj,radioButton_xxtj;
    private RadioGroup radioGroup;
    private PopupWindow mPopWindow;
    private ListView lvJflx;
    /**
     * One list object serves both pickers; each list reply clears and refills it, and each item
     * click reads it at click time, so it holds whichever list was loaded last.
     */
    private List<Alzy> alzyList=new ArrayList<>();
    /**
     * Starts empty, so the completeness checks in onClick fail until the load reply or a Tjy pick
     * sets a name.
     */
    private String tjyXm="";
    private String id_2;
    private String sjyXm="";
    /**
     * Stays empty unless an Sjy item is picked; the load reply fills only tvSjy's text, not this
     * id or sjyXm.
     */
    private String sjyId="";
    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    /**
     * Year chosen in the spinner; getSave puts it in brackets at the front of the tjahqc value.
     */
    private String spinerString;
    private static final String[] yearOptions = {"2018","2017"};
    /**
     * Case key read from preferences; it is sent as ajbs when loading, as id when saving, and as
     * an extra to FsdxWebActivity.
     */
    private String ajbs;
    private ImageView ivBack;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Number from the load reply; getSave sends it as code and appends it to tjahqc.
     */
    private String maxBh;
    /**
     * "1" for the Tjy picker and "2" for the Sjy picker; onClick sets it before opening a popup so
     * the list request carries the right type.
     */
    private String userType="1";
    /**
     * Parent id of the loaded user, sent as parentId in both list requests; it stays null until
     * reply 111 arrives.
     */
    private String parentID;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_tjxx, null);
        fragmentManager=getActivity().getSupportFragmentManager();
        // The key "id" is read from the "TjglTjdjModify" preferences file with "" as the default,
        // and that value is sent unchanged.
        SharedPreferences sp=getActivity().getSharedPreferences("TjglTjdjModify", Context.MODE_PRIVATE);
        ajbs=sp.getString("id","");
        initViews();
        return view;
    }

    private void initViews() {
        etTjzh=view.findViewById(R.id.etTjzh);
        tvTjy=view.findViewById(R.id.tvTjy);
        tvSjy=view.findViewById(R.id.tvSjy);
        etBde=view.findViewById(R.id.etBde);
        llZc=view.findViewById(R.id.llZc);
        tvTjtjpq=view.findViewById(R.id.tvTjtjpq);
        llTjsqs=view.findViewById(R.id.llTjsqs);
        llXyb=view.findViewById(R.id.llXyb);
        llFsdx=view.findViewById(R.id.llFsdx);
        etTjzh2=view.findViewById(R.id.etTjzh2);
        ivBack=view.findViewById(R.id.ivBack);
        radioButton_sptj=view.findViewById(R.id.radioButton_sptj);
        radioButton_xxtj=view.findViewById(R.id.radioButton_xxtj);
        radioGroup=view.findViewById(R.id.radioGroup);
        //获取Spinner控件对象
        spinner = (Spinner) view.findViewById(R.id.Spinner01);
        //将可选内容与ArrayAdapter连接起来
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, yearOptions);
        //设置下拉列表的风格
        adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
        //将adapter 添加到spinner中
        spinner.setAdapter(adapter);
        //添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new SpinnerSelectedListener());

        llXyb.setOnClickListener(this);
        llZc.setOnClickListener(this);
        tvTjy.setOnClickListener(this);
        tvSjy.setOnClickListener(this);
        llFsdx.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The fetch runs after every view is bound, because reply 111 writes into tvTjy, tvSjy,
        // etBde and etTjzh2.
        getTjxx(ajbs);
    }

    private void getTjxx(String id) {
        Map<String,Object> map=new HashMap<>();
        map.put("ajbs",id);
        // Request code 111 is what httpResponse switches on to route this reply to the
        // form-filling branch.
        httpRequst(MyHttpDataHelp.yjbaseUrl+ "/request.shtml", "tjy_mediationInfo_get", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    // The reply must have maxBh, user and info keys; if one is missing, getString
                    // throws, the catch only logs it, and any fields set before that point keep
                    // their new values.
                    JSONObject jsonObject=new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    maxBh=jsonObject.getString("maxBh");
                    CourtInfo personInfo=gson.fromJson(jsonObject.getString("user"), CourtInfo.class);
                    CourtInfo courtInfo=gson.fromJson(jsonObject.getString("info"), CourtInfo.class);
                    parentID=personInfo.getParentId();
                    tvTjy.setText(personInfo.getUserName());
                    tjyXm=personInfo.getUserName();
                    // id_2 and tjyXm start as the loaded user. The Tjy list picker overwrites them,
                    // so the last Tjy pick supplies tjr and tjrid in getSave.
                    id_2=personInfo.getUserId();
                    tvSjy.setText(personInfo.getSjy());
                    etBde.setText(courtInfo.getAjbd());
                    // etTjzh2 shows maxBh, the same number getSave sends as code.
                    etTjzh2.setText(maxBh);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject=new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    List<Alzy> alzyList1=gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<Alzy>>(){}.getType());
                    // Clearing before adding replaces the list's contents rather than appending,
                    // while keeping the same list object that the item listener reads.
                    alzyList.clear();
                    alzyList.addAll(alzyList1);
                    setListSjy();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    final JSONObject jsonObject=new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    List<Alzy> alzyList1=gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<Alzy>>(){}.getType());
                    alzyList.clear();
                    alzyList.addAll(alzyList1);
                    setList();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 444:
                try {
                    JSONObject jsonObject=new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    String flag=jsonObject.getString("flag");
                    // The reply's flag is read as text, so only the exact string "true" counts as
                    // success.
                    if (flag.equals("true")){
                        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 555:
                try {
                    JSONObject jsonObject=new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    String flag=jsonObject.getString("flag");
                    if (flag.equals("true")){
                        // This path comes from llXyb, which applies the same completeness checks
                        // as llZc.
                        transaction=fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment,new TjjgModifyFragment());
                        transaction.commit();
                    } else {
                        Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Sets up the Tjy picker: a new adapter over alzyList goes into the popup's list, and a tap
     * copies that row's name and mediator id into tvTjy, tjyXm and id_2, then closes the popup.
     */
    private void setList() {
        TjxxTjyAdapter adapter=new TjxxTjyAdapter(alzyList,getActivity());
        lvJflx.setAdapter(adapter);
        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTjy.setText(alzyList.get(position).getXm());
                id_2=alzyList.get(position).getMediatorid();
                tjyXm=alzyList.get(position).getXm();
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * Sets up the Sjy picker the same way, but a tap stores the row's getId value, not a mediator
     * id, in sjyId along with the name in sjyXm and tvSjy.
     */
    private void setListSjy() {
        TjxxTjyAdapter adapter=new TjxxTjyAdapter(alzyList,getActivity());
        lvJflx.setAdapter(adapter);
        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvSjy.setText(alzyList.get(position).getXm());
                sjyId=alzyList.get(position).getId();
                sjyXm=alzyList.get(position).getXm();
                mPopWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch checks one view id, and the ifs are independent, so a click runs only the
        // branch that matches.
        if (v.getId()==R.id.llXyb){
            // A next-step save needs non-empty etTjzh, tjyXm and etBde; any one empty shows the
            // same incomplete-form toast.
            if (etTjzh.getText().toString().equals("")||tjyXm==null||tjyXm.equals("")||etBde.getText().toString().equals("")){
                Toast.makeText(getActivity(), "信息未填写完整", Toast.LENGTH_SHORT).show();
            } else {
                saveXyb();
            }
        }
        // llZc applies the same three checks one at a time, all with the same toast, and then
        // saves without leaving this screen.
        if (v.getId()==R.id.llZc){
            if (etTjzh.getText().toString().equals("")||etTjzh.getText().toString()==null){
                Toast.makeText(getActivity(), "信息未填写完整", Toast.LENGTH_SHORT).show();
            } else if (tjyXm==null||tjyXm.equals("")){
                Toast.makeText(getActivity(), "信息未填写完整", Toast.LENGTH_SHORT).show();
            } else if (etBde.getText().toString().equals("")||etBde.getText().toString()==null){
                Toast.makeText(getActivity(), "信息未填写完整", Toast.LENGTH_SHORT).show();
            } else {
                save();
            }
        }
        if (v.getId()==R.id.tvTjy){
            // userType is set before the popup opens because the popup's list request sends it.
            userType="1";
            showPopupWindowTjy();
        }
        if (v.getId()==R.id.tvSjy){
            userType="2";
            showPopupWindowSjy();
        }
        if (v.getId()==R.id.ivBack){
            transaction=fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new TjglTjdjModifyFragment());
            transaction.commit();
        }
        if (v.getId()==R.id.llFsdx){
            Intent intent=new Intent(getActivity(), FsdxWebActivity.class);
            intent.putExtra("ajbs",ajbs);
            startActivity(intent);
        }
    }

    //弹出Sjy选择列表的Popupwindow
    private void showPopupWindowSjy() {
        // The list request goes out before lvJflx is reassigned below; the reply handler then
        // fills whatever list view lvJflx holds when it runs.
        loadSjyList(parentID,userType);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_jflx, null);
        // An 800 by 800 pixel popup; the true argument makes it focusable.
        mPopWindow = new PopupWindow(contentView, 800,800,true);
        mPopWindow.setContentView(contentView);
        lvJflx=(ListView)contentView.findViewById(R.id.lvJflx);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        // The activity's background is dimmed to half alpha while the popup is open, and the
        // dismiss listener restores it to full.
        AlzyActivity.setBackgroundAlpha(getActivity(),0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The activity is checked because the fragment may be detached by the time the
                // popup closes.
                if(getActivity()!=null){
                    AlzyActivity.setBackgroundAlpha(getActivity(),1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //弹出Tjy选择列表的Popupwindow
    private void showPopupWindowTjy() {
        // Same flow as the Sjy popup; the only difference is the list request, whose code 333
        // sends the reply to setList.
        loadTjyList(parentID,userType);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_jflx, null);
        mPopWindow = new PopupWindow(contentView, 800,800,true);
        mPopWindow.setContentView(contentView);
        lvJflx=(ListView)contentView.findViewById(R.id.lvJflx);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(),0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(getActivity()!=null){
                    AlzyActivity.setBackgroundAlpha(getActivity(),1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void loadTjyList(String id,String type) {
        Map<String,Object> map=new HashMap<>();
        // Only the first page of up to 100 users is requested, and no later pages are fetched, so
        // the picker lists at most what this page returns.
        map.put("page","1");
        map.put("pageSize","100");
        map.put("parentId",id);
        map.put("userType",type);
        httpRequst(MyHttpDataHelp.yjbaseUrl+ "/request.shtml", "user_list", map, 333);
    }

    private void loadSjyList(String id,String type) {
        Map<String,Object> map=new HashMap<>();
        map.put("page","1");
        map.put("pageSize","100");
        map.put("parentId",id);
        map.put("userType",type);
        // Identical to loadTjyList except for code 222, which routes the reply to setListSjy.
        httpRequst(MyHttpDataHelp.yjbaseUrl+ "/request.shtml", "user_list", map, 222);
    }

    /**
     * Sends the same body as saveXyb; only code 444 differs, so this save ends with a toast and
     * stays on this screen.
     */
    private void save() {
        Map<String,Object> map=new HashMap<>();
        Gson gson=new Gson();
        // The whole form map is serialized by Gson into one JSON string under infojson.
        map.put("infojson",gson.toJson(getSave()));
        httpRequst(MyHttpDataHelp.yjbaseUrl+ "/request.shtml", "tjy_mediationInfo_two", map, 444);
    }

    private void saveXyb() {
        Map<String,Object> map=new HashMap<>();
        Gson gson=new Gson();
        map.put("infojson",gson.toJson(getSave()));
        // Code 555 makes a successful reply open TjjgModifyFragment.
        httpRequst(MyHttpDataHelp.yjbaseUrl+ "/request.shtml", "tjy_mediationInfo_two", map, 555);
    }

    private Map<String, Object> getSave() {
        Map<String,Object> map=new HashMap<>();
        // Example: with year "2018", etTjzh text "A" and maxBh "12", tjahqc becomes "(2018)A12号";
        // if no year was ever selected, spinerString is null and the text starts with "(null)".
        map.put("tjahqc","("+spinerString+")"+etTjzh.getText().toString()+maxBh+"号");
        map.put("zhmc",etTjzh.getText().toString());
        map.put("tjr",tjyXm);
        map.put("tjrid",id_2);
        // sjy and sjyid come from the last Sjy pick, and dqjd is always "2".
        map.put("sjy",sjyXm);
        map.put("sjyid",sjyId);
        map.put("ajbd",etBde.getText().toString());
        map.put("dqjd","2");
        map.put("id",ajbs);
        map.put("code",maxBh);
        return map;
    }

    //SpinnerSelectedListener监听函数,记录所选年份
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // arg2 is the selected position, so position 0 gives "2018" and position 1 gives
            // "2017".
            spinerString=yearOptions[arg2];
        }
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }
}
