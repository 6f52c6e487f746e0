/*
 * Shows a centred popup list of rows over a dimmed activity and, when the confirm text is tapped,
 * hands the checked rows back through OnClickSelectionsItemListener. Dismissing it by an outside
 * tap or closeWindow restores full opacity; the listener must be set before confirm is tapped.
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
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.cqsq.adapter.ChuChaiDiDianAdapter;
import com.galbevo.ycsqydbg.cwgl.model.ChuChaiDiDian;

import java.util.ArrayList;
import java.util.List;

public class ChuChaDiDianWindow {

	private PopupWindow popupWindow;
	private Context context;
	private ListView listView;
	private TextView tvQr;
	private String chuChaiDiDians = "";
	private String chuChaiFanWei = "";
	private String chuChaiDiDianIds = "";
	private String chuChaiFanWeiBm = "";
	private ChuChaiDiDianAdapter adapter;

	private OnClickSelectionsItemListener onClickSelectionsItemListener;

	public ChuChaDiDianWindow(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public void showPopwn(Context context, final List<ChuChaiDiDian.RowsBean> list, String ids) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// 引入窗口配置文件
		View view = inflater.inflate(R.layout.popuw_clgl_ycsq_ccry, null);
		// 创建PopupWindow对象
		popupWindow = new PopupWindow(context);

		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setContentView(view);
		popupWindow.setBackgroundDrawable(null);
		// 设置点击窗口外边窗口消失
		popupWindow.setOutsideTouchable(true);

		listView = view.findViewById(R.id.listview);
		tvQr = view.findViewById(R.id.tvQr);

		adapter = new ChuChaiDiDianAdapter(list, context);
		listView.setAdapter(adapter);

		//点击确认
		tvQr.setOnClickListener(v -> {
			// Collects the rows whose checked flag is set, in list order: with three rows where
			// rows 0 and 2 are checked, mlist holds those two; with none checked the listener
			// still fires with an empty list.
			List<ChuChaiDiDian.RowsBean> mlist = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isChecked()) {
					mlist.add(list.get(i));
				}
			}
			// The window is not dismissed here, so the receiver decides whether to call
			// closeWindow.
			onClickSelectionsItemListener.clickSelections(chuChaiDiDianIds, chuChaiDiDians, chuChaiFanWei, chuChaiFanWeiBm, mlist, adapter);
		});


		Activity activity = (Activity) context;

		
		// 窗口消失时回调
		popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));

		backgroundAlpha(0.4f);

		// 在父布局中显示, 设置所在位置
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}


	//关闭窗口
	public void closeWindow() {
		popupWindow.dismiss();
	}

	// 使背景变透明
	public void backgroundAlpha(float alpha) {
		// Acts on the context from the constructor, not the one given to showPopwn; alpha ranges
		// from 0, fully transparent, to 1, opaque.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().setAttributes(lp);
	}
	/**
	 * 定义接口，点击确认时回传选中项
	 */
	public interface OnClickSelectionsItemListener {
		void clickSelections(String chuChaiDiDianIds, String chuChaiDiDians, String chuChaiFanWei, String chuChaiFanWeiBm, List<ChuChaiDiDian.RowsBean> mlist, ChuChaiDiDianAdapter adapter);
	}

	public void setOnClickSelectionsItemListener(OnClickSelectionsItemListener onClickSelectionsItemListener) {
		this.onClickSelectionsItemListener = onClickSelectionsItemListener;
	}

}
