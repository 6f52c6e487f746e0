/*
 * Shows a centered popup listing the given rows, lets the user tick rows, and passes the ticked
 * ids to a listener when the confirm view is tapped. showPopwn builds a new PopupWindow and
 * adapter on each call and clears the id string. The adapter's checkbox callback toggles ids in
 * that string. The confirm view passes the string to the listener. The host Activity's window is
 * dimmed while the popup is open and restored on dismiss. The constructor's context must be an
 * Activity because backgroundAlpha casts it. closeWindow works only after showPopwn has created
 * the popup.
 */
package com.galbevo.ycsqydbg.cwgl.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.adapter.YiJuZhaiYaoAdapter;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYao;

import java.util.ArrayList;
import java.util.List;

public class YiJuZhaiYaoWindow  {
    private PopupWindow popupWindow;
    private ListView listView;
    private Context context;
    /**
     * Cleared on each showPopwn call. A checkbox event appends the row id and a comma, or removes
     * it if already present, so ids 5 then 7 give "5,7,".
     */
    private String yiJuZhaiYaoIds="";
    private List<YiJuZhaiYao.RowsBean> rowsBeanList=new ArrayList<>();
    public YiJuZhaiYaoWindow(Context context){
        this.context=context;
    }
    private TextView tvQr;
    /**
     * Inflation and anchoring use this context argument, but dimming uses the constructor's
     * context, so both should be the same Activity.
     */
    public void showPopwn(Context context,final List<YiJuZhaiYao.RowsBean> list){
        yiJuZhaiYaoIds="";

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popuw_clgl_ycsq_ccry, null);
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(null);
        // Touches outside the popup dismiss it, which fires the dismiss listener that restores
        // full opacity.
        popupWindow.setOutsideTouchable(true);
        listView=view.findViewById(R.id.listview);
        tvQr=view.findViewById(R.id.tvQr);
        final YiJuZhaiYaoAdapter adapter=new YiJuZhaiYaoAdapter(list,context);
        listView.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new YiJuZhaiYaoAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {
                switch (id){
                    case R.id.checkBox:
                        String item=list.get(position).getId()+",";
                        // A comma is put in front of both sides so that unticking id 5 cannot
                        // match the end of "15,". Example: the ids are "5,7," and 5 is ticked
                        // again. current is ",5,7,", which contains ",5,", so it becomes ",7," and
                        // then substring(1) gives "7,".
                        String current=","+yiJuZhaiYaoIds;
                        if(current.contains(","+item)){
                            yiJuZhaiYaoIds=current.replace(","+item,",").substring(1);
                        }else{
                            yiJuZhaiYaoIds+=item;
                        }
                        System.out.println("依据摘要==========="+yiJuZhaiYaoIds);
                        break;
                }

            }
        });
        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the confirm view is tapped. It receives the raw
                // string, trailing comma included.
                onClickSelectionsItemListener.clickSelections(yiJuZhaiYaoIds);
            }
        });

        //设置背景色
        final   Activity activity= (Activity) context;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The window is dimmed to 40% before showing. The dismiss listener above resets it to 1.
        backgroundAlpha(0.4f);
    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    public void closeWindow(){
        popupWindow.dismiss();
    }

    /**
     * 设置窗口的透明度
     *
     * @param f 透明度
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
        params.alpha = f;
        ((Activity)context).getWindow().setAttributes(params);
    }
    public interface OnClickSelectionsItemListener{
        public void clickSelections(String data);
    }
    private YiJuZhaiYaoWindow.OnClickSelectionsItemListener onClickSelectionsItemListener;

    public void setOnClickSelectionsItemListener(YiJuZhaiYaoWindow.OnClickSelectionsItemListener onCommitNewRegisterListener) {
        this.onClickSelectionsItemListener = onCommitNewRegisterListener;
    }
}
