/*
 * Fetches a list of items for the given fydm and userid and shows them in a two-column popup
 * centred on the activity. show only starts the request. The reply arrives on handler, which
 * parses it and either calls showPopwn or shows a toast when the list is empty or the JSON cannot
 * be read. Tapping an item goes through the adapter to the OnClickitem given at construction, and
 * that callback calls dimss to close the popup. While the popup is open the activity window is
 * dimmed, and it is restored on dismiss.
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

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.SpdSpyjAdapter;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpdspyjPopuwindow {
    private Context context;
    private String fydm, userid;
    private PopupWindow popupWindow;
    private RecyclerView recylerview;
    private  OnClickitem onClickitem;
    /**
     * context must be an Activity, because showPopwn and backgroundAlpha cast it to reach the
     * window.
     */
    public SpdspyjPopuwindow(Context context, String fydm, String userid,OnClickitem onClickitem) {
        this.context = context;
        this.fydm = fydm;
        this.userid = userid;
        this.onClickitem=onClickitem;
    }
    public void show() {
        dataRequset();
    }
    /**
     * Binds to the looper of the constructing thread, so construct this object on a thread that
     * has one, normally the UI thread, where the reply is then handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 111 is the what value passed to httpRequest in dataRequset; other messages are
            // ignored. Returning false also lets the Handler's own handleMessage run.
            if (msg.what == 111) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // The data field is read as a string and handed to the model parser. A missing
                    // field throws JSONException and ends in the same toast as an empty list.
                    String dataobj=object.getString("data");
                   List<SpdSpyjSxqModle> list= SpdSpyjSxqModle.objectFromDataList(dataobj);
                   if(list.size()>0){
                       showPopwn(list);
                   }else {
                       Toast.makeText(context,"您目前还没有手写签",Toast.LENGTH_SHORT).show();
                   }
                } catch (JSONException e) {
                    Toast.makeText(context,"您目前还没有手写签",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
            return false;
        }
    });
    public void showPopwn(List<SpdSpyjSxqModle> list) {

        final View view = LayoutInflater.from(context).inflate(R.layout.view_spyj_popu, null);
        // A new PopupWindow is built on each call, and dimss closes only the most recent one.
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        recylerview = view.findViewById(R.id.recylerview);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recylerview.setLayoutManager(gridLayoutManager);
        SpdSpyjAdapter spdSpyjAdapter=new SpdSpyjAdapter(list,context,onClickitem);
        recylerview.setAdapter(spdSpyjAdapter);
        Activity activity = (Activity) context;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dims the activity to 40% opacity before showing. The dismiss listener above sets it back
        // to full, whether the popup is closed by dimss or by an outside touch.
        backgroundAlpha(0.4f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }
    private void dataRequset(){
        Map<String, String> map = new HashMap<>();
        Map<String, String> mapPar = new HashMap<>();
        map.put("userid", userid);
        map.put("fydm", fydm);
        // The filter values are sent as a JSON string under mapPar, for example
        // {"userid":"u","fydm":"f"}, next to a fixed selectid.
        mapPar.put("selectid", "10");
        Gson gson = new Gson();
        mapPar.put("mapPar", gson.toJson(map));
        MyHttpCliet myHttpCliet = new MyHttpCliet(context);
        myHttpCliet.httpRequest(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", mapPar, 1, handler, 111);
    }
    public void backgroundAlpha(float bgAlpha) {
        Activity activity = (Activity) context;
        // Changing the window's alpha fades the whole activity window, not just its background.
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
    public  interface  PopuWindowOnclick{
        public  void click(String s);
    }
    public interface  OnClickitem{
        public  void click(String s);
    }
}
