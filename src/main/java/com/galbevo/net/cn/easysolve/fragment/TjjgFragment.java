/*
 * Third step of case registration. The user marks the mediation as successful or not and writes a
 * description, and tapping next sends one tjy_mediationInfo_three request under request code 111.
 * When the reply's flag is the string true, the host container switches to next for a success or
 * to TjglFragment otherwise. Any other flag shows a save-failed toast. The case id comes from
 * readAjbs and the neighbouring steps from previous and next, three hooks a subclass overrides to
 * edit an existing case.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 调解结果（调解员登记案件的第三步，dqjd "3"）：选调解成功或不成功并填写结果，保存后成功的进入司法确认，
 * 不成功的回到调解管理。新登记的案件读 TjglAjbs.ajbs。
 */
public class TjjgFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private RadioButton radioButton_tjcg;
    private EditText etTjjg;
    /**
     * Case id sent as id; it is empty when nothing was saved under TjglAjbs.
     */
    protected String ajbs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tjjg, null);
        // Read once per view creation, so a later change in preferences takes effect only when the
        // view is rebuilt.
        ajbs = readAjbs();
        radioButton_tjcg = view.findViewById(R.id.radioButton_tjcg);
        etTjjg = view.findViewById(R.id.etTjjg);
        view.findViewById(R.id.ivBack).setOnClickListener(this);
        view.findViewById(R.id.tvXyb).setOnClickListener(this);
        return view;
    }

    protected String readAjbs() {
        return getActivity().getSharedPreferences("TjglAjbs", Context.MODE_PRIVATE).getString("ajbs", "");
    }

    protected Fragment previous() {
        return new TjxxFragment();
    }

    protected Fragment next() {
        return new SfqrFragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            show(previous());
        }
        if (v.getId() == R.id.tvXyb) {
            Map<String, String> infojson = new HashMap<>();
            infojson.put("id", ajbs);
            // Any state but a checked success button is sent as 2, including when neither choice
            // is made.
            infojson.put("tjjg", radioButton_tjcg.isChecked() ? "1" : "2");
            infojson.put("tjjgms", etTjjg.getText().toString().trim());
            // dqjd 3 marks this save as the third step.
            infojson.put("dqjd", "3");
            Map<String, String> map = new HashMap<>();
            // The four fields travel as one JSON string under infojson.
            map.put("infojson", new Gson().toJson(infojson));
            httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "tjy_mediationInfo_three", map, 111);
        }
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 111) {
            try {
                // Compared as text; getString also turns a boolean true in the reply into the
                // string true.
                if (new JSONObject(msg.obj.toString()).getString("flag").equals("true")) {
                    // The button is read again when the reply arrives, so changing it while the
                    // request is pending changes where the screen goes.
                    show(radioButton_tjcg.isChecked() ? next() : new TjglFragment());
                } else {
                    Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply without flag, or malformed JSON, is only logged and the screen stays.
                e.printStackTrace();
            }
        }
    }

    private void show(Fragment fragment) {
        // Replaces whatever is in R.id.fragment without adding to the back stack, so Back does not
        // return here.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }
}
