/*
 * Edits and saves one document's content. initViews takes the case and record identifiers from the
 * "xgws" preferences and the displayed values from the launching Intent's extras. Court name, case
 * number and document name are shown read-only, while four fields can be edited. submit sends all
 * of these under request code 889, and httpResponse shows a toast and closes the screen only when
 * the server reports success.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.domain.SuccessResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WsContentActivity extends BaseActivity{
    private ImageView ivBack;
    private EditText etSjy;//送监院
    private EditText etSpzz;//审判组织
    private EditText etWszw;//文书主文
    /**
     * Editable field sent as "xtsj"; it has no label comment like its neighbours.
     */
    private EditText etXtsj;
    private TextView tvWsmc;//文书名称
    private TextView tvAhqc;//案号全称
    private TextView tvCourt;//法院名称
    /**
     * Both identifiers come from preferences rather than the Intent; `jlid` is sent to the server
     * as "wsid".
     */
    private String ajbs;//案件标识
    private String jlid;//记录标识
    private TextView tvSubmit;
    /**
     * Copies of the Intent extras. A missing extra gives null, and the three read-only ones are
     * sent back as received.
     */
    private String fymc;
    private String ahqc;
    private String wsmc;
    private String wszw;
    private String spzz;
    private String xtsj;
    private String sjy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ws_content_ydba);
        initViews();
    }

    private void initViews(){
        // "xgws" must already hold "ajbs" and "jlid"; if they are absent, empty strings are
        // submitted.
        SharedPreferences shared = getSharedPreferences("xgws",MODE_PRIVATE);
        ajbs = shared.getString("ajbs","");
        jlid = shared.getString("jlid","");
        ivBack = (ImageView)findViewById(R.id.iv_back);
        tvCourt = (TextView)findViewById(R.id.tvCourt);
        tvAhqc = (TextView)findViewById(R.id.tvAhqc);
        tvWsmc = (TextView)findViewById(R.id.tvWsmc);
        tvSubmit = (TextView)findViewById(R.id.tvSubmit);
        etWszw = (EditText)findViewById(R.id.etWszw);
        etSpzz = (EditText)findViewById(R.id.etSpzz);
        etXtsj = (EditText)findViewById(R.id.etXtsj);
        etSjy = (EditText)findViewById(R.id.etSjy);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fymc = getIntent().getStringExtra("fymc");
        ahqc = getIntent().getStringExtra("ahqc");
        wsmc = getIntent().getStringExtra("wsmc");
        wszw = getIntent().getStringExtra("wszw");
        spzz = getIntent().getStringExtra("spzz");
        xtsj = getIntent().getStringExtra("xtsj");
        sjy = getIntent().getStringExtra("sjy");
        tvCourt.setText(fymc);
        tvAhqc.setText(ahqc);
        tvWsmc.setText(wsmc);
        etWszw.setText(wszw);
        etSpzz.setText(spzz);
        etXtsj.setText(xtsj);
        etSjy.setText(sjy);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The read-only values come from the fields filled at start-up, and the editable ones from the
     * EditTexts at the moment of the tap.
     */
    private void submit(){
        Map map = new HashMap();
        map.put("ajbs",ajbs);
        map.put("wsid",jlid);
        map.put("fymc",fymc);
        map.put("ahqc",ahqc);
        map.put("wsmc",wsmc);
        // The current text is read, so the user's edits are sent and not the original extras.
        map.put("wszw",etWszw.getText().toString());
        map.put("spzz",etSpzz.getText().toString());
        map.put("xtsj",etXtsj.getText().toString());
        map.put("sjy",etSjy.getText().toString());
        // Code 889 is the value httpResponse checks to find this save's reply.
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "saveWsNr", map, 889);
    }

    /**
     * 处理文书保存结果
     * @param msg
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Replies with other codes are left to the base class.
        if(msg.what==889){
            System.out.println(msg.obj.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String ydbaKey = jsonObject.getString("ydbaKey");
                Gson gson = new Gson();
                SuccessResponse successResponse = gson.fromJson(ydbaKey,SuccessResponse.class);
                String result = successResponse.getSuccess();
                // Only the exact string "true" counts as success and closes the screen; any other
                // value keeps the user on the form with their edits.
                if (result.equals("true")){
                    Toast.makeText(this,"文书修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this,"文书修改失败", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this,"文书修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
