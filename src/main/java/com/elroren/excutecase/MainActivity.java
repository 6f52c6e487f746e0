/*
 * Hosts the main screen: it fetches a list of entries, each with an activity class name and an id,
 * and uses it to set up title entries and to load the first entry's fragment by reflection.
 * onCreate starts OnlinePushService and wires the title fragment only when a ticket is stored,
 * then always sends the request tagged 111. Responses come back in httpResponse, where code 111
 * builds the content fragment and 999998 sends the user to the login screen. Title clicks later
 * swap the content area through the same FragmentManager. Back must be pressed twice within two
 * seconds to leave.
 */
package com.elroren.excutecase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.entity.ActivityTitleModle;
import com.elroren.excutecase.fragment.BafwFragment;
import com.elroren.excutecase.fragment.TtleFragment;
import com.elroren.excutecase.service.OnlinePushService;
import com.elroren.excutecase.util.ConfigUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * 案件分析
     */
    private LinearLayout llAjjd;
    /**
     * 执行服务
     */
    private LinearLayout llZwfw;
    /**
     * 我的
     */
    private LinearLayout llMine;

    /**
     * 裁判文书
     */
    private LinearLayout llSfzx;

    /**
     * 部门服务
     */
    private LinearLayout llBafw;

    private TextView tvBafw1;
    private TextView tvBafw2;
    private TextView tvAjjd1;
    private TextView tvAjjd2;
    private TextView tvZwfw1;
    private TextView tvZwfw2;
    private TextView tvMine1;
    private TextView tvMine2;
    private TextView tvSfzx1;
    private TextView tvSfzx2;



    /**
     * Obtained during field initialization. Every transaction in this class, from onCreate,
     * httpResponse and the title click callback, is started from this manager.
     */
    private FragmentManager  fragmentManager = getSupportFragmentManager();
    private FragmentTransaction transaction;
    TtleFragment ttleFragment;
    BafwFragment bafwFragment = new BafwFragment();
    /**
     * Last list parsed from the rows of response 111; null until that response arrives.
     */
    List<ActivityTitleModle> listModel ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ydba_app);
        MyApplication.init(this);
        // The push service and the title fragment listener are set up only when a ticket is
        // already stored; the request below is sent either way.
        if (!MyHttpDataHelp.getTicket(this).equals("")) {
            transaction = fragmentManager.beginTransaction();
            Intent intent =new Intent(MainActivity.this, OnlinePushService.class);
            startService(intent);
            initViews();
        }
        getitle();
    }

    /**
     * Sends zxba_getAuthority with id "0"; the result is handled under code 111 in httpResponse.
     */
    public void getitle(){
        Map<String, Object> map = new HashMap<>();
        map.put("id","0");
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_getAuthority", map, 111);
    }
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    // rows holds JSON array text that Gson maps to ActivityTitleModle objects; a
                    // missing rows key throws JSONException and shows the load-failed toast.
                    listModel=gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<ActivityTitleModle>>() {}.getType());

                    // Each entry's activity path and id are passed to setViewVisible on the title
                    // fragment; the null check lets a null list skip the loop.
                    for (int i=0;listModel!=null && i<listModel.size();i++){
                        ttleFragment.setViewVisible(listModel.get(i).getActivity(),listModel.get(i).getId());
                    }

                    // With no entries nothing is placed in the content area.
                    if (listModel == null || listModel.size() == 0) {
                        return;
                    } else {
                        try {
                            String activitypath = listModel.get(0).getActivity();
                            // The first entry's activity string is treated as a fragment class
                            // name: it is loaded, created through its no-argument constructor,
                            // cast to BaseFragment and given the entry id through setSjdm. For
                            // example, an entry with id "7" yields a fragment on which
                            // setSjdm("7") was called before it is added. Any caught reflection
                            // failure is only printed, leaving the content area empty.
                            Class<?> activity = Class.forName(activitypath);
                            BaseFragment baseFragment = (BaseFragment) activity.newInstance();
                            Method setSjdm = activity.getMethod("setSjdm", String.class);
                            setSjdm.invoke(baseFragment, listModel.get(0).getId());
                            transaction = fragmentManager.beginTransaction();
                            // The first fragment is added; later title clicks replace whatever the
                            // container holds.
                            transaction.add(R.id.fragment, baseFragment);
                            transaction.commit();

                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this,"数据加载失败",Toast.LENGTH_SHORT).show();
                }
                break;
            // Login timeout: the user is sent to the login screen and this activity is closed.
            case 999998:
                Toast.makeText(MainActivity.this,"登录超时，请重新登录",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainActivity.this,UseCarApplyLoginActivity.class));
                finish();
                break;
        }
    }

    private void initViews() {
        // The title fragment is declared in the layout and looked up here, not created.
        ttleFragment = (TtleFragment) fragmentManager.findFragmentById(R.id.fragmenttitle);
        ttleFragment.setOnTitleFragmentListener(new TtleFragment.OnTitleFragmentListener() {
            @Override
            public void click(Fragment fragment) {
                // A new transaction is begun for each click because a FragmentTransaction can be
                // committed only once.
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, fragment);
                transaction.commit();
            }
        });
    }
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime;
    /**
     * 通过KeyEvent来捕获Back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms
            // is 1500 ms later, within 2000, so the default handling runs. A press at 12500 ms
            // would instead show the toast again and restart the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            // Returning true consumes the first back press so the activity stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
