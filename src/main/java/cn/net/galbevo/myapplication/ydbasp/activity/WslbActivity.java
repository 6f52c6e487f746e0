/*
 * Shows the list of document templates for one case and creates a new document from the template
 * the user taps. The case id comes in as the "ajbs" intent extra and is sent to the server with
 * request code 33; that reply fills ajwsArrayList, and setList binds the list to the ListView.
 * Tapping a row sends a create request with the case and template ids under code 3. The reply to
 * that request is stored in the "xgws" preferences and opens WsContentActivity with the new
 * document's text fields. Both replies come back through httpResponse, which tells them apart by
 * the request code.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.net.galbevo.myapplication.ydbasp.adapter.WsmbAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Ajws;
import cn.net.galbevo.myapplication.ydbasp.domain.AjwsResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.SuccessResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WslbActivity extends BaseActivity {

    /**
     * ajbs is taken from the launching intent and used in both requests, mbid is set from the
     * tapped row, and jlids is read from the "createAjws" preferences with an empty default.
     */
    private String ajbs,mbid,jlids;

    // 返回
    private ImageView ivBack;

    /**
     * 列表显示
     */
    private ListView lvWslb;//列表
    /**
     * Backing list for the adapter, refilled in place on each list reply, so a row's position
     * indexes straight into it.
     */
    private ArrayList<Ajws> ajwsArrayList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wslb_ydba);
        lvWslb=(ListView) findViewById(R.id.lvWslb);
        // Without the "ajbs" extra this is null, and null is what goes into the request
        // parameters.
        ajbs=getIntent().getStringExtra("ajbs");
        // The request is asynchronous, and its reply arrives later in httpResponse under code 33.
        getWslb(ajbs);
        SharedPreferences preferences=getSharedPreferences("createAjws",0);
        jlids=preferences.getString("jlid","");
        ivBack=(ImageView)findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getWslb(String ajbs) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ajbs", ajbs);
        // The last argument, 33, is the request code that httpResponse switches on to tell this
        // list reply from the create reply (3).
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getWsmbList", params, 33);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 3:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(msg.obj.toString());
                    String result=jsonObject.getString("ydbaKey");
                    Gson gson=new Gson();
                    AjwsResponse ajwsResponse=gson.fromJson(result,AjwsResponse.class);
                    // The new document (its id in success) opens for its text.
                    SuccessResponse ws=gson.fromJson(result,SuccessResponse.class);
                    // commit() writes the case id and the new record id synchronously, before the
                    // next screen is started.
                    getSharedPreferences("xgws",MODE_PRIVATE).edit().putString("ajbs",ajbs).putString("jlid",ws.getSuccess()).commit();
                    startActivity(new Intent(this,WsContentActivity.class).putExtra("fymc",ws.getFymc()).putExtra("ahqc",ws.getAhqc()).putExtra("wsmc",ws.getWsmc())
                            .putExtra("wszw",ws.getWszw()).putExtra("spzz",ws.getSpzz()).putExtra("xtsj",ws.getXtsj()).putExtra("sjy",ws.getSjy()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to getWslb: the "ydbaKey" string holds a JSON document that Gson maps to
            // AjwsResponse, and its rows replace the current list.
            case 33:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(msg.obj.toString());
                    String result=jsonObject.getString("ydbaKey");
                    Gson gson=new Gson();
                    AjwsResponse ajwsResponse=gson.fromJson(result,AjwsResponse.class);
                    ajwsArrayList.clear();
                    ajwsArrayList.addAll(ajwsResponse.getRows());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSONException can only be thrown before clear(), so if parsing fails the
                // previous rows stay and are bound again here.
                setList();
                break;
        }
    }
    /**
     * Builds a new adapter over the shared list on each call and re-attaches the click handler,
     * which reads the row's template id by position.
     */
    private void setList() {
        WsmbAdapter adapter=new WsmbAdapter(this,ajwsArrayList);
        lvWslb.setAdapter(adapter);
        lvWslb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mbid=ajwsArrayList.get(position).getId();
                createWs(ajbs,mbid);
            }
        });
    }

    /**
     * mbids is the template id from the tapped row, and code 3 routes the reply to the branch that
     * opens the created document.
     */
    private void createWs(String ajbs,String mbids) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ajbs", ajbs);
        params.put("mbid",mbids);
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "createWs", params, 3);
    }
}
