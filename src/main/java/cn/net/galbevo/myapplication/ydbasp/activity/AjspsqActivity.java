/*
 * Lists the approval applications for the case whose identifier is kept in the "db" preferences,
 * and lets the user start a new application of a chosen type. onCreate reads that identifier and
 * asks the server for the list. The reply comes back through httpResponse under tag 3, is
 * unwrapped from its "ydbaKey" field, and fills ajspsqList, which setList binds to the list view.
 * Tapping tvDialog opens a choice dialog whose three items each close this screen and open a
 * separate form activity.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.AjspsqAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Ajspsq;
import cn.net.galbevo.myapplication.ydbasp.domain.AjspsqResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案件审批申请界面
 */
public class AjspsqActivity extends BaseActivity {

    private ImageView ivBack;
    private ListView lvAjspsq;
    private TextView tvDialog;
    //案件标识
    private String ajbs;
    /**
     * Index of the last chosen dialog item, passed to setItems as the preselected entry. It starts
     * at 0 and changes only inside the item listener.
     */
    private int curSelectedItemPos;
    /**
     * Shared with the adapter built in setList, and cleared and refilled in place after each
     * parsed reply.
     */
    private List<Ajspsq> ajspsqList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajspsq_ydba);
        SharedPreferences sharedPreferences = getSharedPreferences("db", MODE_PRIVATE);
        // When no case identifier has been stored, an empty string is used and sent to the server
        // unchanged.
        ajbs = sharedPreferences.getString("ajbs", "");
        getList(ajbs);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDialog = (TextView) findViewById(R.id.tvDialog);
        lvAjspsq = (ListView) findViewById(R.id.lv_ajspsq);

        tvDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //构建对话框
                CBDialogBuilder dialog = new CBDialogBuilder(AjspsqActivity.this);
                //设置点击屏幕Dialog不消失
                dialog.setTouchOutSideCancelable(false);
                //不显示确认按钮
                dialog.showConfirmButton(false);
                dialog.setTitle("选择案件审批申请类型")
                        .setConfirmButtonText("ok")
                        .setCancelButtonText("cancel")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setItems(new String[]{"适用程序变更", "法定事由", "文书审批"}, new CBDialogBuilder.onDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter DialogItemAdapter, Context context, CBDialogBuilder CBDialogBuilder, Dialog dialog, int position) {

                                // Positions follow the order of the labels array: 0 opens
                                // SycxbgActivity, 1 FdsyActivity and 2 WsspsqActivity. Each branch
                                // calls finish(), so this screen leaves the back stack and Back
                                // from the form does not return here.
                                if (position == 0) {
                                    curSelectedItemPos = 0;
                                    Intent intent = new Intent(AjspsqActivity.this, SycxbgActivity.class);
                                    finish();
                                    startActivity(intent);

                                } else if (position == 1) {
                                    curSelectedItemPos = 1;
                                    Intent intent = new Intent(AjspsqActivity.this, FdsyActivity.class);
                                    finish();
                                    startActivity(intent);
                                } else if (position == 2) {
                                    curSelectedItemPos = 2;
                                    Intent intent = new Intent(AjspsqActivity.this, WsspsqActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                                // Runs for every position, so the dialog closes after any tap.
                                dialog.dismiss();
                            }
                        }, curSelectedItemPos)
                        .create()
                        .show();

            }
        });
    }


    /**
     * Requests the first page of up to 100 rows of list type ajspsqlist for one case. The last
     * argument, 3, is the tag that httpResponse compares with msg.what to recognise the reply.
     */
    private void getList(String ajbs) {
        Map<String, Object> paramsGet = new HashMap<>();
        paramsGet.put("ajbs", ajbs);
        paramsGet.put("page", 1);
        paramsGet.put("pageSize", 100);
        paramsGet.put("lbtype", "ajspsqlist");
        httpRequst("http://ydba.example/ydba-bs//request.shtml", "getLbList", paramsGet, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 3) {
            System.out.println(msg.obj.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                // The payload is a JSON string under ydbaKey. Gson parses it a second time into
                // AjspsqResponse, whose rows replace the current list.
                String data = jsonObject.getString("ydbaKey");
                Gson gson = new Gson();
                AjspsqResponse ajspsqResponse = gson.fromJson(data, AjspsqResponse.class);
                ajspsqList.clear();
                ajspsqList.addAll(ajspsqResponse.getRows());
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(AjspsqActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
            }
            // Runs after both success and failure, so the list view is rebound either way.
            setList();
        }
    }

    private void setList() {
        AjspsqAdapter ajspsqAdapter = new AjspsqAdapter(AjspsqActivity.this, ajspsqList);
        lvAjspsq.setAdapter(ajspsqAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
