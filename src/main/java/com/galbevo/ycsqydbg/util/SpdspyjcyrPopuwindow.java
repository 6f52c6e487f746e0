/*
 * Follows the same popup flow as SpdspyjPopuwindow, but loads the user's stored phrases. show
 * sends a request with an empty parameter map, and the handler parses the data field into
 * SpdSpyjModle items. A non-empty list is shown in a centred two-column grid while the activity is
 * dimmed; a null or empty list, or a JSON error, shows a toast instead. Item taps reach the
 * OnClickitem through the adapter, and the caller closes the popup with dimss.
 */
package com.galbevo.ycsqydbg.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.SpdSpyjCyrAdapter;
import com.galbevo.ycsqydbg.model.SpdSpyjModle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpdspyjcyrPopuwindow {
    private Context context;
    private String fydm, userid;
    private PopupWindow popupWindow;
    private RecyclerView recylerview;
    private OnClickitem onClickitem;


    /**
     * context must be an Activity, because the window code casts it.
     */
    public SpdspyjcyrPopuwindow(Context context, String fydm, String userid, OnClickitem onClickitem) {
        this.context = context;
        this.fydm = fydm;
        this.userid = userid;
        this.onClickitem = onClickitem;
    }

    public void show() {
        dataRequset();
    }

    /**
     * Bound to the constructing thread's looper, so the reply is parsed and shown on that thread,
     * normally the UI thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Matches the 111 passed to httpRequest below; returning false also lets the Handler's
            // own handleMessage run.
            if (msg.what == 111) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String dataobj = object.getString("data");
                    List<SpdSpyjModle> list = SpdSpyjModle.objectFromlist(dataobj);
                    // A null result from objectFromlist is treated like an empty list and gives
                    // the same toast as a parse failure.
                    if (list != null && list.size() > 0) {
                        showPopwn(list);
                    } else {
                        Toast.makeText(context, "您目前还没有常用语", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "您目前还没有常用语", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
            return false;
        }
    });

    public void showPopwn(List<SpdSpyjModle> list) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_spyj_popu, null);
        // A new window is built on each call, and dimss closes only the latest one.
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        recylerview = view.findViewById(R.id.recylerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recylerview.setLayoutManager(gridLayoutManager);
        SpdSpyjCyrAdapter spdSpyjAdapter = new SpdSpyjCyrAdapter(list, context, onClickitem);
        recylerview.setAdapter(spdSpyjAdapter);
        Activity activity = (Activity) context;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dims the activity to 40% opacity; the dismiss listener restores it to full however the
        // popup closes.
        backgroundAlpha(0.4f);

        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    private void dataRequset() {
        // No parameters are sent; the call is identified only by the ydbg_getUserCyy method name.
        Map<String, String> mapPar = new HashMap<>();
        MyHttpCliet myHttpCliet = new MyHttpCliet(context);
        myHttpCliet.httpRequest(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getUserCyy", mapPar, 1, handler, 111);
    }

    public void backgroundAlpha(float bgAlpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Works only after showPopwn has run; before that, popupWindow is null.
     */
    public void dimss() {
        popupWindow.dismiss();
    }

    public interface PopuWindowOnclick {
        public void click(String s);
    }

    public interface OnClickitem {
        public void click(String s);
    }
}
