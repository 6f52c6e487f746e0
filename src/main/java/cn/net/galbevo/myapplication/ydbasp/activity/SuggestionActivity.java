/*
 * Lets the user compose text in an EditText, helped by a popup of phrases loaded from the server
 * with lbtype "cyylist" and request code 3. A signing action appends the stored "name" and today's
 * date. Another action requests lbtype "cyywhlist" with code 33 and opens CyywhActivity.
 * Submitting saves the text under "content" in the "suggestion" preferences before opening
 * SycxbgActivity. cyyList and cyyAdapter are shared between popupWindow and httpResponse: the
 * popup is shown first, and its rows fill in when the code 3 reply refills the list and notifies
 * the adapter.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.adapter.CyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;
import cn.net.galbevo.myapplication.ydbasp.domain.CyyResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvCyy;
    private TextView tvDzq;
    private TextView tvCyywh;
    private TextView tvSubmit;
    private EditText edSuggestion;
    private ImageView ivBack;
    private String suggestion;

    /**
     * The same list object is given to every CyyAdapter. It is refilled in place, so notifying the
     * adapter is enough to show new rows.
     */
    private List<Cyy> cyyList=new ArrayList<Cyy>();
    /**
     * Stays null until the first popup is built, which is why httpResponse checks it before
     * notifying.
     */
    private CyyAdapter cyyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_ydba);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvCyy = (TextView) findViewById(R.id.tvCyy);
        tvDzq = (TextView) findViewById(R.id.tvDzq);
        tvCyywh = (TextView) findViewById(R.id.tvCyywh);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        edSuggestion = (EditText) findViewById(R.id.etSuggestion);

        ivBack.setOnClickListener(this);
        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-if branches. Each compares a distinct id,
        // so at most one of them acts per click.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        //常用语
        if (v.getId() == R.id.tvCyy) {
            popupWindow();
        }
        //电子签名
        if (v.getId() == R.id.tvDzq) {
            SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", MODE_PRIVATE);
            // If no name was saved, only two spaces and the date are appended.
            String name = sharedPreferences.getString("name", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date(System.currentTimeMillis()));
            String content = edSuggestion.getText().toString();
            // The name, two spaces and the yyyy-MM-dd date are appended directly after the
            // existing text, with no separator. For example, the text "ok" with name "N" becomes
            // "okN  " followed by the date.
            edSuggestion.setText(content + name + "  " + date);
        }
        //常用语维护
        if (v.getId() == R.id.tvCyywh) {
            // Only the request is sent here, and CyywhActivity starts at once. Its reply, if it
            // comes, is delivered to this activity's httpResponse under code 33.
            getCyyWh();
            Intent intent = new Intent(this, CyywhActivity.class);
            startActivity(intent);
        }
        //提交
        if (v.getId() == R.id.tvSubmit) {

            suggestion = edSuggestion.getText().toString();
            SharedPreferences sharedPreferences = getSharedPreferences("suggestion", MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("content", suggestion);
            // commit writes synchronously, so "content" is saved before SycxbgActivity starts.
            edit.commit();
            Intent intent = new Intent(this, SycxbgActivity.class);
            startActivity(intent);

        }
    }

    /**
     * 常用语维护
     */
    private void getCyyWh() {
        Map<String,String> map = new HashMap();
        map.put("lbtype","cyywhlist");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml","getLbList",map,33);
    }

    private void popupWindow() {

        // getCyy only sends the request. The popup below is built from what cyyList holds now,
        // which is empty on the first open. The new rows appear once httpResponse notifies
        // cyyAdapter.
        getCyy();


        View popupWindow = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba, null, false);
        final ListView cyyItemList = (ListView) popupWindow.findViewById(R.id.lv_cyy);
        cyyAdapter = new CyyAdapter(this, cyyList);
        cyyItemList.setAdapter(cyyAdapter);
        // setOnItemClickListener keeps a single listener, so this one is replaced by the listener
        // set further down, which also dismisses the popup.
        cyyItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edSuggestion.setText(cyyList.get(position).getCyy());
            }
        });

        // The last argument makes the popup focusable, so it takes input and can be dismissed
        // while open.
        final PopupWindow popWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画
        popWindow.setAnimationStyle(R.style.animTranslate);

        // Undoes the dimming applied after showing, restoring alpha 1.0 and clearing
        // FLAG_DIM_BEHIND whenever the popup closes.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });

        cyyItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edSuggestion.setText(cyyList.get(position).getCyy());
                popWindow.dismiss();

            }
        });

        popWindow.showAtLocation(popupWindow, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to 30% opacity while the popup is open; onDismiss above
        // restores it.
        params.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

    }

    /**
     * 常用语列表查询
     */
    private void getCyy() {

        Map<String,String> map = new HashMap();
        map.put("lbtype","cyylist");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml","getLbList",map,3);
    }

    /**
     * 服务器返回结果处理
     * @param msg
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 3:
                System.out.println(msg.obj.toString());
                // 获取服务端返回的信息
                try {
                    JSONObject root = new JSONObject(msg.obj.toString());

                    // The phrase rows come as a JSON string under "ydbaKey", which Gson parses
                    // again into CyyResponse.
                    String ydba = root.getString("ydbaKey");
                    System.out.println("列表：" + ydba);
                    Gson gson = new Gson();
                    CyyResponse cyyResponse = gson.fromJson(ydba,CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                    // cyyAdapter exists only after popupWindow has run, so this guard skips
                    // notification when no popup adapter has been created.
                    if (cyyAdapter != null) {
                        cyyAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    // On a parse failure cyyList keeps its earlier contents and the adapter is not
                    // notified.
                    e.printStackTrace();
                }
                break;
            case 33:
                System.out.println(msg.obj.toString());
                // 获取服务端返回的信息
                try {
                    JSONObject root = new JSONObject(msg.obj.toString());

                    // For code 33, the "ydbaKey" payload is read and printed.
                    String ydba = root.getString("ydbaKey");
                    System.out.println("列表：" + ydba);
                    Gson gson = new Gson();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

    }


}
