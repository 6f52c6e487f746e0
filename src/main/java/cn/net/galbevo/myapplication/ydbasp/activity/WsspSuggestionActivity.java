/*
 * Screen for writing an opinion text, with helpers for filling the text box. The box is restored
 * from the "content" value in the "suggestionwssp" preferences. One button opens a popup of common
 * phrases, loaded with request code 3, and a tapped phrase replaces the text. Another button
 * appends the login name and today's date. A third requests the maintenance list with code 33,
 * whose reply is only parsed and printed. Submit saves the text back under "content" and opens
 * WsspsqActivity.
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

public class WsspSuggestionActivity extends BaseActivity implements View.OnClickListener {
    // 返回
    private ImageView ivBack;//返回
    /**
     * tvCyy opens the phrase popup, tvDzq appends the signature, tvCyywh requests the maintenance
     * list, and tvSubmit saves the text and moves on.
     */
    private TextView tvCyy, tvDzq, tvCyywh, tvSubmit;//常用语
    private EditText edSuggestion;//意见
    private String suggestion;
    /**
     * Shared by the popup adapter and the reply handler; it is changed in place, so the adapter
     * sees new rows after notifyDataSetChanged.
     */
    private List<Cyy> cyyList = new ArrayList<>();
    /**
     * Null until popupWindow first builds it, which is why httpResponse checks it before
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
        //读取保存的内容
        SharedPreferences suggestionPreferences = getSharedPreferences("suggestionwssp", 0);
        String suggestionsj = suggestionPreferences.getString("content", "");
        // Restores the text saved by the last submit, or shows an empty box if nothing was saved.
        edSuggestion.setText(suggestionPreferences.getString("content", ""));


        ivBack.setOnClickListener(this);
        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs rather than else-ifs, but each view id matches only one branch.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.tvCyy) {
            popupWindow();
        }
        if (view.getId() == R.id.tvDzq) {
            //获取当前登录人员
            SharedPreferences preferences = getSharedPreferences("basicInfo", 0);
            String username = preferences.getString("name", "");
            //写入意见
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The date is a four-digit year, a two-digit month and a two-digit day joined by
            // hyphens.
            String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));

            String suggestionms = edSuggestion.getText().toString();
            // The name, two spaces and the date are appended directly after the existing text with
            // no separator, giving text + name + "  " + date; the name is empty if "basicInfo"
            // holds none.
            edSuggestion.setText(suggestionms + username + "  " + date);
        }
        if (view.getId() == R.id.tvCyywh) {
            getCyyWh();
        }
        if (view.getId() == R.id.tvSubmit) {
            suggestion = edSuggestion.getText().toString();
            //数据保存
            SharedPreferences preferences = getSharedPreferences("suggestionwssp", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("content", suggestion); // value to store
            // commit() writes synchronously, so the text is saved before WsspsqActivity starts.
            editor.commit();
            startActivity(new Intent(WsspSuggestionActivity.this,WsspsqActivity.class));
        }

    }

    /**
     * The reply comes back under code 33, which parses "ydbaKey" and prints it without changing
     * cyyList.
     */
    private void getCyyWh() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lbtype", "cyywhlist");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getLbList", params, 33);
    }


    /**
     * popupwindow显示
     */
    private void popupWindow() {
        // The request is asynchronous, so the popup opens with whatever cyyList holds (empty on
        // the first open) and is refreshed when the code 3 reply arrives.
        getCyy();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba, null, false);
        ListView lvcyy = (ListView) view.findViewById(R.id.lv_cyy);
        cyyAdapter = new CyyAdapter(this, cyyList);
        lvcyy.setAdapter(cyyAdapter);
        // The popup is full width, only as tall as its content, and focusable.
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.animTranslate);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied when the popup was shown, putting the window alpha
                // back to 1 and clearing the dim flag.
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(layoutParams);
            }
        });
        lvcyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen phrase replaces the whole text rather than being appended.
                edSuggestion.setText(cyyList.get(position).getCyy());
                popWindow.dismiss();
            }
        });
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // After the popup is shown, the activity window is dimmed to 0.3 alpha until onDismiss
        // restores it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void getCyy() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lbtype", "cyylist");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getLbList", params, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Reply to getCyy: the rows replace cyyList in place, and the popup's adapter, if it
            // exists yet, redraws them.
            case 3:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String result = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + result);
                    Gson gson = new Gson();
                    CyyResponse cyyResponse = gson.fromJson(result, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                    if (cyyAdapter != null) {
                        cyyAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to getCyyWh: the "ydbaKey" value is read and printed, and no list or view is
            // updated.
            case 33:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String result = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + result);
                    Gson gson = new Gson();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
