/*
 * Shows a paged, pull-to-refresh list of DzsdYw records filtered by sdzt, and lets the user drill
 * into the TDzsdInfo rows of one record. Each request goes through httpRequst with a request code,
 * and httpResponse routes the reply by that code. Code 111 fills the record list, 123 fills the
 * info list or opens DzsdPdfShowActivity directly, and 124 decides whether a password dialog comes
 * first. Both lists share one ListView and the page, Pagecount and isshuax fields. typelx records
 * which list is showing, so back first returns from the info list before it leaves the screen.
 */
package com.galbevo.net.cn.ys.dzsd;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.dzsd.adapter.DzsdInfoAdapter;
import com.galbevo.net.cn.ys.dzsd.adapter.DzsdYwAdapter;
import com.galbevo.net.cn.ys.model.DzsdYw;
import com.galbevo.net.cn.ys.model.TDzsdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The yqs and dqs tabs set sdzt to "1" and "2". The yqs tab is the one selected on start.
 */
public class DzsdYwListYqsActivity extends BaseActivity implements View.OnClickListener{

    LinearLayout backLinearLayout,searchLinearLayout,dqs,yqs,titlelayout;
    TextView dtextView,ytextView,addwsla;
    /**
     * A 1-based page number, sent as a string with each request. It is reset to 1 on pull-down, on
     * a tab switch and by every info request.
     */
    private int page=1;
    private String pageSize="20";
    /**
     * ywid holds the id of the last tapped record, and password keeps the last text entered in the
     * dialog. listdzsdInfo sends both.
     */
    private String ywid="";
    private String password="";
    DzsdYwAdapter dzsdYwAdapter;
    ListView listView;
    List<DzsdYw> list=new ArrayList<>();
    List<TDzsdInfo> listinfo=new ArrayList<>();
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * The page count of the last list reply, rounded up at 20 rows per page. That figure must
     * match pageSize.
     */
    int Pagecount;
    /**
     * True when the next reply should replace the shown rows. False when load-more should append
     * to them.
     */
    boolean isshuax;
    /**
     * The filter sent with dzsd_yw. Only the yqs and dqs tabs change it.
     */
    String sdzt="1";
    PopupWindow popupWindow;
    /**
     * 1 while the DzsdYw list is shown, 2 once a multi-row TDzsdInfo list has replaced it.
     */
    int typelx=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzsd_list);
        initView();

    }
    DzsdInfoAdapter dzsdInfoAdapter;

    public void initView() {
        ptrClassicFrameLayout=findViewById(R.id.ptrClassicFrameLayout);
        listView=findViewById(R.id.listview);
        backLinearLayout=findViewById(R.id.back);
        searchLinearLayout=findViewById(R.id.search);
        yqs=findViewById(R.id.yqs);
        dqs=findViewById(R.id.dqs);
        dtextView=findViewById(R.id.dqstext);
        ytextView=findViewById(R.id.yqstext);
        titlelayout=findViewById(R.id.titlelayout);
        titlelayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        searchLinearLayout.setOnClickListener(this);
        yqs.setOnClickListener(this);
        dqs.setOnClickListener(this);
        // The yqs tab starts highlighted, matching the initial sdzt of "1".
        dtextView.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
        ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));

        // The first page is requested before the pull handlers are attached. Its reply creates the
        // adapter.
        listdzsdyw();
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down restarts from page 1 and marks the reply as a replacement.
                page = 1;
                listdzsdyw();
                isshuax=true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                // Example: a count of 45 gives a Pagecount of 3, so pages 2 and 3 load. After
                // that, loadMoreComplete(false) reports that no more data exists.
                if (page < Pagecount) {
                    page = page + 1;
                    listdzsdyw();
                    isshuax=false;
                }else{
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

    }


    /**
     * Requests one page of records for the current sdzt. The reply arrives as code 111.
     */
    public void listdzsdyw(){
        Map<String, String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("sdzt",sdzt);
        httpRequst("dzsd_yw", map,111);
    }

    /**
     * Requests the info rows of record ywid with the stored password, always from page 1 and as a
     * replacement. The reply arrives as code 123.
     */
    public void listdzsdInfo(){
        page=1;
        isshuax=true;
        Map<String, String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("id",ywid);
        map.put("password",password);
        httpRequst("dzsd_info", map,123);
    }

    @Override
    public void httpResponse(Message obj) {
        super.httpResponse(obj);
        switch (obj.what) {

            case 111://列表

                try {
                    JSONObject jsonObject = new JSONObject(obj.obj.toString());
                    Gson gson = new Gson();
                    // Stores the reply's ticket in the shared static field MyHttpDataHelp.ticket.
                    MyHttpDataHelp.ticket=jsonObject.getString("ticket");
                    // Ceiling division: a count of 0 gives 0 pages, 20 gives 1 page and 21 gives 2
                    // pages.
                    Pagecount = (jsonObject.getInt("count") + 19) / 20;
                    initlistview(gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<DzsdYw>>(){}.getType()));

                } catch (JSONException e) {
                    // On a malformed reply, both the refresh and load-more indicators are still
                    // stopped.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    e.printStackTrace();
                }


                break;

            case 123://送达信息列表

                // Declared outside the try so the catch can still show the server's msg when the
                // body parsed but lacked count or rows.
                JSONObject jsonObjectinfo=null;
                try {
                    jsonObjectinfo = new JSONObject(obj.obj.toString());
                    Gson gsoninfo = new Gson();
                    Pagecount = (jsonObjectinfo.getInt("count") + 19) / 20;
                    initlistviewInfo(gsoninfo.fromJson(jsonObjectinfo.getString("rows"), new TypeToken<List<TDzsdInfo>>(){}.getType()));

                } catch (JSONException e) {

                    try {
                        if (jsonObjectinfo != null) {
                            Toast.makeText(DzsdYwListYqsActivity.this,jsonObjectinfo.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    e.printStackTrace();
                }

                break;


            case 124://判断密钥文件是否存在

                try {
                    JSONObject jsonObjectyz = new JSONObject(obj.obj.toString());
                    // Code "200" opens the password dialog for the chosen record. Any other code
                    // only shows the reply's msg.
                    if ("200".equals(jsonObjectyz.getString("code"))){
                        openWindow(ywid);
                    }else{
                        Toast.makeText(DzsdYwListYqsActivity.this,jsonObjectyz.getString("msg"),Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }



    /**
     * Exactly one row skips the list and opens that row's PDF, and typelx stays unchanged in that
     * case.
     */
    public void initlistviewInfo(List<TDzsdInfo> list2){

        if (list2.size() == 1){
            Intent intent=new Intent(DzsdYwListYqsActivity.this,DzsdPdfShowActivity.class);
            intent.putExtra("id",list2.get(0).getId());
            startActivity(intent);
            return;
        }
        typelx=2;

        // With an existing adapter, a refresh replaces the rows and sets the adapter again, which
        // puts this list back on the ListView. Load-more only appends.
        if (dzsdInfoAdapter != null){
            if (isshuax){

                listinfo.clear();
                listinfo.addAll(list2);//数据复制
                dzsdInfoAdapter.notifyDataSetChanged();
                listView.setAdapter(dzsdInfoAdapter);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }else{
                listinfo.addAll(list2);//数据复制
                dzsdInfoAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

            dzsdInfoAdapter.notifyDataSetChanged();
        }else{

            // The adapter keeps this same listinfo object, so later clear and addAll calls on it
            // show up after notifyDataSetChanged.
            listinfo.clear();
            listinfo.addAll(list2);//数据复制
            dzsdInfoAdapter = new DzsdInfoAdapter(listinfo, DzsdYwListYqsActivity.this);
            listView.setAdapter(dzsdInfoAdapter);
        }
        // The listener is set again on every reply. Only taps on llDzsd open the PDF for that row.
        dzsdInfoAdapter.setOnclikItemAdapter(new DzsdInfoAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int potion) {
                if (id == R.id.llDzsd) {
                    Intent intent=new Intent(DzsdYwListYqsActivity.this,DzsdPdfShowActivity.class);
                    intent.putExtra("id",listinfo.get(potion).getId());
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Uses the same replace-or-append steps as initlistviewInfo, for DzsdYw rows. The setAdapter
     * call on refresh is what brings this list back after back is pressed from the info list.
     */
    public void initlistview(List<DzsdYw> list2){
        if (dzsdYwAdapter != null){
            if (isshuax){

                list.clear();
                list.addAll(list2);//数据复制
                dzsdYwAdapter.notifyDataSetChanged();
                listView.setAdapter(dzsdYwAdapter);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }else{
                list.addAll(list2);//数据复制
                dzsdYwAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

            dzsdYwAdapter.notifyDataSetChanged();
        }else{

            list.clear();
            list.addAll(list2);//数据复制
            dzsdYwAdapter = new DzsdYwAdapter(list, DzsdYwListYqsActivity.this);
            listView.setAdapter(dzsdYwAdapter);
        }
        dzsdYwAdapter.setOnclikItemAdapter(new DzsdYwAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int potion) {
                // A record whose getSdzt is 1 loads its info at once with the current password.
                // Any other value first asks dzsd_yz_file, and a 200 reply to that opens the
                // password dialog.
                if (id == R.id.linear){

                    if (list.get(potion).getSdzt() == 1){
                        ywid=list.get(potion).getId();
                        listdzsdInfo();
                    }else{
                        ywid=list.get(potion).getId();
                        isFileDelete(ywid);
                    }

                }
            }
        });
    }

    /**
     * 弹出窗口
     */
    private void openWindow(String id) {

        // Builds a dialog around a password field. The confirm button stores the text and requests
        // the info list with it, and cancel just closes the dialog.
        View contentView = View.inflate(DzsdYwListYqsActivity.this,R.layout.window_dzsd_password, null);
        EditText myeditText=contentView.findViewById(R.id.edit_my);

        new AlertDialog.Builder(DzsdYwListYqsActivity.this)
                .setTitle("密钥")
                .setView(contentView)
                .setPositiveButton("签收", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        password=myeditText.getText().toString();
                        listdzsdInfo();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        return;
                    }
                }).create().show();
    }

    /**
     * Asks dzsd_yz_file about record id. The reply comes back as code 124.
     */
    private void isFileDelete(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        httpRequst("dzsd_yz_file", map,124);

    }
    // 设置屏幕背景透明效果
    public void backgroundAlpha(float bgAlpha) {
        // The alpha value applies to the whole window, from 0 for transparent to 1 for opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View view) {

        // From the info list, back reloads the record list at the current page as a replacement,
        // instead of finishing.
        if (view.getId() == R.id.back){
            if(typelx == 2){
                typelx=1;
                isshuax=true;
                listdzsdyw();
            }else{
                finish();
            }

        }

        // A tab switch resets to page 1, replaces the rows and highlights the chosen tab.
        if (view.getId() == R.id.yqs){
            sdzt="1";
            page=1;
            isshuax=true;
            ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            dtextView.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            listdzsdyw();
        }
        if (view.getId() == R.id.dqs){
            sdzt="2";
            page=1;
            ytextView.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            dtextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            isshuax=true;
            listdzsdyw();
        }

    }
}
