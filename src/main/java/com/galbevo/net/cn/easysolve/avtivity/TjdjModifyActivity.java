/*
 * Loads an existing case record by the intent's "id" extra, lets the user change its type and its
 * two free-text fields through popups, and sends each change back to the same request endpoint.
 * Every server call goes through httpRequst with a numeric code, and httpResponse switches on that
 * code: 111 type list, 133 counts, 222 save, 333 load, 999 party count. The popups, the list click
 * handler and the response handler all read and write the same form fields, so each save sends
 * whatever those fields hold at that moment. The counts from the 133 call set the label colours
 * and decide whether the select button opens SelectTjyActivity.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galbevo.net.cn.easysolve.entity.Tjdj;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every click on the main form through one onClick. Each popup and server response works
 * on the shared fields below.
 */
public class TjdjModifyActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llJflx, llJfms, llSqsx, llSqrxx, llBsqrxx, llDlrxx, llZjcl, llSfcl, llSave, llSelectTjy;
    private TextView tvJflx, tvSqrColor, tvBsqrColor, tvJfmsColor, tvSqsxColor, tvZjclColor, tvSfclColor;
    private TextView tvSave;
    private ImageView ivBack;
    private PopupWindow mPopWindow;
    private ListView lvJflx;
    private String sqsx = "";//申请事项
    private String jfms = "";//纠纷描述
    private String jflxmc="";//纠纷类型名称
    /**
     * Type code chosen together with jflxmc. It comes from Area.getDm in the list popup, or from
     * the loaded record.
     */
    private String jflx;
    /**
     * Filled from the same "id" extra as caseId, so the two always hold the same value. The count
     * and party calls use ajbs; the save and material screens use caseId.
     */
    private String ajbs;
    private EditText etSqsx;
    private EditText etJfms;
    private String sqsxModify;
    private String jfmsModify;
    /**
     * Holds the last type list from the 111 response. The list popup's click handler reads it by
     * row position, so it must keep the order the adapter shows.
     */
    private List<Area> areaList = new ArrayList<Area>();

    /**
     * The four strings below hold counts as text from the 133 response. The value "0" means none,
     * and any other value counts as present.
     */
    private String zjcl = "";
    private String sfcl = "";

    private String sqr = "";
    private String bsqr = "";
    private String caseId;
    /**
     * Kept so the 999 response can pass the same ssdw on to the screen it opens, because the
     * response message does not carry it.
     */
    private String ssdw;
    /**
     * Set only by the select button. It makes the next 133 response either show a toast or
     * navigate, instead of only recolouring labels. The handler clears it again.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tjdj);
        // ajbs and caseId both take the "id" extra; a null extra leaves both null.
        ajbs = getIntent().getStringExtra("id");
        caseId = getIntent().getStringExtra("id");
        // Starts the load request (code 333) before the views exist. The response writes tvJflx,
        // so the views are expected to be bound before that response is handled.
        getModify(caseId);
        initViews();
    }

    private void getModify(String id) {
        Map params = new HashMap();
        params.put("id", id);
        // Request code 333 routes the reply to the branch that fills jfms, sqsx, jflxmc and jflx
        // from the stored record.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "to_mediationInfo_save", params, 333);
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        llJflx = (LinearLayout) findViewById(R.id.llJflx);
        llJfms = (LinearLayout) findViewById(R.id.llJfms);
        llSqsx = (LinearLayout) findViewById(R.id.llSqsx);
        llSqrxx = (LinearLayout) findViewById(R.id.llSqrxx);
        llBsqrxx = (LinearLayout) findViewById(R.id.llBsqrxx);
        llDlrxx = (LinearLayout) findViewById(R.id.llDlrxx);
        llZjcl = (LinearLayout) findViewById(R.id.llZjcl);
        llSfcl = (LinearLayout) findViewById(R.id.llSfcl);

        tvJflx = (TextView) findViewById(R.id.tvJflx);

        llSave = (LinearLayout) findViewById(R.id.llSave);
        llSelectTjy = (LinearLayout) findViewById(R.id.llSelectTjy);

        tvJfmsColor = (TextView) findViewById(R.id.tvJfmsColor);
        tvSqsxColor = (TextView) findViewById(R.id.tvSqsxColor);
        tvSqrColor = (TextView) findViewById(R.id.tvSqrColor);
        tvBsqrColor = (TextView) findViewById(R.id.tvBsqrColor);
        tvSfclColor = (TextView) findViewById(R.id.tvSfclColor);
        tvZjclColor = (TextView) findViewById(R.id.tvZjclColor);

        // jflxmc is still "" here unless the 333 response has already arrived. The label is filled
        // properly when that response is handled.
        tvJflx.setText(jflxmc);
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

    /**
     * Stores ssdw in the field before sending, so the 999 branch knows which side was asked for
     * and can forward it.
     */
    private void getdsrcount(String ajbs, String ssdw) {
        this.ssdw = ssdw;
        Map params = new HashMap();
        params.put("ajbs", ajbs);
        params.put("ssdw", ssdw);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediation_dsr_list", params, 999);
    }

    /**
     * Separate ifs rather than else-if. Each view id matches at most one branch, so only one
     * action runs per click.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
        if (view.getId() == R.id.llJflx) {
            showPopupWindow();
        }
        if (view.getId() == R.id.llJfms) {
            showPopupWindowJfms();
        }
        if (view.getId() == R.id.llSqsx) {
            showPopupWindowSqsx();
        }
        if (view.getId() == R.id.llSqrxx) {
            // The two literal ssdw codes pick which party list is queried. Both routes end in the
            // 999 branch, which opens a web screen.
            getdsrcount(ajbs, "1064020001");

        }
        if (view.getId() == R.id.llBsqrxx) {

            getdsrcount(ajbs, "1064020002");
        }
        if (view.getId() == R.id.llDlrxx) {
        }
        if (view.getId() == R.id.llZjcl) {
            Intent intent = new Intent(TjdjModifyActivity.this, WslaClscModifyActivity.class);
            intent.putExtra("ajbs", caseId);
            startActivity(intent);
        }
        if (view.getId() == R.id.llSfcl) {
            Intent intent = new Intent(TjdjModifyActivity.this, SfscModifyActivity.class);
            intent.putExtra("ajbs", caseId);
            startActivity(intent);
        }
        if (view.getId() == R.id.llSave) {
            // Sends the current field values. Values a popup has not copied from its edit box are
            // not included.
            save(jflxmc, caseId, jflx, jfms, sqsx);
        }
        if (view.getId() == R.id.llSelectTjy) {
            // flag must be set before check, so the 133 reply knows it came from this button. save
            // and check are both issued here, one after the other.
            flag = true;
            save(jflxmc, caseId, jflx, jfms, sqsx);
            check(ajbs);
        }
    }

    /**
     * Refreshes the counts on every return to this screen, for example after the material or party
     * screens started from onClick, so the colours match the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        check(ajbs);
    }

    private void check(String ajbs) {
        Map params = new HashMap();
        params.put("ajbs", ajbs);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_check_num", params, 133);
    }

    /**
     * Takes its values as arguments, and the callers always pass the current fields. jfms goes out
     * as "jfjyqk" and the request text as "dsrsqsx". The reply lands in case 222.
     */
    private void save(String jflxmc, String ajbs, String jflx, String jfms, String dsrsqsx) {
        Map params = new HashMap();
        params.put("jflxmc", jflxmc);
        params.put("ajbs", ajbs);
        params.put("jflx", jflx);
        params.put("jfjyqk", jfms);
        params.put("dsrsqsx", dsrsqsx);
        params.put("tjly", "7");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_mediationInfo_save", params, 222);
    }


    /**
     * Builds a full-screen popup for the request text, pre-filled from sqsx. Back closes without
     * copying the text; Save and Next copy it into sqsx first. Every close, however it happens,
     * triggers a save through the dismiss listener.
     */
    private void showPopupWindowSqsx() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_sqsx, null);
        // The popup is assigned to the shared mPopWindow field, replacing any earlier one. The
        // listeners below close whichever popup that field holds when they run.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);

        ImageView ivBack = (ImageView) contentView.findViewById(R.id.ivBack);
        LinearLayout llNext = (LinearLayout) contentView.findViewById(R.id.llNext);
        tvSave = (TextView) contentView.findViewById(R.id.tvSave);
        etSqsx = (EditText) contentView.findViewById(R.id.etSqsx);
        etSqsx.setText(sqsx);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sqsx = etSqsx.getText().toString();
                mPopWindow.dismiss();
            }
        });
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is copied first so that the save in onDismiss includes it. The party
                // count request (code 999) then opens a screen for the first party code.
                sqsx = etSqsx.getText().toString();
                getdsrcount(ajbs, "1064020001");
                mPopWindow.dismiss();
            }
        });
        // The freshly inflated layout serves only as the parent view passed to showAtLocation.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // Dims the activity while the popup is open; onDismiss restores alpha 1.
        AlzyActivity.setBackgroundAlpha(this, 0.5f);//设置屏幕透明度

        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);//设置动画
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Saves on every close, including Back. In that case sqsx still holds the value
                // from before the popup opened.
                save(jflxmc, caseId, jflx, jfms, sqsx);
                AlzyActivity.setBackgroundAlpha(TjdjModifyActivity.this, 1f);//设置屏幕透明度
                // The colour follows the edit box text, not sqsx. Any non-empty text turns the
                // label blue and empty text turns it black.
                if (etSqsx.getText().toString() != null && !etSqsx.getText().toString().equals("")) {
                    tvSqsxColor.setTextColor(Color.parseColor("#007FBA"));
                } else if (etSqsx.getText().toString().equals("") || etSqsx.getText().toString() == null) {
                    tvSqsxColor.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);//设置layout在PopupWindow中显示的位置
    }

    /**
     * Same pattern as the request-text popup, but for jfms. Next continues into the request-text
     * popup instead of querying parties.
     */
    private void showPopupWindowJfms() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_jfms, null);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);

        ImageView ivBack = (ImageView) contentView.findViewById(R.id.ivBack);
        LinearLayout llNext = (LinearLayout) contentView.findViewById(R.id.llNext);
        tvSave = (TextView) contentView.findViewById(R.id.tvSave);
        etJfms = (EditText) contentView.findViewById(R.id.etJfms);
        etJfms.setText(jfms);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jfms = etJfms.getText().toString();
                mPopWindow.dismiss();
            }
        });
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters here. dismiss must run while mPopWindow still refers to this
                // popup. Calling showPopupWindowSqsx first would replace the field, and dismiss
                // would close the new popup instead. Dismissing first also runs the save and alpha
                // reset before the next popup dims the screen again.
                jfms = etJfms.getText().toString();
                mPopWindow.dismiss();
                showPopupWindowSqsx();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(this, 0.5f);//设置屏幕透明度

        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);//设置动画
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                save(jflxmc, caseId, jflx, jfms, sqsx);

                AlzyActivity.setBackgroundAlpha(TjdjModifyActivity.this, 1f);//设置屏幕透明度
                if (etJfms.getText().toString() != null && !etJfms.getText().toString().equals("")) {
                    tvJfmsColor.setTextColor(Color.parseColor("#007FBA"));
                } else if (etJfms.getText().toString().equals("") || etJfms.getText().toString() == null) {
                    tvJfmsColor.setTextColor(Color.parseColor("#000000"));
                }

            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);//设置layout在PopupWindow中显示的位置
    }


    /**
     * Requests the type list and opens a fixed 800x1500 pixel popup to hold it. The rows appear
     * only when the 111 response calls setList.
     */
    private void showPopupWindow() {
        // The request is sent before lvJflx is bound a few lines below. setList uses lvJflx, so a
        // 111 reply handled before this method finishes would find no list view.
        getJflx();
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_jflx, null);
        mPopWindow = new PopupWindow(contentView,
                800, 1500, true);
        mPopWindow.setContentView(contentView);
        lvJflx = (ListView) contentView.findViewById(R.id.lvJflx);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(this, 0.5f);//设置屏幕透明度

        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);//设置动画
        // Only restores the screen alpha. Choosing a type saves it to preferences in setList, not
        // through a server save.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AlzyActivity.setBackgroundAlpha(TjdjModifyActivity.this, 1f);//设置屏幕透明度
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);//设置layout在PopupWindow中显示的位置

    }

    private void getJflx() {
        Map params = new HashMap();
        //查询条件
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "bm_list", params, 111);
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // msg.what is the code given to httpRequst. msg.obj is parsed as a JSON object in every
        // branch, and JSONException is only printed.
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The "rows" array is decoded by Gson into Area items. It replaces areaList
                    // completely rather than adding to it.
                    String jflx = jsonObject.getString("rows");
                    Gson gson = new Gson();
                    List<Area> list = gson.fromJson(jflx, new TypeToken<List<Area>>() {
                    }.getType());
                    areaList.clear();
                    areaList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 133:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // getString throws JSONException if any of the four keys is missing. The
                    // handler then catches it and all colours stay as they were.
                    sfcl = jsonObject.getString("sfcl");
                    zjcl = jsonObject.getString("zjcl");
                    sqr = jsonObject.getString("sqr");
                    bsqr = jsonObject.getString("bsqr");
                    // A count is compared as text, so "2" turns the label blue and "0" turns it
                    // black. The same rule applies to all four labels.
                    if (!sqr.equals("0")) {
                        tvSqrColor.setTextColor(Color.parseColor("#007FBA"));
                    } else {
                        tvSqrColor.setTextColor(Color.parseColor("#000000"));
                    }
                    if (!bsqr.equals("0")) {
                        tvBsqrColor.setTextColor(Color.parseColor("#007FBA"));
                    } else {
                        tvBsqrColor.setTextColor(Color.parseColor("#000000"));
                    }
                    if (!zjcl.equals("0")) {
                        tvZjclColor.setTextColor(Color.parseColor("#007FBA"));
                    } else {
                        tvZjclColor.setTextColor(Color.parseColor("#000000"));
                    }
                    if (!sfcl.equals("0")) {
                        tvSfclColor.setTextColor(Color.parseColor("#007FBA"));
                    } else {
                        tvSfclColor.setTextColor(Color.parseColor("#000000"));
                    }
                    // The button uses next_style only when all four counts are non-zero and all
                    // three text fields are non-empty. For example, zjcl "1", sfcl "1", sqr "1",
                    // bsqr "0" gives next_style2.
                    if (!zjcl.equals("0") && !sfcl.equals("0") && !sqr.equals("0") && !bsqr.equals("0")
                            && !jflxmc.equals("") && !jfms.equals("") && !sqsx.equals("")) {
                        llSelectTjy.setBackgroundResource(R.drawable.next_style);
                    } else {
                        llSelectTjy.setBackgroundResource(R.drawable.next_style2);
                    }

                    // flag is cleared before any early return, so the toast paths do not leave it
                    // set. The checks run in a fixed order, and only the first zero count is
                    // reported.
                    if (flag) {
                        flag = false;
                        if (zjcl.equals("0")) {
                            Toast.makeText(this, "您还未提交证据材料", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (sfcl.equals("0")) {
                            Toast.makeText(this, "您还未提交身份材料", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (sqr.equals("0")) {
                            Toast.makeText(this, "您还未添加申请人", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (bsqr.equals("0")) {
                            Toast.makeText(this, "您还未添加被申请人", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reached only when none of the four counts is "0". The chosen type,
                        // description and request text are passed as extras so SelectTjyActivity
                        // gets them without another load.
                        if (!zjcl.equals("0") && !sfcl.equals("0") && !sqr.equals("0") && !bsqr.equals("0")) {
                            Intent intent = new Intent(TjdjModifyActivity.this, SelectTjyActivity.class);
                            intent.putExtra("ajbs", ajbs);
                            intent.putExtra("jflxmc", jflxmc);
                            intent.putExtra("jflx", jflx);
                            intent.putExtra("sqsx", sqsx);
                            intent.putExtra("jfms", jfms);
                            startActivity(intent);
                        }
                    }
                    flag = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // The record sits under the "mediationInfo" key as a nested JSON string, which
                    // Gson maps onto Tjdj.
                    Tjdj tjdj = gson.fromJson(jsonObject.getString("mediationInfo"), Tjdj.class);
                    tvJflx.setText(tjdj.getJflxmc());
                    jfms = tjdj.getJfjyqk();
                    sqsx = tjdj.getDsrsqsx();
                    jflxmc = tjdj.getJflxmc();
                    jflx = tjdj.getJflx();
                    // Labels only turn blue here; an empty value leaves the colour from the
                    // layout.
                    if (!jfms.equals("")) {
                        tvJfmsColor.setTextColor(Color.parseColor("#007FBA"));
                    }
                    if (!sqsx.equals("")) {
                        tvSqsxColor.setTextColor(Color.parseColor("#007FBA"));
                    }
                    // Writes the loaded description and request text to the "ModifyJfmsSqsx"
                    // preferences. commit writes synchronously on this thread.
                    final SharedPreferences sp = TjdjModifyActivity.this.getSharedPreferences("ModifyJfmsSqsx", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("modifyJfms", jfms);
                    editor.putString("modifySqsx", sqsx);
                    editor.commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String dsrc = jsonObject.getString("count");
                    // A non-zero count opens SqrWebActivity, while "0" or a missing value opens
                    // LjtjWebActivity. Both receive the same ajbs and ssdw.
                    if (dsrc != null && !dsrc.equals("0")) {
                        Intent intent = new Intent(TjdjModifyActivity.this, SqrWebActivity.class);
                        intent.putExtra("ajbs", ajbs);
                        intent.putExtra("ssdw", ssdw);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TjdjModifyActivity.this, LjtjWebActivity.class);
                        intent.putExtra("ajbs", ajbs);
                        intent.putExtra("ssdw", ssdw);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Binds areaList to the list in the open type popup. Tapping row i copies that Area's code and
     * name into jflx and jflxmc, and stores both in the "JflxModify" preferences.
     */
    private void setList() {
        JflxAdapter jflxAdapter = new JflxAdapter(areaList, this);
        lvJflx.setAdapter(jflxAdapter);
        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                jflx = areaList.get(i).getDm();
                jflxmc = areaList.get(i).getDmms();
                SharedPreferences sp = getSharedPreferences("JflxModify", 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("jflx", jflx);
                editor.putString("jflxmc", jflxmc);
                editor.commit();
                tvJflx.setText(jflxmc);
                tvJflx.setTextColor(Color.parseColor("#007FBA"));
                // Closes the popup so its dismiss listener restores the alpha. The new type
                // reaches the server only with the next save.
                mPopWindow.dismiss();
            }
        });
    }

}
