/*
 * Shows a centred popup list of KeMuGuanLi items over a dimmed activity and passes the id of the
 * tapped item to OnClickKemuItemListener, leaving the popup open; closing it, by an outside tap or
 * closeWindow, restores the activity's opacity.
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
import com.galbevo.ycsqydbg.cwgl.adapter.KeMuGuanLiAdapter;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLi;

import java.util.List;

public class WindowKeMuMingCheng {

	private Context context;
	private PopupWindow popupWindow;
	private ListView listView;
	private String keMuDaiMa;

	public WindowKeMuMingCheng(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public void showPopwn(Context coutext, final List<KeMuGuanLi> list) {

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

		KeMuGuanLiAdapter adapter = new KeMuGuanLiAdapter(list, coutext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener((parent, view1, position, id) -> {
			// position indexes the list the adapter was built from: tapping the third row sends
			// list.get(2).getId(); the listener must already be set, as it is called without a
			// check.
			keMuDaiMa = list.get(position).getId();
			onClickKemuItemListener.clickKemu(keMuDaiMa);
		});

		Activity activity = (Activity) coutext;
		// 窗口消失时回调
		popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));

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
		// Acts on the constructor's context, which must be an Activity; 0.4 makes the host window
		// partly transparent and 1 makes it opaque again.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * 定义接口，当前项被点击时回传数值
	 */
	public interface OnClickKemuItemListener {
		void clickKemu(String keMuId);

	}

	public void setOnClickKemuItemListener(
            OnClickKemuItemListener onClickKemuItemListener) {
		this.onClickKemuItemListener = onClickKemuItemListener;
	}

	private OnClickKemuItemListener onClickKemuItemListener;
}
