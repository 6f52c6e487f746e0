/*
 * Shows the signed-in user's schedule list from the server, with a right-hand popup to filter it
 * by type or date range, and opens a conference screen for a tapped row. On start, initViews sends
 * an identity check (tag 100) and the first list request (tag 111). A failed check opens
 * CheckIdActivity. A list reply refills tjblList and rebuilds the adapter. A tap on a row's llZxts
 * view stores tjid and sends getTj (tag 777). If that reply passes its code check, an OkHttp POST
 * fetches the meeting password and YjCreateConferenceActivity starts. The filter fields intypes,
 * t1 and t2 are shared between the popup clicks and getChaXun.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.PqggAdapter;
import com.galbevo.net.cn.easysolve.entity.Tjbl;
import com.galbevo.net.cn.easysolve.entity.Yjtj;
import com.galbevo.net.cn.ys.view.ViewTextView;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.wsft.WsftQQWebViewActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PqggActivity extends BaseActivity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private View view;
    /**
     * Filter state that getChaXun sends: intypes is "0", "1" or "" depending on the popup option
     * tapped. t1 and t2 are start and end dates as yyyy-MM-dd, or "" once cleared.
     */
    private String intypes = "";
    private String t1;
    private String t2;
    /**
     * The popup views declared from here on are looked up in showPopuWindows and stay null until
     * the popup is first shown. The onClick branches that use them only fire for views inside that
     * popup.
     */
    private TextView tvToday;
    private TextView tvTomorrow;
    private LinearLayout llToday;
    private LinearLayout llTomorrow;
    private LinearLayout llMrtj;
    private ViewTextView tvMrtj;
    private LinearLayout llJrtj;
    private ViewTextView tvJrtj;
    private LinearLayout llTips;

    private ViewTextView tvQbtj;
    private TextView tvChaXun;
    TextView titlename;
    PopupWindow popupWindow;
    ImageView ivBack,ivShaiXuan;

    private String strCode, hysh, tjUrl,courtid,kssj,zcr,ajzh;
    private ListView lvPqgg;
    /**
     * Row count from the latest list reply; zero switches the screen to the llTips empty state.
     */
    int Pagecount;
    /**
     * Backing list for the adapter, refilled on each non-empty list reply, so its indexes match
     * the positions reported by the item callback in setList.
     */
    private List<Tjbl> tjblList = new ArrayList<>();
    /**
     * tjid is set on a row tap and read again when the tag-777 reply posts it to the password
     * endpoint. A second tap before that reply changes which id is posted.
     */
    private String tjid,role,url;
    private String passwordUrl,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pqgg);
        initViews();
    }

    /**
     * Fires two requests back to back: the identity check and the first list load. intypes is ""
     * here and t1, t2 are still null, so the first load carries no type and null dates.
     */
    private void initViews() {
        checkId();
        String newstr=null;
        SimpleDateFormat sf= new  SimpleDateFormat("yyyy-MM-dd");
        newstr=sf.format( new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = null;
        try {
            date = format.parse(newstr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter =
                new SimpleDateFormat("yyyy-MM-dd");
        formatter.format(cal.getTime());
        lvPqgg=findViewById(R.id.lvPqgg);
        titlename=findViewById(R.id.titlename);
        ivBack=findViewById(R.id.ivBack);
        llTips=findViewById(R.id.llTips);
        // The filter icon is the only way to open the popup. ivBack is hooked here so the back
        // arrow works before the popup has ever been opened.
        findViewById(R.id.ivShaiXuan).setOnClickListener(this);
        ivBack.setOnClickListener(this);
        getChaXun(intypes, t1, t2);

    }

    /**
     * Sends validate_zjhm with an empty parameter map through the single-URL form of httpRequst;
     * case 100 in httpResponse handles the reply.
     */
    private void checkId() {
        Map<String, String> params = new HashMap<String, String>();
        httpRequst("validate_zjhm", params,100);
    }

    @Override
    public void onClick(View v) {
        // Both date rows open the same year-month-day picker. The chosen day is formatted into t1
        // (start) or t2 (end) and shown in the row label, but no list request runs until tvChaXun
        // is tapped.
        if (v.getId() == R.id.llToday) {
            DatePickDialog dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");

            //设置点击确定按钮回调
            dialog.setOnChangeLisener(null);
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    t1 = format.format(date);
                    tvToday.setText(t1);
                }
            });
            dialog.show();
        }
        if (v.getId() == R.id.llTomorrow) {
            DatePickDialog dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");

            //设置点击确定按钮回调
            dialog.setOnChangeLisener(null);
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    t2 = format.format(date);
                    tvTomorrow.setText(t2);
                }
            });
            dialog.show();
        }
        if (v.getId() == R.id.ivBack) {
            this.finish();
        }
        // The query button clears the type but keeps whatever t1/t2 the pickers set since the
        // popup opened. A date not picked is still the "" that showPopuWindows put there.
        if (v.getId() == R.id.tvChaXun) {
            intypes = "";
            getChaXun(intypes, t1, t2);
            popupWindow.dismiss();

        }
        // Type "0" is sent with no date range.
        if (v.getId() == R.id.tvJrtj) {
            // Each quick filter ticks its own ViewTextView and unticks the other two. It then
            // clears both dates, reloads the list and closes the popup.
            tvJrtj.click();
            tvMrtj.setchecked(false);
            tvQbtj.setchecked(false);
            intypes = "0";
            t1 = "";
            t2 = "";
            getChaXun(intypes, t1, t2);
            popupWindow.dismiss();

        }
        if (v.getId() == R.id.tvMrtj) {
            tvMrtj.click();
            tvJrtj.setchecked(false);
            tvQbtj.setchecked(false);
            // This option sends type "1" with no dates.
            intypes = "1";
            t1 = "";
            t2 = "";
            getChaXun(intypes, t1, t2);
            popupWindow.dismiss();

        }
        if (v.getId() == R.id.tvQbtj) {
            tvQbtj.click();
            tvJrtj.setchecked(false);
            tvMrtj.setchecked(false);
            // An empty type is the same value the query button sends, here with both dates cleared
            // as well.
            intypes = "";
            t1 = "";
            t2 = "";
            getChaXun(intypes, t1, t2);
            popupWindow.dismiss();

        }
        if (v.getId() == R.id.ivShaiXuan) {
            showPopuWindows();
        }
    }

    /**
     * The parameters shadow the fields of the same names, and callers pass those fields. Posts
     * sqr_schedule_list to request.shtml under tag 111.
     */
    private void getChaXun(String intypes, String t1, String t2) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("intypes", intypes);
        params.put("startDate", t1);
        params.put("endDate", t2);
        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml", "sqr_schedule_list", params,111);
    }

    @Override
    public  void  httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 100: {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String flag = jsonObject.getString("flag");
                    // Only the exact string "false" redirects to CheckIdActivity and closes this
                    // screen; any other flag value keeps the list.
                    if (flag.equals("false")) {
                        startActivity(new Intent(this, CheckIdActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            case 111: {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    Pagecount = jsonObject.getInt("count");
                    // An empty result hides the list and shows llTips. The return skips parsing
                    // rows, so tjblList keeps the previous rows while hidden.
                    if(Pagecount==0){
                        lvPqgg.setVisibility(View.GONE);
                        llTips.setVisibility(View.VISIBLE);
                        return;
                    }
                    lvPqgg.setVisibility(View.VISIBLE);
                    llTips.setVisibility(View.GONE);
                    List<Tjbl> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Tjbl>>() {
                    }.getType());
                    // Clear then addAll keeps the same list instance, and setList then builds a
                    // fresh adapter over it.
                    tjblList.clear();
                    tjblList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Reads url from the reply and opens it in WsftQQWebViewActivity with a fixed title.
            case 233: {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    url = jsonObject.getString("url");
                    Intent intent = new Intent(this, WsftQQWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "网上调解");
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            case 777: {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // hysh and url are read before the code check. A reply missing either key
                    // throws JSONException, so neither the password request nor the toast below
                    // happens.
                    strCode = jsonObject.getString("code");
                    hysh = jsonObject.getString("hysh");
                    tjUrl = jsonObject.getString("url");

                    // Only a code of "000000" moves on to the password request; any other code
                    // shows the toast in the else branch.
                    if ("000000".equals(jsonObject.getString("code"))) {
                        passwordUrl = MyHttpDataHelp.yjPqgg;
                        //用户名+密码采用Map方式提交
                        OkHttpClient client = new OkHttpClient();

                        // The form posts the tjid field as it stands when this reply arrives, the
                        // id from the most recent row tap.
                        FormBody body = new FormBody.Builder()
                                .add("id", tjid)
                                .build();
                        //获得一个请
                        Request request = new Request.Builder()
                                .url(passwordUrl)
                                .post(body)
                                .build();

                        //得到访问的请求
                        Call call = client.newCall(request);
                        //执行访问操作
                        call.enqueue(new Callback() {
                            // OkHttp runs these callbacks off the main thread, which is why every
                            // toast and startActivity here is posted through runOnUiThread.
                            @Override
                            public void onFailure(Call call, IOException e) {
                                PqggActivity.this.runOnUiThread(() -> Toast.makeText(PqggActivity.this, "获取会议密码失败", Toast.LENGTH_SHORT).show());
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    // The body is read once as a string. A reply that is not JSON
                                    // or lacks a data key lands in the catch and shows the same
                                    // toast as a network failure.
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    Gson gson = new Gson();
                                    Yjtj yjtj = gson.fromJson(jsonObject.getString("data"), Yjtj.class);
                                    // password is a field written on the OkHttp thread and read
                                    // inside the posted runnable, which runs after this
                                    // assignment.
                                    password = yjtj.getPassword();
                                    PqggActivity.this.runOnUiThread(() -> {
                                        // The conference screen gets hysh and url from the
                                        // schedule reply and the password from this one.
                                        Intent intent = new Intent(PqggActivity.this, YjCreateConferenceActivity.class);
                                        intent.putExtra("hysh", hysh);
                                        intent.putExtra("url", tjUrl);
                                        intent.putExtra("password", password);
                                        startActivity(intent);
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    PqggActivity.this.runOnUiThread(() -> Toast.makeText(PqggActivity.this, "获取会议密码失败", Toast.LENGTH_SHORT).show());
                                }
                            }
                        });

                    } else {
                        Toast.makeText(this, "会议未开始", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    private void goToMeet(String id) {
        Map<String, String> params = new HashMap<String, String>();
        Gson gson=new Gson();
        params.put("boardroomJson",id);
        params.put("ajzh",ajzh);
        params.put("courtid",courtid);
        params.put("kssj",kssj);
        params.put("zcr",zcr);

        httpRequst(MyHttpDataHelp.yjbaseUrl +"/request.shtml", "mediation_schedule_load", params,233);
    }

    @SuppressLint("WrongConstant")
    public void showPopuWindows() {
        intypes="";
        t1 = "";
        t2 = "";
        String newstr = null;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        newstr = sf.format(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = null;
        try {
            date = format.parse(newstr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter =
                new SimpleDateFormat("yyyy-MM-dd");
        formatter.format(cal.getTime());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;//长度倍数
        // For example, a 1080-pixel-wide screen gives an 864-pixel panel; its height fills the
        // parent.
        int width = (int) (metrics.widthPixels * 0.8);//只使用宽度0.8的部分，（可以通过density计算）
        View view = LayoutInflater.from(this).inflate(R.layout.pqgg_popuwdn, null);
        // The last argument makes the popup focusable, so it takes key and touch focus while open.
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(view);
        llToday = view.findViewById(R.id.llToday);
        llTomorrow = view.findViewById(R.id.llTomorrow);
        tvToday = view.findViewById(R.id.tvToday);
        tvJrtj = view.findViewById(R.id.tvJrtj);
        tvMrtj = view.findViewById(R.id.tvMrtj);
        tvTomorrow = view.findViewById(R.id.tvTomorrow);
        tvChaXun = view.findViewById(R.id.tvChaXun);
        tvQbtj = view.findViewById(R.id.tvQbtj);



        tvToday.setText("起始日期");
        tvTomorrow.setText("结束日期");
        // Every popup view routes to this activity's onClick, which tells them apart by view id.
        llToday.setOnClickListener(this);
        llTomorrow.setOnClickListener(this);

        tvJrtj.setOnClickListener(this);
        tvMrtj.setOnClickListener(this);
        tvQbtj.setOnClickListener(this);

        ivBack.setOnClickListener(this);
        tvChaXun.setOnClickListener(this);

        // Dims the activity while the popup is open; the dismiss listener restores alpha 1, which
        // also clears the dim flag.
        setBackgroundAlpha(this, 0.5f);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //添加popupWindow的dismiss监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PqggActivity.setBackgroundAlpha(PqggActivity.this, 1);
            }
        });

        // Gravity.RIGHT with zero offsets anchors the panel to the right edge of the window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
    }

    /**
     * A new PqggAdapter is created for every non-empty list reply. The item callback passes the
     * tapped child view id as i and the row index as position, and only llZxts acts.
     */
    private void setList() {
        PqggAdapter adapter = new PqggAdapter(tjblList, this);
        lvPqgg.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new PqggAdapter.OnclickItem() {
            @Override
            public void onclick(int i, int position) {
                switch (i) {
                    case R.id.llZxts:
                        // Prefers hbpqid when it is non-null and non-empty, otherwise the row's
                        // own id; for example, hbpqid "" falls back to getId(). The choice goes
                        // into tjid so the tag-777 handler can reuse it.
                        if (tjblList.get(position).getHbpqid() != null && !tjblList.get(position).getHbpqid().equals("")) {
                            tjid = tjblList.get(position).getHbpqid();
                        } else {
                            tjid = tjblList.get(position).getId();
                        }
                        getTj(tjid);
                        break;
                }
            }
        });
    }

    /**
     * Asks yj_video_schedule about the chosen id; the tag-777 reply decides whether the meeting
     * password is fetched.
     */
    private void getTj(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml", "yj_video_schedule", params,777);
    }


    /**
     * Static so the dismiss listener can call it with the activity. The compare is an exact float
     * check: 1 clears FLAG_DIM_BEHIND, and any other value, such as 0.5f, sets it. setAttributes
     * then applies the alpha and flag together.
     */
    public static void setBackgroundAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            mContext.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(lp);
    }
}
