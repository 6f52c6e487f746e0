/*
 * Pops up a centred list of SpdSpyjSxqModle items over a dimmed activity and reports the text and
 * value of a tapped item through OnClickSelectionsItemListener. The adapter's item callback drives
 * the report, and dismissal, by an outside tap or closeWindow, restores opacity.
 */
package com.galbevo.ycsqydbg.cwgl.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.adapter.FastJumpSelectionsAdapter;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;

import java.util.List;

public class FastJumpSelectionsWindow {

    private Context context;
    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * Hold the most recent pick; each tap overwrites both before the listener runs.
     */
    private String selections;
    private String selectionsId;

    private OnClickSelectionsItemListener onClickSelectionsItemListener;

    public FastJumpSelectionsWindow(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    public void showPopwn(Context coutext, final List<SpdSpyjSxqModle> list) {

        LayoutInflater inflater = LayoutInflater.from(coutext);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.popuw_kemu_guanli, null);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(coutext);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(null);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);

        listView = view.findViewById(R.id.listview);

        FastJumpSelectionsAdapter adapter = new FastJumpSelectionsAdapter(list, coutext);
        listView.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new FastJumpSelectionsAdapter.OnclickItem() {
            @Override
            public void onclick(int view, int pos) {
                switch (view) {
                    case R.id.tvFastJumpSelections:
                        selections = list.get(pos).getText();
                        selectionsId = list.get(pos).getVal();
                        // The listener is called without a null check, so it must be set before
                        // any item is tapped; the popup stays open afterwards.
                        onClickSelectionsItemListener.clickSelections(
                                selections, selectionsId);
                        break;
                    default:
                        break;
                }
            }
        });
        Activity activity = (Activity) coutext;

        // 窗口消失时回调
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });

        backgroundAlpha(0.4f);

        // 在父布局中显示, 设置所在位置
        popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);

    }

    //关闭窗口
    public void closeWindow() {
        popupWindow.dismiss();
    }

    // 使背景变透明
    public void backgroundAlpha(float alpha) {
        // Uses the constructor's context, not the one passed to showPopwn; 0.4 dims the screen
        // while the popup is up and 1 restores it on dismiss.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 定义接口，当前项被点击时回传数值
     */
    public interface OnClickSelectionsItemListener {
        void clickSelections(String Selections, String SelectionsId);
    }

    public void setOnClickSelectionsItemListener(OnClickSelectionsItemListener onClickSelectionsItemListener) {
        this.onClickSelectionsItemListener = onClickSelectionsItemListener;
    }

}
