/*
 * Shows a paged, searchable list of CourtInfo records fetched from the "zxydba_jstxList" service,
 * and opens the case detail screen for a tapped row. Intent extras read in onCreate fix the filter
 * values, and getTxxx adds the current page and search text to each request. The base class hands
 * the reply to httpResponse under code 111, and setList then updates the list. The isshuax flag,
 * set around each request, tells setList whether to replace the list (search, pull-down, restart)
 * or append to it (load-more).
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.TxxxAdapter;
import com.elroren.excutecase.entity.CourtInfo;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsxxListActivity extends BaseActivity {
    private ListView listview;
    private EditText etRearch;
    private ImageView ivSousuo;
    private ImageView ivBack;
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<CourtInfo> txxxList = new ArrayList<CourtInfo>();
    private TxxxAdapter adapter;
    private String fydm;
    private String rearch;
    private Dialog mWeiboDialog;
    private String readFlag;
    private String bmId;
    private String ajbs;
    /**
     * Page numbers start at 1, and every load that replaces the list sets page back to 1.
     */
    private int page = 1;   //页数
    /**
     * Kept as a String because it goes straight into the request map.
     */
    private String pageSize = "20";
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Total page count from the last reply's "pageCount". It is 0 until the first reply, so
     * load-more stops at once before then.
     */
    private int Pagecount;
    /**
     * True means the next reply replaces the list; false means it is appended.
     */
    private boolean isshuax;
    private String lx;//类型
    private String userId;
    private String checkType;//接收通知判断类型
    private String type;//接收通知判断类型
    private String messageId;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        StatusUtil.setUseStatusBarColor( this, Color.parseColor( "#175CA7" ) );
        StatusUtil.setSystemStatus( this, true, false );
        setContentView( R.layout.activity_jsxx_list_ydba);
        // These extras go unchanged into every list request. A missing extra stays null and is put
        // into the map as null.
        checkType=getIntent().getStringExtra( "checkType" );
        lx=getIntent().getStringExtra( "lx" );
        readFlag=getIntent().getStringExtra( "readFlag" );
        type=getIntent().getStringExtra( "type" );
        ajbs=getIntent().getStringExtra( "ajbs" );
        initViews();
    }


    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        listview = (ListView) findViewById(R.id.listView);
        etRearch = (EditText) findViewById(R.id.etRearch);
        ivSousuo = (ImageView) findViewById(R.id.ivSousuo);
        ptrClassicFrameLayout = findViewById( R.id. ptrClassicFrameLayout );

        ivBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
        ivSousuo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The search text is read only when the icon is tapped, so later edits have no
                // effect on paging until it is tapped again.
                rearch = etRearch.getText().toString();
                page=1;
                isshuax=true;
                getTxxx();

            }
        } );
        // This first load runs with isshuax false, but the adapter is still null, so setList takes
        // its create branch anyway.
        getTxxx();
        ptrClassicFrameLayout.setLoadMoreEnable( true );
        ptrClassicFrameLayout.setPtrHandler( new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin( PtrFrameLayout frame ) {
                page=1;
                getTxxx();
                isshuax=true;
            }
        } );

        ptrClassicFrameLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with pageCount 3, load-more asks for pages 2 and 3. At page 3 the check
                // fails and loadMoreComplete(false) shows that nothing more is left.
                if (page < Pagecount) {
                    page = page + 1;
                    //获取接口数据
                    getTxxx();
                    isshuax = false;

                } else {
                    ptrClassicFrameLayout.loadMoreComplete( false );
                }

            }
        } );


    }

    private void getTxxx() {
        // Any open loading dialog is closed first, so mWeiboDialog always points at the one the
        // response handlers will close.
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog( mWeiboDialog );
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog( JsxxListActivity.this, "数据请求中..." );
        Map<String, String> map = new HashMap<>();
        map.put( "checkType",checkType );
        map.put( "lx", lx );
        map.put( "type", type );
        map.put( "page", String.valueOf( page ) );
        map.put( "pageSize", pageSize );
        map.put( "ajbs", ajbs );
        // "ahqc" carries the search text and is null until the first search.
        map.put( "ahqc", rearch );
        // Code 111 is the key httpResponse switches on to parse the list.
        httpRequst( ConfigUtil.getHttpUrl(), "zxydba_jstxList", map, 111 );
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads from page 1 and replaces the list.
        page=1;
        isshuax=true;
        getTxxx();
    }

    @Override
    public void httpResponse( Message msg ) {
        super.httpResponse( msg );
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject( msg.obj.toString() );
                    Gson gson = new Gson();
                    List<CourtInfo> list = gson.fromJson( jsonObject.getString( "rows" ), new TypeToken<List<CourtInfo>>() {
                    }.getType() );
                    // The page count changes only when both "rows" and "pageCount" parse.
                    Pagecount = jsonObject.getInt( "pageCount" );
                    setList( list );
                } catch ( JSONException e ) {
                    e.printStackTrace();
                    // If a load-more reply fails to parse, the page is stepped back so the next
                    // load-more asks for it again. Example: a failed page 3 leaves page at 2.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog( mWeiboDialog );
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete( true );
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject( msg.obj.toString() );
                    Gson gson = new Gson();

                } catch ( JSONException e ) {
                    e.printStackTrace();
                }

                break;
            // 999998 is handled as a login timeout. The dialog is closed and the login screen is
            // started, and this activity stays open.
            case 999998:
                WeiboDialogUtils.closeDialog( mWeiboDialog );
                Toast.makeText( this, "登录超时，请重新登录", Toast.LENGTH_SHORT ).show();
                startActivity( new Intent( JsxxListActivity.this, UseCarApplyLoginActivity.class));

                break;
        }

    }

    private void setList( List<CourtInfo> list ) {
        // The adapter exists only after the first successful reply. That reply always builds it
        // from a cleared list, whatever isshuax holds.
        if (adapter != null) {
            if (isshuax) {
                txxxList.clear();
                txxxList.addAll( list );
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete( true );
            } else {
                txxxList.addAll( list );
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete( true );
            }

            adapter.notifyDataSetChanged();
        } else {
            txxxList.clear();
            txxxList.addAll( list );
            adapter = new TxxxAdapter( txxxList,JsxxListActivity.this );
            listview.setAdapter( adapter );
            ptrClassicFrameLayout.refreshComplete();
        }
        // The listener is set again on every reply. It reads txxxList when tapped, so a position
        // maps to the current contents.
        listview.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

                // Only lists opened with checkType "3" send the mark-read request. It is sent
                // without waiting, and the detail screen opens at once.
                if (checkType.equals( "3" )) {
                    messageId = txxxList.get( position ).getId();
                    setRead();
                }
                Intent intent = new Intent( JsxxListActivity.this, AjxqActivity.class );
                intent.putExtra( "ajbs", txxxList.get( position ).getAjbs() );
                startActivity( intent );

            }
        } );
        WeiboDialogUtils.closeDialog( mWeiboDialog );
    }

    /**
     * Sends the tapped row's id under code 222. httpResponse parses that reply but does nothing
     * with it.
     */
    private void setRead() {
        Map<String, String> map = new HashMap<>();
        map.put( "id", messageId );
        httpRequst( ConfigUtil.getHttpUrl(), "zxydba_jstxSetRead", map, 222 );
    }
}
