/*
 * Shows the files of one case in a list. onCreate reads the case id from the "ajclAjbs"
 * preferences and asks getLbList for the "ajcllist" list. httpResponse then parses the reply with
 * Gson into Ajcl rows and hands them to a new AjclAdapter. The request is sent only from onCreate,
 * so the list is not refetched when the screen is resumed.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.net.galbevo.myapplication.ydbasp.adapter.AjclAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Ajcl;
import cn.net.galbevo.myapplication.ydbasp.domain.AjclResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案件材料: the files of the case that DbListAdapter wrote to prefs "ajclAjbs".
 */
public class AjclActivity extends BaseActivity {
    private ListView lvAjcl;
    /**
     * httpResponse reuses this list for every reply: it clears it, refills it, and then builds a
     * new adapter over it.
     */
    private List<Ajcl> ajclList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajcl_ydba);
        lvAjcl = (ListView) findViewById(R.id.lvAjcl);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<String, String> params = new HashMap<>();
        // The case id comes from the preferences, not from the intent. If nothing was stored, the
        // empty default is sent as ajbs.
        params.put("ajbs", getSharedPreferences("ajclAjbs", MODE_PRIVATE).getString("ajbs", ""));
        params.put("lbtype", "ajcllist");
        httpRequst("http://ydba.example/ydba-bs//request.shtml", "getLbList", params, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Only replies whose what equals the 3 given to httpRequst are handled here. Any other
        // reply goes only to the base class.
        if (msg.what == 3) {
            try {
                // The rows arrive as a JSON string inside the ydbaKey field. org.json first pulls
                // that string out, and Gson then parses it into AjclResponse.
                String data = new JSONObject(msg.obj.toString()).getString("ydbaKey");
                // Clearing before adding keeps a repeated reply from doubling the rows.
                ajclList.clear();
                ajclList.addAll(new Gson().fromJson(data, AjclResponse.class).getRows());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs even after a JSONException. If getString failed, the clear was never
            // reached, so the list keeps its earlier contents.
            lvAjcl.setAdapter(new AjclAdapter(this, ajclList));
        }
    }
}
