/*
 * A chat screen for one conversation that keeps messages in a local greenDAO table and pages them
 * into a RecyclerView. On resume, on the "com.shifou.shuaxin" broadcast and after each send reply,
 * getmessagedata takes the newest stored record and passes it to "zxba_txl_newhistory". That reply
 * (code 111) is stored, and then page 0 is read back. getdata does the insert and the query on a
 * worker thread and posts the page to datehandr on the main thread. There setListView either
 * rebuilds the adapter (page 0) or puts an older page in front. A send goes out under code 222,
 * and a 999991 reply stores the sent record with readflag "-1".
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.MyApplication;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.ChatAdapter;
import com.elroren.excutecase.entity.ChatRecord;
import com.elroren.excutecase.entity.ChatRecordDao;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class LtjmActivity extends BaseActivity {
    private ImageView ivBack;
    private RecyclerView recyclerView;
    private EditText editText;
    private Button button;
    private LinearLayout linearLayout;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ChatAdapter adapter;
    private TextView tvJsrmc;
    // 页码从 0 开始，与首次加载 getdata(list, 0) 一致
    private int page = 0;
    private int pageSize = 20;
    /**
     * Worked out in querlist from the stored rows for groupid. Example: 45 rows with pageSize 20
     * gives (45 + 19) / 20 = 3 pages.
     */
    private int pageCount;
    /**
     * Server replies under codes 111 and 222 overwrite this, and it then limits every local query.
     */
    private String groupid;
    private String jsrid;
    private String jsrmc;
    private String fsContent;
    /**
     * True means the next page shown replaces the list. datehandr sets it from the page number, so
     * page 0 gives true.
     */
    private boolean isshuax;
    private Dialog mWeiboDialog;
    /**
     * The message being sent. The 999991 handler stores it and then clears it, so a later success
     * with no new send stores nothing.
     */
    ChatRecord chatRecord;
    /**
     * The messages on screen, oldest first, shared with ChatAdapter.
     */
    List<ChatRecord> listChatRecord = new ArrayList<ChatRecord>();

    Handler datehandr = new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage( Message msg ) {
            // Only getdata posts 12345, and arg1 carries its page. Page 0 rebuilds the list; a
            // higher page is put in front.
            if (msg.what == 12345) {
                isshuax = msg.arg1 == 0;
                setListView( (List<ChatRecord>) msg.obj );
            }

            return false;
        }
    } );
    /**
     * The DAO is fetched when the field is set up, so the application's DaoSession must exist
     * before this activity is built.
     */
    private ChatRecordDao chatRecordDao = MyApplication.getDaoSession().getChatRecordDao();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        StatusUtil.setUseStatusBarColor( this, Color.parseColor( "#175CA7" ) );
        StatusUtil.setSystemStatus( this, true, false );
        setContentView( R.layout.activity_ltjm );
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregistering a receiver that is not registered throws.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction( "com.shifou.shuaxin" );
        //注册广播
        registerReceiver( mBroadcastReceiver, myIntentFilter );
        groupid = getIntent().getStringExtra( "groupid" );
        jsrid=getIntent().getStringExtra( "jsrid" );
        jsrmc=getIntent().getStringExtra( "jsrmc" );
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver( mBroadcastReceiver );
    }
    private void initViews() {
        ivBack = (ImageView) findViewById( R.id.ivBack );
        recyclerView = (RecyclerView) findViewById( R.id.msg_recycler_view );
        button = (Button) findViewById( R.id.btn_chat_message_send );
        editText = (EditText) findViewById( R.id.et_chat_message );
        tvJsrmc=(TextView) findViewById( R.id.tvJsrmc );
        linearLayout = (LinearLayout) findViewById( R.id.linearLayout );
        ptrClassicFrameLayout = findViewById( R.id. ptrClassicFrameLayout );
        tvJsrmc.setText( jsrmc );
        // Load-more is turned off; older history comes through pull-down instead.
        ptrClassicFrameLayout.setLoadMoreEnable( false );
        ptrClassicFrameLayout.setPtrHandler( new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin( PtrFrameLayout frame ) {
                // Pull-down asks for the next older page. An empty list is passed, so nothing is
                // saved and only the query runs. A page above 0 makes the result prepend.
                if (page + 1 < pageCount) {
                    page = page + 1;
                    getdata( new ArrayList<ChatRecord>(), page );
                    isshuax = false;

                } else {
                    ptrClassicFrameLayout.loadMoreComplete( false );
                    ptrClassicFrameLayout.refreshComplete();
                }

                // This value is overwritten anyway: datehandr sets isshuax again from msg.arg1
                // before the page is shown.
                isshuax = false;
            }
        } );
        //返回
        ivBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
        button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // TextUtils.isEmpty checks only for null or zero length, so text made only of
                // spaces is still sent.
                if (TextUtils.isEmpty( editText.getText().toString() )) {
                    Toast.makeText( LtjmActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT ).show();
                } else {
                    fsContent = editText.getText().toString();
                    editText.setText( "" );
                    chatRecord = new ChatRecord();
                    // A random UUID gives the outgoing record its own id before any server reply.
                    chatRecord.setId(UUID.randomUUID().toString());
                    chatRecord.setContent(fsContent);
                    chatRecord.setJsrid(jsrid);
                    chatRecord.setJsrmc(jsrmc);
                    chatRecord.setGroupid(groupid);
                    // The timestamp uses device time in the default time zone.
                    SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                    chatRecord.setSystime(df.format( new Date() ));
                    //发送消息
                    sendMessage();
                }
            }
        } );
        //键盘监听
        editText.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            // The last bottom edge of the visible frame seen. It starts at 0, so the first layout
            // pass always resizes.
            int bottomHeight;

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();

                getWindow().getDecorView().getWindowVisibleDisplayFrame( r );


                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // Example: a 2000 px root with a visible bottom of 1200 px logs 800 px for the
                // keyboard. The value is only logged.
                int keypadHeight = screenHeight - r.bottom;
                if (bottomHeight != r.bottom) {
                    Log.d( "Keyboard Size", "Size: " + keypadHeight );
                    ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                    // The container height follows the visible frame's bottom edge, such as 1200
                    // px in that example. The list then scrolls to its last item.
                    layoutParams.height = r.bottom;
                    linearLayout.setLayoutParams( layoutParams );

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        if (adapter.getItemCount() > 0) {
                            recyclerView.scrollToPosition( (int) (adapter.getItemCount() - 1) );
                        }
                    }
                }
                bottomHeight = r.bottom;

            }
        } );


    }
    /**
     * Posts a read-flag update for jsrid under code 333; httpResponse has no case for that code.
     */
    private void readFlag() {
        Map<String, String> map = new HashMap<>();
        map.put( "jsrid", jsrid );
        httpRequst( ConfigUtil.getHttpUrl(), "zxba_txl_updateReadFlag", map, 333 );
    }
    @Override
    protected void onResume() {
        super.onResume();
        getmessagedata();

    }




    //获取聊天记录
    private void getmessagedata() {
         // Takes the newest row in the whole table, not just this groupid, as the reference record
         // for the fetch.
         List<ChatRecord> list = chatRecordDao.queryBuilder()
                .orderDesc(ChatRecordDao.Properties.Dbid)//降序
                .offset(0)
                .limit(1)
                .list();
         if(list.size()!=0){//有聊天记录
             getnewLtjl(list.get( 0 ));//获取最新相对与他的历史数据
         }else {//无聊天记录
             // With no stored rows, a blank record with only jsrid and groupid is sent instead.
             ChatRecord chatRecord=new ChatRecord();
             chatRecord.setJsrid(jsrid);
             chatRecord.setGroupid(groupid);
             getnewLtjl(chatRecord);
         }
    }




