/*
 * Lets the user attach cases to the record named by the spdid intent extra, and view or delete the
 * cases already attached. When the screen opens, and after every successful save or delete, it
 * requests the attached list. The find button looks up a case by the text in the search field, and
 * a positive result is saved at once with the first party name from the reply. Each request goes
 * through httpRequst with its own request code, and httpResponse sends each reply to the right
 * step by matching msg.what against those codes.
 */
package com.galbevo.ycsqydbg.activity;

import android.content.Context;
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

public class CaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText etSearch;
    private TextView tvFind;
    /**
     * Backs the CaseAdapter; cleared and refilled from each list reply.
     */
    private List<RelationCaseResult> relationCaseResults = new ArrayList<>();
    private String spdid, dsrmc, ahqc, ajbs;
    private ImageView ivBack;
    private ListView listView;
    private CaseAdapter adapter;

    /**
     * Request codes; each one sent with a request is matched again in the httpResponse switch.
     */
    private static final int CASE_INFO_CODE = 521;
    private static final int CASE_LIST_INFO_CODE = 522;
    private static final int CASE_SAVE_CODE = 523;
    private static final int CASE_DELETE_CODE = 524;

    //请求案号全称接口
    private static final String CASE_SELECT_INFO_IMPL = "clgl_ajxx_select";
    /**
     * Service names sent to request.shtml on ConfigUtil.ydbgurl; the lookup alone goes to
     * ConfigUtil.ydbgurlAjcx.
     */
    private static final String CASE_SAVE_IMPL = "ydbg_CheLiangGuanLiAjxxBcaocun";
    private static final String CASE_LIST_INFO_IMPL = "ydbg_CheLiangGuanLi_AjxxList";
    private static final String CASE_DELETE_IMPL = "ydbg_CheLiangGuanLi_deleteAjxx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_info_list);

        initViews();
    }

    private void initViews() {
        spdid = getIntent().getStringExtra("spdid");

        ivBack = (ImageView) findViewById(R.id.iv_back);
        etSearch = (EditText) findViewById(R.id.serachview);
        tvFind = (TextView) findViewById(R.id.tvFind);
        listView = (ListView) findViewById(R.id.listView);

        tvFind.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        searchList(spdid);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == R.id.tvFind) {

            // Hides the soft keyboard, when some view has focus, before the input is checked.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // An empty search field shows a prompt toast and sends no request; text made only of
            // spaces does not count as empty.
            if (etSearch.getText().toString().equals("")) {
                Toast.makeText(this, getString(R.string.please_input_ahqc), Toast.LENGTH_SHORT).show();
                return;
            }
            getCaseInfo();
        }
    }

    private void getCaseInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("ahqc", etSearch.getText().toString());
        httpRequst(ConfigUtil.ydbgurlAjcx + "/request.shtml", CASE_SELECT_INFO_IMPL, map,
                CASE_INFO_CODE, 2);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        JSONObject jsonObject = null;
        switch (msg.what) {
            case CASE_INFO_CODE:
                try {
                    // The data field is parsed before flag is checked. A flag other than "true"
                    // and a JSONException both show the same no-case toast.
                    jsonObject = new JSONObject(msg.obj.toString());
                    RelationCaseModel relationCaseModel = RelationCaseModel.objectFromData(jsonObject.getString("data"));
                    if ("true".equals(jsonObject.getString("flag"))) {
                        // Only the first list entry supplies the party name saved as dsrmc, and
                        // the ahqc and ajbs saved come from the reply, not from the search field.
                        dsrmc = ((RelationCaseModel.ListBean) relationCaseModel.getList().get(0)).getMc();
                        ahqc = relationCaseModel.getAhqc();
                        ajbs = relationCaseModel.getAjbs();
                        saveCaseInfo(spdid, dsrmc, ahqc, ajbs);

                    } else {
                        Toast.makeText(CaseInfoActivity.this, getString(R.string.the_number_no_case), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(CaseInfoActivity.this, getString(R.string.the_number_no_case), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case CASE_LIST_INFO_CODE:

                try {
                    JSONObject j = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson builds
                    // RelationCaseResult objects and not maps.
                    List<RelationCaseResult> list = gson.fromJson(j.getString("data"), new TypeToken<List<RelationCaseResult>>() {
                    }.getType());
                    // Replaces the list instead of appending to it, so a reload after a save or
                    // delete shows only the new reply.
                    relationCaseResults.clear();
                    relationCaseResults.addAll(list);
                    setAdapter();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CASE_SAVE_CODE:
                try {
                    JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                    if ("true".equals(jsonObject1.getString("flag"))) {
                        // A successful save reloads the list for the same spdid, and that reply
                        // then rebuilds the adapter.
                        searchList(spdid);
                    } else {
                        Toast.makeText(CaseInfoActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(CaseInfoActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case CASE_DELETE_CODE:
                try {
                    JSONObject j = new JSONObject(msg.obj.toString());
                    if ("true".equals(j.getString("flag"))) {
                        searchList(spdid);
                    } else {
                        Toast.makeText(CaseInfoActivity.this, getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed delete reply is only logged; unlike the other branches, it shows
                    // no toast.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds a new adapter and click callback on every list reply. Only the delete button id
     * triggers an action, using the row position to find the record id; any other button id is
     * ignored.
     */
    private void setAdapter() {
        adapter = new CaseAdapter(relationCaseResults, this);
        listView.setAdapter(adapter);
        adapter.setOnclikItemAdapter((id, postion) -> {
            if (id == R.id.tvDelete) {
                delete(relationCaseResults.get(postion).getId());
            }
        });
    }

    private void delete(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", CASE_DELETE_IMPL, map,
                CASE_DELETE_CODE, 2);
    }

    /**
     * Also called from initViews, so the list is requested once when the screen opens, before any
     * search.
     */
    private void searchList(String spdid) {
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", CASE_LIST_INFO_IMPL, map,
                CASE_LIST_INFO_CODE, 2);
    }

    /**
     * These parameters hide the fields of the same names; callers pass the values just read from
     * the lookup reply.
     */
    private void saveCaseInfo(String spdid, String dsrmc, String ahqc, String ajbs) {
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        map.put("dsrmc", dsrmc);
        map.put("ahqc", ahqc);
        map.put("ajbs", ajbs);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", CASE_SAVE_IMPL, map,
                CASE_SAVE_CODE, 2);
    }
}
