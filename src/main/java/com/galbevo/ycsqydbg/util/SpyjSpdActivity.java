/*
 * Lets the current user enter an approval opinion for a workflow task, loading the task detail
 * from the server and saving the opinion back. onResume sends a detail request with ids from the
 * launching intent, and the code-22 branch of httpResponse parses the reply into workSwXxModle and
 * calls setdata, which fills the view and wires both buttons. Each button sets lctype and calls
 * saveSpYj, which validates the text, merges it into the model and posts everything with code 999.
 * The code-999 reply either closes the screen (lctype 1) or opens JdSpdActivity with the ids the
 * server returned (lctype 2).
 */
package com.galbevo.ycsqydbg.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.SpyjHelpUtil;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批意见界面
 */
public class SpyjSpdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Task detail parsed from the code-22 reply. It stays null until that reply arrives, and only
     * setdata wires the buttons that lead to saveSpYj and saveSpdxx.
     */
    WorkSwXxModle workSwXxModle;

    private SpdSpyjView spdSpyjView;
    /**
     * Opinion record being edited. setdata sets it to a pending entry of the current user, or to a
     * new blank one.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    /**
     * 1 when the save button started the request and 2 for the next button. The code-999 branch
     * reads it to choose between finishing and opening the next step.
     */
    private int lctype;
    private TextView titlename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spyj);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the next screen reloads the task and resets
        // spyjListModle through setdata.
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<String, String>();
        map.put("primaryId",intent.getStringExtra("id"));
        map.put("moduleCode",intent.getStringExtra("modulecode"));
        map.put("taskId",intent.getStringExtra("taskid"));
        map.put("taskKey",intent.getStringExtra("nodeid"));
        // Request code 22 routes the reply to the detail branch of httpResponse.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);

    }

    public void initview(){
        spdSpyjView=findViewById(R.id.spdspyj);
        titlename=findViewById(R.id.titlename);
        spyjlayout=findViewById(R.id.iv_back);
        spyjlayout.setOnClickListener(this);
    }

    //保存审批意见
    public void saveSpYj(){
        String shenpanyijian = spdSpyjView.getEidtViewString();
        // The opinion is mandatory only when the node's flag equals 1. With any other value, empty
        // text is saved as it is.
        boolean flag = workSwXxModle.getNodeModel().getSftxspyj() == 1;
        if(flag && "".equals(shenpanyijian)) {
            Toast.makeText(this, "请填写审批意见", Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs before saveSpdxx, so whatever SpyjHelpUtil writes into the model and spyjListModle
        // is part of the serialized request.
        SpyjHelpUtil.spyjsaveData(workSwXxModle,spyjListModle,shenpanyijian);
        saveSpdxx();
        // Both buttons stay disabled while the save request runs. They are enabled again in the
        // success and failure branches of httpResponse.
        this.spdSpyjView.getTjView().setEnabled(false);
        this.spdSpyjView.getNextView().setEnabled(false);
        this.spdSpyjView.getNextView().setText("网络请求中");
    }


    public void saveSpdxx(){
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        Map<String, String> map = new HashMap<String, String>();
        Gson gson=new Gson();
        // The model, the opinion and the form data each go as a separate JSON string field. Code
        // 999 routes the reply to the save branch.
        map.put("model",gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel",gson.toJson(this.spyjListModle));
        map.put("spdData",gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId",workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", map, 999,2);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 22:
                try {
                    // The payload under "data" is parsed as the task JSON. A malformed reply only
                    // logs, which leaves workSwXxModle and the buttons unset.
                    JSONObject obj=new JSONObject(msg.obj.toString());
                    workSwXxModle = WorkSwXxModle.objectFromData(obj.getString("data"));
                    setdata();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 999:
                try {
                    JSONObject result = new JSONObject(msg.obj.toString());
                    // Here "data" is itself a JSON string and is parsed a second time before
                    // status is read.
                    JSONObject data = new JSONObject(result.getString("data"));

                    if ("success".equals(data.getString("status"))) {
                        // Save button: re-enable the buttons and close the screen.
                        if(lctype==1){
                        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
                            this.spdSpyjView.getTjView().setEnabled(true);
                            this.spdSpyjView.getNextView().setEnabled(true);
                            this.spdSpyjView.getTjView().setText("保存");
                            finish();
                        }else{
                            this.spdSpyjView.getTjView().setEnabled(true);
                            this.spdSpyjView.getNextView().setEnabled(true);
                            this.spdSpyjView.getNextView().setText("下一步");
                            // Next button: pass every id the server returned to the next-step
                            // screen, along with the form code and node name from the loaded
                            // model.
                            Intent intent = new Intent(this, JdSpdActivity.class);
                            intent.putExtra("processInstanceId", data.getString("processInstancesId"));
                            intent.putExtra("currentTaskId", data.getString("taskId"));
                            intent.putExtra("flowCode", data.getString("flowCode"));
                            intent.putExtra("primaryId", data.getString("primaryId"));
                            intent.putExtra("moduleCode", data.getString("moduleCode"));
                            intent.putExtra("nodeId", data.getString("nodeId"));
                            intent.putExtra("userId", data.getString("userId"));
                            intent.putExtra("userName", data.getString("userName"));
                            intent.putExtra("deptNo", data.getString("deptNo"));
                            intent.putExtra("fydm", data.getString("fydm"));
                            intent.putExtra("dbid", data.getString("dbid"));
                            intent.putExtra("spyjId", data.getString("spyjId"));
                            intent.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                            intent.putExtra("titlename", workSwXxModle.getModel().getNodeName());
                            intent.putExtra("startFlow", "false");
                            startActivity(intent);
                        }
                    } else  {
                        // Any status other than "success" restores the buttons so the user can
                        // retry.
                        Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                        this.spdSpyjView.getTjView().setEnabled(true);
                        this.spdSpyjView.getNextView().setEnabled(true);
                        this.spdSpyjView.getNextView().setText("下一步");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply also restores the buttons, which saveSpYj left disabled.
                    this.spdSpyjView.getTjView().setEnabled(true);
                    this.spdSpyjView.getNextView().setEnabled(true);
                    this.spdSpyjView.getNextView().setText("下一步");
                }
                break;
        }
    }



    public void setdata(){
        spdSpyjView.setFydm(workSwXxModle.getUser().getFydm());
        spdSpyjView.setUserid(workSwXxModle.getUser().getUserId());
        // Reset so that a reload does not keep the opinion found in an earlier response.
        spyjListModle=null;
        // Looks in every node for an opinion still at status 0 that the current user created. The
        // break leaves only the inner loop, so a match in a later node replaces one found earlier.
        for(int j=0;j<workSwXxModle.getFlowNodeList().size();j++){
            List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> spyjlist=workSwXxModle.getFlowNodeList().get(j).getSpyjList();
            for(int i=0;i<spyjlist.size();i++){
                if(spyjlist.get(i).getSpyjStatus()==0&&spyjlist.get(i).getCreateUserId().equals(workSwXxModle.getUser().getUserId())){
                    spyjListModle=spyjlist.get(i);
                    break;
                }
            }
        }
        // With no match, a blank opinion is created and the edit box is left untouched. With a
        // match, its saved text is shown for editing.
        if(spyjListModle==null){
            spyjListModle=new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        }else{
            spdSpyjView.setEditTextString(spyjListModle.getSpyj());
        }

        spdSpyjView.setOnnetxtOnclek(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lctype=2;
                saveSpYj();
            }
        });
        spdSpyjView.setTjOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lctype=1;
                saveSpYj();
            }
        });
        titlename.setText(workSwXxModle.getModel().getNodeName());
    }

    /**
     * Back area whose click finishes the activity through onClick.
     */
    LinearLayout spyjlayout;
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }
}