//发送消息
    private void sendMessage() {
        // The ChatRecord object itself is passed to httpRequst under code 222.
        httpRequst( ConfigUtil.getHttpUrl(),"zxba_send_chatRecord",chatRecord,222 );

    }

    //获取聊天记录
    private void getLtjl() {
        Map<String, String> map = new HashMap<>();
        httpRequst( ConfigUtil.getHttpUrl(),"zxba_txl_history",chatRecord,111);
    }
    private void getnewLtjl(ChatRecord chatRecord) {
        // The record passed in gets this screen's jsrid before the request. For a row from the
        // DAO, this changes the entity in memory.
        chatRecord.setJsrid(jsrid);
        httpRequst( ConfigUtil.getHttpUrl(),"zxba_txl_newhistory",chatRecord,111);
    }


    //保存聊天记录并显示
    private void getdata(final List<ChatRecord> list, final int page) {
        // The insert and query run off the main thread. Results come back through datehandr, so
        // views are touched only on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveLtjl(list);
                // The offset is page × pageSize. Example: page 2 reads rows 40 to 59, counted from
                // the newest.
                List<ChatRecord> listdata = querlist(page * pageSize, pageSize);
                Message msg = new Message();
                msg.what = 12345;
                msg.arg1 = page;
                msg.obj = listdata;
                datehandr.sendMessage(msg);
            }
        }).start();
    }


    //查询数据
    private List<ChatRecord> querlist(int offset, int limit) {

        QueryBuilder<ChatRecord> queryBuilder = chatRecordDao.queryBuilder();

        queryBuilder.where(ChatRecordDao.Properties.Groupid.eq( groupid));

        queryBuilder.orderDesc(ChatRecordDao.Properties.Dbid);

        queryBuilder.offset( offset );

        queryBuilder.limit( limit );

        List<ChatRecord> list = queryBuilder.list();

        QueryBuilder<ChatRecord> queryBuilder1 = chatRecordDao.queryBuilder();
        queryBuilder.where(ChatRecordDao.Properties.Groupid.eq(groupid));
        long recordCount = queryBuilder.count();
        // This rounds up so a partly filled last page still counts. Example: 41 rows gives 60 / 20
        // = 3.
        pageCount = (int) ((recordCount + pageSize - 1) / pageSize);//所需总页数

        // The query returns newest first. Reversing it puts the oldest at the top and the newest
        // at the bottom.
        Collections.reverse(list);
        return list;
    }

    //广播显示
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A matching broadcast runs the same new-history fetch as onResume.
            if (intent.getAction().equals("com.shifou.shuaxin")) {
                getmessagedata();

            }

        }
    };


    private void setListView(List<ChatRecord> listdata) {
        // Page 0 builds a new layout manager and adapter each time, then scrolls to the newest
        // message.
        if (isshuax) {
            listChatRecord.clear();
            listChatRecord.addAll( listdata );
            LinearLayoutManager layoutManager = new LinearLayoutManager( this );
            recyclerView.setLayoutManager( layoutManager );
            adapter = new ChatAdapter(listChatRecord,this);
            adapter.setOnClickChatAdater( new ChatAdapter.OnClickChatAdater() {
                @Override
                public void onClick(int position,int id) {
                    // Only a tap on the fsb view resends that message.
                    if (id==R.id.fsb){
                        ResendMeg(listChatRecord.get( position ));
                    }

                }
            } );
            recyclerView.setAdapter( adapter );

            if (adapter.getItemCount() > 0) {

                recyclerView.scrollToPosition( (int) (adapter.getItemCount() - 1) );
            }
        } else {
            // An older page goes in front of the current rows: copy the current rows, clear, add
            // the older page, then add the copy back. Example: 20 shown plus 20 older gives 40,
            // older first.
            List<ChatRecord> listdataCash = new ArrayList<>();
            listdataCash.addAll( listChatRecord );
            listChatRecord.clear();
            listChatRecord.addAll( listdata );
            listChatRecord.addAll( listdataCash );
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 0) {
                // The scroll target is the added page's size plus 8, e.g. 28 for a full 20-row
                // page.
                recyclerView.scrollToPosition( listdata.size() + 8);
            }

            ptrClassicFrameLayout.refreshComplete();
        }
    }

    //保存聊天记录
    private void saveLtjl(List<ChatRecord> list) {
        // Each record is added with insert, not insertOrReplace, so a record must not already be
        // stored under the same key.
        for (int i = 0; i < list.size(); i++) {

            chatRecordDao.insert( list.get( i ) );
        }
    }
    /**
     * 重新发送消息
     */
    private void ResendMeg(ChatRecord record) {
        // The stored row is deleted first. The 999991 success reply inserts it again with readflag
        // "-1".
        chatRecordDao.delete( record );
        chatRecord=record;
        sendMessage();
    }

    //获取数据返回
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse( msg );
        switch (msg.what) {
            case 111:
                // If parsing fails, the list stays empty, so nothing is saved and only local page
                // 0 is reloaded.
                List<ChatRecord> list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject( msg.obj.toString() );
                    Gson gson = new Gson();
                    groupid = jsonObject.getString("groupid");
                    List<ChatRecord> listdata = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<ChatRecord>>() {
                    }.getType());
                    String fsrid=jsonObject.getString("fsrid");
                    // The sender id from the reply is saved in the "Fsrid" preferences file;
                    // commit writes it at once.
                    SharedPreferences sp = getSharedPreferences("Fsrid",Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("fsrid",fsrid);
                    edit.commit();
                    list.addAll(listdata);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any new-history reply goes back to page 0 and replaces the list.
                isshuax = true;
                page = 0;
                getdata(list, 0);

                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject( msg.obj.toString() );
                    groupid = jsonObject.getString("groupid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // After a send reply, new history is fetched the same way getmessagedata does it.
                List<ChatRecord> list2 = chatRecordDao.queryBuilder()
                        .orderDesc( ChatRecordDao.Properties.Dbid)//降序
                        .offset( 0 )
                        .limit( 1 )
                        .list();
                if(list2.size()!=0){//有聊天记录
                    getnewLtjl(list2.get( 0 ));//获取最新相对与他的历史数据
                }else {//无聊天记录
                    ChatRecord chatRecord=new ChatRecord();
                    chatRecord.setJsrid(jsrid);
                    chatRecord.setGroupid(groupid);
                    getnewLtjl(chatRecord);
                }

                break;
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                break;
            case 999991:
                // On success the sent record is stored with readflag "-1" and then cleared. Page 0
                // is reloaded so the message appears at the bottom.
                if (chatRecord!=null){
                    List<ChatRecord> listcg = new ArrayList<>();
                    chatRecord.setReadflag( "-1" );
                    listcg.add(chatRecord);
                    //成功后保存底库
                    saveLtjl(listcg);
                }
                chatRecord=null;
                page = 0;
                getdata( new ArrayList<ChatRecord>(),0 );
                isshuax = true;
                break;
        }

    }

}
