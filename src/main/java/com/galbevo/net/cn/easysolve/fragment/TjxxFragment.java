/*
 * Shows and saves the details of one case whose key, ajbs, comes from shared preferences. On
 * creation the fragment requests the case and fills the form from the reply. Tapping tvTjy or
 * tvSjy opens a popup and requests a user list, and picking a row writes the chosen name and id
 * back into fields. Both save buttons post the same map from getSave(). Replies come back through
 * httpResponse, and the request tag picks the branch: 111 load, 222 and 333 lists, 444 save, 555
 * save and move on.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Intent;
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

import androidx.annotation.Nullable;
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

/**
 * Requests go through BaseFragment.httpRequst with an integer tag, and the reply comes back to the
 * httpResponse override with that tag in msg.what.
 */
public class TjxxFragment extends BaseFragment implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private View view;
    private RadioGroup radioGroup;
    private RadioButton radioButton_sptj, radioButton_xxtj;
    private EditText etTjzh, etBde, etTjzh2;
    private TextView tvTjy, tvSjy;//调解员，书记员
    private TextView tvTjtjpq;
    private ImageView ivBack;
    private LinearLayout llZc, llTjsqs, llFsdx, llXyb;
    private ListView lvJflx;

    /**
     * Both pickers share this field, and each picker's row click dismisses whichever popup was
     * opened last.
     */
    private PopupWindow mPopWindow;

    private String tjzh = "";
    /**
     * Set to "1" before the tvTjy popup and "2" before the tvSjy popup, then sent as userType in
     * the list request.
     */
    private String userType = "1";
    /**
     * Read in onCreateView with "" as the default, sent as ajbs when loading and as id when
     * saving.
     */
    private String ajbs;
    /**
     * Stays null until reply 111 fills it; both list requests send it as parentId.
     */
    private String parentID;
    /**
     * Both pickers share this list, and each list reply clears and refills it, so a row position
     * in the current adapter indexes the same entry here.
     */
    private List<Alzy> alzyList = new ArrayList<>();
    /**
     * Null until reply 111 or the tvTjy picker sets it; both save buttons refuse to save while it
     * is null or empty.
     */
    private String tjyXm;
    private String sjyXm = "", sjyId = "";

    // 下拉框
    private ArrayAdapter<String> adapter;
    private Spinner spinner;
    // 可选的年份
    private static final String[] years = {"2018", "2017"};
    // 保存当前选择的数字
    private String spinerString;
    /**
     * maxBh comes from reply 111 and is used in tjahqc and code, while id_2 holds the mediator id
     * sent as tjrid.
     */
    private String maxBh, id_2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tjxx, null);
        // Used for every replace of the R.id.fragment container that leaves this screen.
        fragmentManager = getActivity().getSupportFragmentManager();

        // Must be read before initViews(), because initViews() ends by requesting the case with
        // this value.
        ajbs = getActivity().getSharedPreferences("TjglAjbs", getActivity().MODE_PRIVATE).getString("ajbs", "");
        initViews();

        return view;
    }

    private void initViews() {
        etTjzh = (EditText) view.findViewById(R.id.etTjzh);
        tvTjy = (TextView) view.findViewById(R.id.tvTjy);
        tvSjy = (TextView) view.findViewById(R.id.tvSjy);
        etBde = (EditText) view.findViewById(R.id.etBde);
        llZc = (LinearLayout) view.findViewById(R.id.llZc);
        tvTjtjpq = (TextView) view.findViewById(R.id.tvTjtjpq);
        llTjsqs = (LinearLayout) view.findViewById(R.id.llTjsqs);
        llXyb = (LinearLayout) view.findViewById(R.id.llXyb);
        llFsdx = (LinearLayout) view.findViewById(R.id.llFsdx);
        etTjzh2 = (EditText) view.findViewById(R.id.etTjzh2);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);

        radioButton_sptj = (RadioButton) view.findViewById(R.id.radioButton_sptj);
        radioButton_xxtj = (RadioButton) view.findViewById(R.id.radioButton_xxtj);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);

        spinner = (Spinner) view.findViewById(R.id.Spinner01);
        //绑定 Adapter到控件
        adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, years);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectedListener());

        llXyb.setOnClickListener(this);
        llZc.setOnClickListener(this);
        tvTjy.setOnClickListener(this);
        tvSjy.setOnClickListener(this);
        llFsdx.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Runs after all views are bound, so reply 111 can write into them.
        getTjxx(ajbs);
    }

    /**
     * Reply comes back as tag 111, which fills the form.
     */
    private void getTjxx(String ajbs) {
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "tjy_mediationInfo_get", map, 111);
    }

    /**
     * If a key is missing, getString throws JSONException, and the catch only prints it. Fields
     * set before the failing key keep their new values, and later ones stay unchanged.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    maxBh = jsonObject.getString("maxBh");
                    CourtInfo user = gson.fromJson(jsonObject.getString("user"), CourtInfo.class);
                    CourtInfo info = gson.fromJson(jsonObject.getString("info"), CourtInfo.class);
                    // parentID must be set here before either picker can send a useful list
                    // request.
                    parentID = user.getParentId();
                    tvTjy.setText(user.getUserName());
                    // Presetting tjyXm and id_2 to the loaded user lets a save pass validation
                    // without opening the mediator picker.
                    tjyXm = user.getUserName();
                    id_2 = user.getUserId();
                    tvSjy.setText(user.getSjy());
                    etBde.setText(info.getAjbd());
                    // etTjzh2 only shows maxBh; getSave() reads the field maxBh, not this text
                    // box, so edits here are not sent.
                    etTjzh2.setText(maxBh);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // The clerk list (tag 222) binds row clicks that set the clerk fields.
                    List<Alzy> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Alzy>>() {
                    }.getType());
                    alzyList.clear();
                    alzyList.addAll(list);
                    setListSjy();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // The mediator list (tag 333) binds row clicks that set tvTjy, tjyXm and id_2.
                    List<Alzy> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Alzy>>() {
                    }.getType());
                    alzyList.clear();
                    alzyList.addAll(list);
                    setList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 444:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // Any flag other than the string "true" counts as failure, and this path stays
                    // on the screen either way.
                    if (jsonObject.getString("flag").equals("true")) {
                        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Only this save moves on: a "flag" of "true" replaces the container with
            // TjjgFragment, anything else shows a failure toast and stays here.
            case 555:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    if (jsonObject.getString("flag").equals("true")) {
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment, new TjjgFragment());
                        transaction.commit();
                    } else {
                        Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * lvJflx is the list inside the popup most recently opened. A new adapter is built on each
     * reply, so an older list is replaced, not merged.
     */
    private void setList() {
        TjxxTjyAdapter adapter = new TjxxTjyAdapter(alzyList, getActivity());
        lvJflx.setAdapter(adapter);
        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvTjy.setText(alzyList.get(i).getXm());
                // The mediator id comes from getMediatorid, while the clerk picker reads getId.
                id_2 = alzyList.get(i).getMediatorid();
                tjyXm = alzyList.get(i).getXm();
                mPopWindow.dismiss();

            }
        });

    }

    /**
     * The clerk picker writes sjyId and sjyXm, which getSave sends as sjyid and sjy.
     */
    private void setListSjy() {
        TjxxTjyAdapter adapter = new TjxxTjyAdapter(alzyList, getActivity());
        lvJflx.setAdapter(adapter);
        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvSjy.setText(alzyList.get(i).getXm());
                sjyId = alzyList.get(i).getId();
                sjyXm = alzyList.get(i).getXm();
                mPopWindow.dismiss();

            }
        });
    }

    /**
     * Same payload as save(), but tag 555 makes a successful reply replace this fragment with
     * TjjgFragment.
     */
    private void saveXyb() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("infojson", gson.toJson(getSave()));
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "tjy_mediationInfo_two", map, 555);
    }

    /**
     * Each check compares against a different id, so at most one branch runs per click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llXyb) {
            // Only the first case-number field, a mediator name and the case detail text are
            // required; the clerk and the spinner year are not checked.
            if (etTjzh.getText().toString().equals("") || tjyXm == null || tjyXm.equals("") || etBde.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "信息未填写完整", Toast.LENGTH_SHORT).show();
            } else {
                saveXyb();
            }

        }
        if (v.getId() == R.id.ivBack) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, new TjglTjdjFragment());
            transaction.commit();
        }

        if (v.getId() == R.id.llZc) {
            // Same three checks as llXyb, in separate branches that all show the same message;
            // getText().toString() does not return null, so the equals test decides.
            if (etTjzh.getText().toString().equals("") || etTjzh.getText().toString() == null) {
                Toast.makeText(getActivity(), "信息未填写完整", Toast.LENGTH_SHORT).show();

            } else if (tjyXm == null || tjyXm.equals("")) {
                Toast.makeText(getActivity(), "信息未填写完整", Toast.LENGTH_SHORT).show();

            } else if (etBde.getText().toString().equals("") || etBde.getText().toString() == null) {
                Toast.makeText(getActivity(), "信息未填写完整", Toast.LENGTH_SHORT).show();

            } else {
                save();
            }


        }

        if (v.getId() == R.id.tvTjy) {
            userType = "1";
            showPopupWindowTjy();
        }

        if (v.getId() == R.id.tvSjy) {
            userType = "2";
            showPopupWindowSjy();
        }

        if (v.getId() == R.id.llFsdx) {
            Intent intent = new Intent(getActivity(), FsdxWebActivity.class);
            intent.putExtra("ajbs", ajbs);
            startActivity(intent);
        }
    }

    private void showPopupWindowSjy() {
        // The request goes out before lvJflx is assigned below. setListSjy targets this popup's
        // list only if the reply is handled after this method returns.
        sjy(parentID, userType);

        View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_jflx, null);
        // Fixed 800 by 800 pixel popup; the true argument makes it focusable.
        mPopWindow = new PopupWindow(conentView, 800,
                800, true);
        mPopWindow.setContentView(conentView);
        lvJflx = (ListView) conentView.findViewById(R.id.lvJflx);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        // Dims the activity to half alpha. The dismiss listener restores full alpha and skips it
        // if the fragment is no longer attached, since getActivity() would then return null.
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() != null) {
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1.0f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    private void showPopupWindowTjy() {
        // Same ordering as the clerk popup: the list request is sent before lvJflx points at this
        // popup's list.
        tjy(parentID, userType);

        View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_jflx, null);
        mPopWindow = new PopupWindow(conentView, 800,
                800, true);
        mPopWindow.setContentView(conentView);
        lvJflx = (ListView) conentView.findViewById(R.id.lvJflx);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() != null) {
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1.0f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * Asks for page 1 with a page size of 100, so a picker shows at most the first 100 rows the
     * server returns.
     */
    private void tjy(String parentID, String userType) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pageSize", "100");
        map.put("parentId", parentID);
        map.put("userType", userType);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "user_list", map, 333);
    }

    private void sjy(String parentID, String userType) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pageSize", "100");
        map.put("parentId", parentID);
        map.put("userType", userType);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "user_list", map, 222);
    }

    /**
     * Same request as saveXyb(), tagged 444; that response shows a success or failure toast.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("infojson", gson.toJson(getSave()));
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "tjy_mediationInfo_two", map, 444);
    }

    /**
     * Builds the save payload from fields and text boxes read at call time. For example, year
     * "2018", etTjzh text "AB" and maxBh "12" give tjahqc "(2018)AB12号" and code "12".
     */
    private Map<String, Object> getSave() {
        Map<String, Object> map = new HashMap<>();
        map.put("tjahqc", "(" + spinerString + ")" + etTjzh.getText().toString() + maxBh + "号");
        map.put("zhmc", etTjzh.getText().toString());
        map.put("tjr", tjyXm);
        map.put("tjrid", id_2);
        // The clerk fields are sent empty until a clerk is picked.
        map.put("sjy", sjyXm);
        map.put("sjyid", sjyId);
        map.put("ajbd", etBde.getText().toString());
        // dqjd is always sent as "2" from this screen.
        map.put("dqjd", "2");
        map.put("id", ajbs);
        map.put("code", maxBh);
        return map;
    }

    //使用数组形式操作
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {

            // The adapter was built from the same years array, so position 0 gives "2018" and
            // position 1 gives "2017".
            spinerString = years[position];
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

}
