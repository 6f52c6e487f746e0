/*
 * Looks up one case by its full case number (ahqc), shows its department, handler and filing
 * cause, and stores the values it finds in the "glaj" SharedPreferences file. The number comes
 * from the intent or from the search box. A draft (type "2") is looked up at once with the
 * intent's value; for other types a lookup runs on open only when that value is non-empty, and
 * again on each tap of the find button. Requests go out through httpRequst with a what code and
 * return in httpResponse, which switches on that code. The handler also covers list, save and
 * delete codes, whose replies either fill a CaseAdapter or show failure messages.
 */
package com.galbevo.ycsqydbg.cwgl.cqsq;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.CaseAdapter;
import com.galbevo.ycsqydbg.model.RelationCaseModel;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.RelationCaseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CcsqCaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvFind;
    private EditText etSearch;
    private List<RelationCaseResult> relationCaseResults = new ArrayList<>();
    /**
     * What codes that pair each request with its branch in httpResponse.
     */
    private static final int CASE_INFO_CODE = 521;
    private static final int CASE_LIST_INFO_CODE = 522;
    private static final int CASE_SAVE_CODE = 523;
    private static final int CASE_DELETE_CODE = 524;

    /**
     * Service names passed to httpRequst with each request.
     */
    private static final String CASE_SELECT_INFO_IMPL = "clgl_ajxx_select";
    private static final String CASE_LIST_INFO_IMPL = "ydbg_CheLiangGuanLi_AjxxList";
    private ListView listView;
    private RelationCaseModel relationCaseModel;
    /**
     * Filled from a successful lookup reply. dsrmc is set only when the reply's list has at least
     * one entry.
     */
    private String ahqc, cbbmmc, cbrmc, dsrmc, laaymc, ajbs;
    private String spdid;
    private TextView tvCbbm, tvCbr, tvLaaymc;
    private CaseAdapter adapter;
    /**
     * Read from the intent; "2" marks a draft and starts a lookup as soon as the screen opens.
     */
    private String type;
    private TextView tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_info_ccsq_list);
        initViews();
    }


    private void initViews() {
        spdid = getIntent().getStringExtra("spdid");
        ahqc = getIntent().getStringExtra("ahqc");
        type = getIntent().getStringExtra("type");
        ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.serachview);
        tvFind = findViewById(R.id.tvFind);
        tvCbbm = findViewById(R.id.tvCbbm);
        tvCbr = findViewById(R.id.tvCbr);
        tvLaaymc = findViewById(R.id.tvLaaymc);
        tvOk = findViewById(R.id.tvOk);


        tvFind.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Putting the number in the box first means getCaseInfo, which reads the box, searches for
        // the intent's number unless the user edits it.
        if (ahqc != null) {
            etSearch.setText(ahqc);
        }
        // Drafts are looked up even when ahqc is null or empty; other types only when it has text.
        if (type.equals("2")) {  //type 2草稿
            getCaseInfoCaogao();
        } else {
            if (ahqc != null && !ahqc.equals("")) {
                getCaseInfo();
            }

        }

        // The OK button only closes the screen, because the lookup results were already stored
        // when the reply arrived.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.tvFind) {
            hideInput();
            // An empty box shows a hint and sends nothing. Text made only of spaces is still sent.
            if (etSearch.getText().toString().equals("")) {
                Toast.makeText(this, getString(R.string.please_input_ahqc), Toast.LENGTH_SHORT).show();
                return;
            }
            getCaseInfo();
        }
    }


    /**
     * 案号查找案件详细信息
     */
    private void getCaseInfo() {
        Map<String, Object> params = new HashMap<>();
        // Reads the box at send time, so edits made after the prefill are used.
        params.put("ahqc", etSearch.getText().toString());
        httpRequst(ConfigUtil.ydbgurlAjcx + "/request.shtml", CASE_SELECT_INFO_IMPL, params, CASE_INFO_CODE, 2);
    }


    /**
     * 案号查找案件详细信息草稿
     */
    private void getCaseInfoCaogao() {
        Map<String, Object> params = new HashMap<>();
        // Uses the intent's value directly instead of the box, so the box content does not affect
        // a draft lookup.
        params.put("ahqc", ahqc);
        httpRequst(ConfigUtil.ydbgurlAjcx + "/request.shtml", CASE_SELECT_INFO_IMPL, params, CASE_INFO_CODE, 2);
    }


    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // peekDecorView returns null while the window has no decor view yet, and in that case
        // there is no keyboard to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case CASE_INFO_CODE:
                JSONObject object = null;
                try {
                    object = new JSONObject(msg.obj.toString());
                    // The data is parsed before the flag is checked. On success, the first entry
                    // of the list, if there is one, gives dsrmc.
                    relationCaseModel = RelationCaseModel.objectFromData(object.getString("data"));
                    // The flag is compared as the string "true". Any other value shows the "no
                    // case" message, and a missing flag or data key throws into the catch, which
                    // shows the same message.
                    if ("true".equals(object.getString("flag"))) {
                        if (!relationCaseModel.getList().isEmpty()) {
                            dsrmc = relationCaseModel.getList().get(0).getMc();
                        }
                        ahqc = relationCaseModel.getAhqc();
                        ajbs = relationCaseModel.getAjbs();
                        cbbmmc = relationCaseModel.getCbbmmc();   //承办部门名称
                        laaymc = relationCaseModel.getLaaymc();   //立案案由名称
                        cbrmc = relationCaseModel.getCbrmc();    //承办人名称


                        // commit writes synchronously, so the five values are on disk before the
                        // labels are set and stay there across restarts.
                        SharedPreferences.Editor editor = getSharedPreferences("glaj", MODE_PRIVATE).edit();
                        editor.putString("cbbmmc", cbbmmc);
                        editor.putString("laaymc", laaymc);
                        editor.putString("cbrmc", cbrmc);
                        editor.putString("ahqc", ahqc);
                        editor.putString("ajbs", ajbs);
                        editor.commit();

                        // Three of the five stored values are shown; ahqc and ajbs are only saved.
                        tvCbbm.setText(cbbmmc);
                        tvCbr.setText(cbrmc);
                        tvLaaymc.setText(laaymc);
                    } else {
                        Toast.makeText(this, getString(R.string.the_number_no_case), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, getString(R.string.the_number_no_case), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case CASE_LIST_INFO_CODE:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg.obj.toString());
                    // Gson turns the data array into a list, which replaces the old contents; a
                    // new adapter is then built over it.
                    List<RelationCaseResult> registrationBeans = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<RelationCaseResult>>() {
                    }.getType());
                    relationCaseResults.clear();
                    relationCaseResults.addAll(registrationBeans);
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CASE_SAVE_CODE:
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // A successful save has no visible effect; a false flag or an unparsable reply
                    // shows the save-failed message.
                    if ("true".equals(obj.getString("flag"))) {
                    } else {
                        Toast.makeText(this, getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case CASE_DELETE_CODE:
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // A false flag shows the delete-failed message, but a parse error here is only
                    // logged, unlike the save branch.
                    if ("true".equals(obj.getString("flag"))) {

                    } else {
                        Toast.makeText(this, getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    private void setAdapter() {
        // A new adapter is built over the shared result list on each call.
        adapter = new CaseAdapter(relationCaseResults, this);
        listView.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new CaseAdapter.OnclikItemAdapter() {
            @Override
            public void onclick(int position1, int position2) {

            }
        });


        // Taps reported with the tvOk id close the screen; other ids are ignored.
        adapter.setOnclikItemAdapter(new CaseAdapter.OnclikItemAdapter() {
            @Override
            public void onclick(int res, int position) {
                if (res == R.id.tvOk) {
                    finish();
                }
            }
        });

    }


    /**
     * 车辆管理车辆信息列表
     */
    private void searchList(String spdid) {
        Map<String, Object> params = new HashMap<>();

        // Sends the record id to the list service; the reply returns under CASE_LIST_INFO_CODE and
        // is shown through setAdapter.
        params.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", CASE_LIST_INFO_IMPL, params, CASE_LIST_INFO_CODE, 2);
    }

}
