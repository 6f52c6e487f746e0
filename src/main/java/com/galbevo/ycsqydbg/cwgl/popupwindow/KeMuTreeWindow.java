/*
 * Shows a two-level tree of KeMuGuanLiTree entries in a centred popup over a dimmed activity and
 * reports what the user picks through OnClickKemuItemListener. A group without children counts as
 * a pick itself and goes to clickKemu, while a group with children just expands so that one of its
 * children can be picked through clickKemuChild. An empty or null list shows a toast instead of
 * the window.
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
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.adapter.KeMuTreeAdapter;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLiTree;

import java.util.List;

/**
 * description：科目树形选择
 */
public class KeMuTreeWindow {

    private Context context;
    private PopupWindow popupWindow;
    private ExpandableListView expandableListView;
    private String keMuName;

    public KeMuTreeWindow(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    public void showPopwn(Context coutext, final List<KeMuGuanLiTree> list) {
        // With a null or empty list no window is built, so popupWindow keeps whatever an earlier
        // call left in it.
        if (list != null && list.size() != 0) {
            LayoutInflater inflater = LayoutInflater.from(coutext);
            // 引入窗口配置文件
            View view = inflater.inflate(R.layout.popuw_kemu_tree_children, null);
            // 创建PopupWindow对象
            popupWindow = new PopupWindow(coutext);

            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setContentView(view);
            popupWindow.setBackgroundDrawable(null);
            // 设置点击窗口外边窗口消失
            popupWindow.setOutsideTouchable(true);

            expandableListView = view.findViewById(R.id.elKeMuTree);
            KeMuTreeAdapter adapter = new KeMuTreeAdapter(coutext, list);
            expandableListView.setAdapter(adapter);
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    // Returning true consumes the click so a leaf group does not try to expand;
                    // returning false lets ExpandableListView expand or collapse the group.
                    // Example: group 0 with null children goes to clickKemu, and group 1 with
                    // three children expands instead.
                    if (list.get(groupPosition).getChildren() == null || list.get(groupPosition).getChildren().size() == 0) {
                        onClickKemuItemListener.clickKemu(list.get(groupPosition));
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Indexes the same list the adapter was built from, so groupPosition and
                    // childPosition map directly onto list and its children; true marks the click
                    // as handled.
                    onClickKemuItemListener.clickKemuChild(list.get(groupPosition).getChildren().get(childPosition));
                    return true;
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
        } else {
            Toast.makeText(coutext, "当前没有", Toast.LENGTH_SHORT).show();
        }
    }

    //关闭窗口
    public void closeWindow() {
        popupWindow.dismiss();
    }

    // 使背景变透明
    public void backgroundAlpha(float alpha) {
        // Uses the constructor's context cast to Activity, so it must be an Activity; alpha 0.4
        // dims the host while the tree is shown and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 定义接口，当前项被点击时回传数值
     */
    public interface OnClickKemuItemListener {
        void clickKemu(Object keMu);

        void clickKemuChild(Object keMu);
    }

    public void setOnClickKemuItemListener(OnClickKemuItemListener onClickKemuItemListener) {
        this.onClickKemuItemListener = onClickKemuItemListener;
    }

    /**
     * Used by both click handlers without a null check, so it must be set before the user taps any
     * group or child.
     */
    private OnClickKemuItemListener onClickKemuItemListener;
}
