/*
 * Hosts the portal's five bottom tabs. Each tab swaps a fragment into R.id.fragment, settitleBg
 * repaints the tab backgrounds, and buttontype records the selected tab. Fragment callbacks and a
 * launch extra reach the tabs by calling performClick, so they take the same path as a tap. The
 * personal tab depends on MyHttpDataHelp.ticket, which is cleared at creation. With no ticket it
 * sends check_tecitk with result code 1234 and shows the login fragment; otherwise a saved login
 * type picks the page. A floating button offers two login screens and a chat session whose reply,
 * handled by handlerRequest, opens AnswerActivity.
 */
package com.galbevo.net.cn.pt.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.galbevo.net.cn.easysolve.fragment.SelectLoginFragmet;
import com.galbevo.net.cn.easysolve.fragment.ZxgjFragmet;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.fragment.DbwyFragment;
import com.galbevo.net.cn.pt.fragment.MineFragment;
import com.galbevo.net.cn.pt.fragment.SelectLoginFragment;
import com.galbevo.net.cn.pt.fragment.SyFragmet;
import com.galbevo.net.cn.pt.fragment.YjMainFragmet;
import com.galbevo.net.cn.pt.fragment.YsptFragmet;
import com.galbevo.net.cn.pt.znwd.AnswerActivity;
import com.galbevo.ydbgoutline.user.UseCarApplyLoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llys;
    private LinearLayout llyj;
    private LinearLayout llZxgj;
    private LinearLayout llgrxx;
    private LinearLayout llsy;
    private FragmentTransaction transaction;
    private TextView tvys;
    private TextView tvyj;
    private TextView tvZxgj;
    private TextView tvgrxx;
    private TextView tvsy;
    private String url;
    private String id;
    /**
     * This is created with the activity and used for every fragment swap. A FragmentTransaction
     * can be committed only once, so each swap begins a new one.
     */
    private FragmentManager fragmentManager=getSupportFragmentManager();
    private int buttontype=3;//底部导航按钮状态  1表示点击诉源纠纷，2表示点击一键解纷 ，3表示点击诉源首页，4表示在线工具按钮的点击 ， 5表示个人中心按钮
    /**
     * These three fragment instances are reused across tab switches. ZxgjFragmet, DbwyFragment,
     * MineFragment and the login fragments are created anew each time instead.
     */
    YsptFragmet ysptFragmet=new YsptFragmet();
    YjMainFragmet yjMainFragmet=new YjMainFragmet();
    SyFragmet syFragmet = new SyFragmet();
    private FloatingActionButton floatingActionButton;
    private String flag;
    /**
     * Holds the time of the last back press that showed the exit toast; it is 0 until then.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main);
        // The transaction is begun here and committed in initView, so initView must run after this
        // line.
        transaction=fragmentManager.beginTransaction();
        // Clearing the shared ticket at start makes the personal tab treat the user as logged out
        // until a login sets it again, for example CheckIdActivity on a successful wsla_login.
        MyHttpDataHelp.ticket="";
        initView();
    }
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // This is the reply to check_tecitk. A flag other than true replaces the content with
            // the login fragment; on true nothing changes. Bad JSON is only printed.
            case 1234:
                Intent intent=new Intent();
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    flag=jsonObject.getString("flag");

                    if(!"true".equals(flag)){

                        //登录信息缺失,跳转登录界面
                        transaction=fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment,new SelectLoginFragment());
                        transaction.commit();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        // On return to this activity with the personal tab selected, the tab is rebuilt so it
        // reflects any ticket set in the meantime.
        if(buttontype==5){
            mineViewshow(true);
        }

        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
            // Removing the extra makes the jump to the login fragment run once per intent, not on
            // every resume.
            getIntent().removeExtra("id");
            if ( "1".equals(id)) {//跳转登陆界面
                transaction=fragmentManager.beginTransaction();
                com.galbevo.net.cn.pt.fragment.SelectLoginFragment selectLoginFragment=new com.galbevo.net.cn.pt.fragment.SelectLoginFragment();
                transaction.replace(R.id.fragment,selectLoginFragment);
                transaction.commit();
                // Only the tab backgrounds change here; buttontype keeps its previous value.
                settitleBg(5);
            }

        }

        super.onResume();
    }


    private void mineViewshow(boolean isreturn){
        // An empty ticket and a null ticket both count as logged out. The check request is sent,
        // and the login fragment is shown at once without waiting for the reply.
        if("".equals(MyHttpDataHelp.ticket) || MyHttpDataHelp.ticket==null){
            checkTicket();
            transaction=fragmentManager.beginTransaction();
            com.galbevo.net.cn.pt.fragment.SelectLoginFragment selectLoginFragment=new com.galbevo.net.cn.pt.fragment.SelectLoginFragment();
            transaction.replace(R.id.fragment,selectLoginFragment);
            transaction.commit();
        }else{
            //根据登录信息选择跳转至哪个fragment
            SharedPreferences mSharedPreferences = getSharedPreferences("loginType",Context.MODE_PRIVATE);
            transaction=fragmentManager.beginTransaction();
            // The saved login type decides the page. dbwy gives DbwyFragment, ysyj gives
            // MineFragment, and anything else, including no saved type, gives the login fragment.
            if("dbwy".equals(mSharedPreferences.getString("type",""))){
                transaction.replace(R.id.fragment,new DbwyFragment());
            }else if("ysyj".equals(mSharedPreferences.getString("type",""))){
                transaction.replace(R.id.fragment,new MineFragment());
            }else{//票据属于其他模块的登录(移动办公等), 门户仍需登录
                transaction.replace(R.id.fragment,new SelectLoginFragment());
            }
            transaction.commit();

        }
    }



    private void checkTicket() {
        Map<String, String> map = new HashMap<String, String>();
        httpRequst("check_tecitk", map, 1234);

    }

    private void initView() {
        llys = findViewById(R.id.llys);
        llyj = findViewById(R.id.llyj);
        llZxgj = findViewById(R.id.llZxgj);
        llgrxx = findViewById(R.id.llgrxx);
        llsy = findViewById(R.id.llsy);
        tvys = findViewById(R.id.tvys);
        tvyj = findViewById(R.id.tvyj);
        tvZxgj = findViewById(R.id.tvZxgj);
        tvgrxx = findViewById(R.id.tvgrxx);
        tvsy = findViewById(R.id.tvsy);
        floatingActionButton = findViewById(R.id.floating);
        llys.setOnClickListener(this);
        llyj.setOnClickListener(this);
        llZxgj.setOnClickListener(this);
        llgrxx.setOnClickListener(this);
        llsy.setOnClickListener(this);
        // The home fragment is the first content, matching buttontype 3 and settitleBg(3) further
        // down.
        transaction.replace(R.id.fragment,syFragmet);
        transaction.commit();
        String loginid = getIntent().getStringExtra("loginType");

        yjMainFragmet.setOnMainFragmentClickListener(onMainFragmentClickListener);

        // Fragment callbacks call performClick on tab views, so the same onClick path sets the
        // highlight and buttontype as a real tap would.
        ysptFragmet.setOnclickMainFragment(new YsptFragmet.OnclickMainFragment() {
            @Override
            public void onCilck(int id) {
                llgrxx.performClick();
            }
        });
        syFragmet.setOnclickMainFragment(new SyFragmet.OnclickSyFragmet() {
            @Override
            public void onCilck(int id) {
                // llFzgj goes to the online tools tab, and llWyla and llWytj go to the personal
                // tab; other ids are ignored.
                switch (id){
                    case R.id.llFzgj:
                        llZxgj.performClick();
                        break;
                    case R.id.llWyla:
                        llgrxx.performClick();
                        break;
                    case R.id.llWytj:
                        llgrxx.performClick();
                        break;
                }

            }
        });

        settitleBg(3);

        // A loginType extra of 12 opens the personal tab right after start-up.
        if("12".equals(loginid)){
            llgrxx.performClick();
        }
        floatingActionButton.setOnClickListener(v->{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Both login buttons open activities named UseCarApplyLoginActivity, but from
            // different packages.
            builder.setPositiveButton("移动办公", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //登录
                    Intent intent = new Intent(MainActivity.this, UseCarApplyLoginActivity.class);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("移动办案", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //登录
                    Intent intent = new Intent(MainActivity.this, com.elroren.excutecase.activity.user.UseCarApplyLoginActivity.class);
                    startActivity(intent);
                }
            });
            //智能问答: 向问答服务申请会话, 由 handlerRequest 打开问答页面
            builder.setNeutralButton("智能问答", (dialog, which) -> new MyHttpCliet(this).httpRequest(
                    "https://chat.example:4430/hhjqr/request.shtml", "znwd_session", new HashMap<String, String>(), MyHttpCliet.POST, handlerRequest, 1));
            AlertDialog dialog = builder.create();
            dialog.show();
        });
    }

    /**
     * Opens the same login screen as the dialog's positive button.
     */
    public void requestUser() {
        Intent intent = new Intent(MainActivity.this, UseCarApplyLoginActivity.class);
        startActivity(intent);
    }

    YjMainFragmet.OnMainFragmentClickListener onMainFragmentClickListener=new YjMainFragmet.OnMainFragmentClickListener() {
        @Override
        public void clickFragment(int id) {
            // id 1 opens the personal tab. id 2 shows the easysolve SelectLoginFragmet with type 1
            // rather than the portal's SelectLoginFragment. Other ids do nothing.
            if(id==1){
                llgrxx.performClick();
            }else if(id==2){//调解管理: 调解员登录
                SelectLoginFragmet selectLoginFragmet=new SelectLoginFragmet();
                selectLoginFragmet.setType(1);
                transaction=fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,selectLoginFragmet);
                transaction.commit();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Each tab sets its highlight and buttontype, then swaps the content. The personal tab
        // hands off to mineViewshow, whose result depends on the ticket.
        switch (view.getId()){
            case R.id.llys:
                buttontype=1;
                settitleBg(1);
                transaction=fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,ysptFragmet);
                transaction.commit();

                break;
            case R.id.llyj:
                settitleBg(2);
                buttontype=2;
                transaction=fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,yjMainFragmet);
                transaction.commit();


                break;
            case R.id.llZxgj:
                settitleBg(4);
                buttontype=4;
                transaction=fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,new ZxgjFragmet());
                transaction.commit();
                break;
            case R.id.llgrxx:
                settitleBg(5);
                buttontype=5;
                mineViewshow(false);
                break;
            case R.id.llsy:
                settitleBg(3);
                buttontype=3;
                transaction=fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,syFragmet);
                transaction.commit();

                break;
        }
    }
    /**
     * This is created as a field, so it uses the Looper of the thread that builds the activity. It
     * takes the chat service's session reply: for sessionId abc it opens AnswerActivity with the
     * layIM URL ending in sessionId=abc&type=mobile and the extra sessionId abc. Bad JSON is
     * printed and nothing opens. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handlerRequest  = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                JSONObject jsonObject=new JSONObject(msg.obj.toString());
                url = "https://chat.example:4430/hhjqr/layIM?sessionId=" + jsonObject.getString("sessionId") + "&type=mobile";
                Intent  intent = new Intent(MainActivity.this, AnswerActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("sessionId",jsonObject.getString("sessionId"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * Each case repaints all five tab backgrounds, so only the selected tab shows its highlight
     * drawable. The home tab uses yfy_dh when selected and yfy_dh02 otherwise. Types outside 1 to
     * 5 change nothing.
     */
    public void settitleBg(int type){
        switch (type){
            case 1:
                tvys.setBackgroundResource(R.drawable.yfy_dh10);
                tvyj.setBackgroundResource(R.drawable.mu2);
                tvZxgj.setBackgroundResource(R.drawable.mu3);
                tvgrxx.setBackgroundResource(R.drawable.mu4);
                tvsy.setBackgroundResource(R.drawable.yfy_dh02);

                break;
            case 2:
                tvys.setBackgroundResource(R.drawable.mu1);
                tvyj.setBackgroundResource(R.drawable.yfy_dh12);
                tvZxgj.setBackgroundResource(R.drawable.mu3);
                tvgrxx.setBackgroundResource(R.drawable.mu4);
                tvsy.setBackgroundResource(R.drawable.yfy_dh02);
                break;
            case 3:
                tvys.setBackgroundResource(R.drawable.mu1);
                tvyj.setBackgroundResource(R.drawable.mu2);
                tvZxgj.setBackgroundResource(R.drawable.mu3);
                tvgrxx.setBackgroundResource(R.drawable.mu4);
                tvsy.setBackgroundResource(R.drawable.yfy_dh);
                break;
            case 4:
                tvys.setBackgroundResource(R.drawable.mu1);
                tvyj.setBackgroundResource(R.drawable.mu2);
                tvZxgj.setBackgroundResource(R.drawable.yfy_dh11);
                tvgrxx.setBackgroundResource(R.drawable.mu4);
                tvsy.setBackgroundResource(R.drawable.yfy_dh02);
                break;
            case 5:
                tvys.setBackgroundResource(R.drawable.mu1);
                tvyj.setBackgroundResource(R.drawable.mu2);
                tvZxgj.setBackgroundResource(R.drawable.mu3);
                tvgrxx.setBackgroundResource(R.drawable.yfy_dh09);
                tvsy.setBackgroundResource(R.drawable.yfy_dh02);
                break;
        }
    }

    //重写对back键做出的反应
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // For example, a press at time t shows the toast. Another press before t+2000 ms ends
            // the process with System.exit(0). One at t+2500 shows the toast again and starts a
            // new two-second window.
            if((System.currentTimeMillis()-mExitTime) > 2000){//System.currentTimeMillis()无论何时调用，肯定大于2000
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            }else{
                System.exit(0);
            }
            return true;//告诉系统不交给它处理
        }
        return super.onKeyDown(keyCode, event);//如果没有按下，交给系统处理
    }

}
