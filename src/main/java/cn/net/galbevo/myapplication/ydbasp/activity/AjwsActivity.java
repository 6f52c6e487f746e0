/*
 * Lists the documents of one case and lets the user add or open one. onCreate reads the case id
 * once from the "ajwsAjbs" preferences and keeps it in ajbs. onResume requests the "ajwslist" rows
 * each time the screen comes back, so the list is reloaded after returning from WslbActivity.
 * httpResponse parses the ydbaKey string into Ajws rows, builds a fresh AjwsAdapter and attaches
 * its click listener. That listener stores the case and record ids under "xgws" and opens
 * WsContentActivity with the document's fields.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.net.galbevo.myapplication.ydbasp.adapter.AjwsAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Ajws;
import cn.net.galbevo.myapplication.ydbasp.domain.AjwsResponse;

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
 * 案件文书: the documents of the case that DbListAdapter wrote to prefs "ajwsAjbs"; 新建文书 opens
 * the templates (WslbActivity); a document's row opens its text (WsContentActivity).
 */
public class AjwsActivity extends BaseActivity {
    private ListView lvAjws;
    /**
     * This case id is used by the add button, the list request and the click handler. onCreate
     * sets it before onResume's first request reads it.
     */
    private String ajbs;
    private List<Ajws> ajwsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajws_ydba);
        ajbs = getSharedPreferences("ajwsAjbs", MODE_PRIVATE).getString("ajbs", "");
        lvAjws = (ListView) findViewById(R.id.lvAjws);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The template list receives the case id as an intent extra, whereas this screen
                // read it from the preferences.
                startActivity(new Intent(AjwsActivity.this, WslbActivity.class).putExtra("ajbs", ajbs));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        params.put("lbtype", "ajwslist");
        // This sends request code 3, the value httpResponse checks for.
        httpRequst("http://ydba.example/ydba-bs//request.shtml", "getLbList", params, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 3) {
            try {
                String data = new JSONObject(msg.obj.toString()).getString("ydbaKey");
                // The list is cleared before refilling, so each resume shows only the latest reply
                // and no duplicates.
                ajwsList.clear();
                ajwsList.addAll(new Gson().fromJson(data, AjwsResponse.class).getRows());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AjwsAdapter adapter = new AjwsAdapter(this, ajwsList);
            lvAjws.setAdapter(adapter);
            // The row and each of its icons open that document's text, as WslbActivity opens a new one.
            adapter.setOnAjwsListner(new AjwsAdapter.AjwsListener() {
                @Override
                public void onClick(int id, int position) {
                    // position indexes ajwsList, the same list this adapter was built over. The
                    // two stay in step until the next reply refills the list and replaces the
                    // adapter.
                    Ajws ws = ajwsList.get(position);
                    // commit writes synchronously, so ajbs and this document's jlid are stored
                    // under "xgws" before WsContentActivity starts.
                    getSharedPreferences("xgws", MODE_PRIVATE).edit().putString("ajbs", ajbs).putString("jlid", ws.getJlid()).commit();
                    // The extra named wsmc carries getXsmc(); the class has no field named wsmc.
                    startActivity(new Intent(AjwsActivity.this, WsContentActivity.class).putExtra("fymc", ws.getFymc()).putExtra("ahqc", ws.getAhqc()).putExtra("wsmc", ws.getXsmc())
                            .putExtra("wszw", ws.getWszw()).putExtra("spzz", ws.getSpzz()).putExtra("xtsj", ws.getXtsj()).putExtra("sjy", ws.getSjy()));
                }
            });
        }
    }
}
