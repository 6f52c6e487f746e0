/*
 * Lists the user's submitted items for one status filter, fetched from the server in one request
 * of up to 5000 rows. On creation it checks the user's ID with validate_zjhm; a false flag opens
 * CheckIdActivity and closes this screen. Each onResume reloads the list with the current filter.
 * Every request carries a code (147, 100, 111 or 123), and httpResponse switches on that code, so
 * all results come back through that one method. The filter popup shares the count fields and the
 * filter code with the list, and clicks on its rows arrive in onClick, which sets the filter,
 * reloads and restyles the rows.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.TjsqAdapter;
import com.galbevo.net.cn.easysolve.entity.Tjsq;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TjsqActivity extends BaseActivity implements View.OnClickListener {


	private ListView lvTjsq;
	/**
	 * Positions reported by the adapter and the list view index into this list, so it has to match
	 * what the current adapter shows.
	 */
	private List<Tjsq> tjsqList = new ArrayList<>();
	/**
	 * Per-status counts copied from the latest 111 response; they stay null until one arrives, and
	 * showPopuWindows treats null like zero.
	 */
	String dtj, dsh, bsqrbty, shtg, shwtg;
	/**
	 * Page count from the latest 111 response; zero selects the empty-tips layout instead of the
	 * list.
	 */
	int Pagecount;
	private ImageView ivBack, ivShaiXuan;
	private RelativeLayout rlShwtg, rlShtg, rlBsqrbty, rlDsh, rlDtj;
	private LinearLayout llTips, tvAdd;
	/**
	 * Current status filter sent as bmxtUserClzt; it is an empty string until a popup row is
	 * chosen, and onResume and the post-delete reload reuse it so reloads keep the filter.
	 */
	private String bmxtUserClzt = "";
	private PopupWindow popupWindow;
	private View view;
	/**
	 * These status text views belong to the popup layout, so they are null until showPopuWindows
	 * has run; the popup row listeners that restyle them are only attached there, which keeps that
	 * order.
	 */
	private TextView tvDtj, tvDsh, tvBsqrbty, tvShtg, tvShwtg, tvDtjNum,
			tvDshNum, tvBsqrbtyNum, tvShtgNum, tvShwtgNum;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tjsq);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The list is fetched again each time the screen comes to the front, including the first
		// display and returns from the screens it opens.
		getTjsq(bmxtUserClzt);
	}

	/**
	 * Asks for page 1 with pageSize 5000 so the whole result for the filter arrives in one
	 * response; an empty filter is sent unchanged, and the reply is handled under code 111.
	 */
	private void getTjsq(String bmxtUserClzt) {
		Map<String, String> map = new HashMap<>();
		map.put("page", "1");
		map.put("pageSize", "5000");
		map.put("bmxtUserClzt", bmxtUserClzt);

		httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml",
				"sqr_mediationInfo_list", map, 111);
	}

	@Override
	public void httpResponse(Message msg) {
		super.httpResponse(msg);
		try {
			switch (msg.what) {
			// Result of the initial ID check from checkIdFirst: a flag of false opens
			// CheckIdActivity and closes this screen, and any other value leaves it open.
			case 147:
				JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
				String falg = jsonObject1.getString("flag");
				if (falg.equals("false")) {
					startActivity(new Intent(TjsqActivity.this,
							CheckIdActivity.class));
					finish();
				}
				break;
			// Result of the ID check started by the add button through checkId; unlike 147, this
			// screen stays open in both branches.
			case 100:
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				String state = jsonObject.getString("flag");
				if (state.equals("false")) {// flag: false -> 跳转检查用户信息
											// true -> 跳转添加页面
					startActivity(new Intent(TjsqActivity.this,
							CheckIdActivity.class));
				} else {// 生成一个新的ajbs并跳转到Tjdjactivity
					// A fresh random ajbs is stored under the key ajbs in the private Ajbs
					// preferences before TjdjActivity starts; commit writes synchronously, so the
					// value is saved before the next screen is launched.
					String uuid = UUID.randomUUID().toString();
					SharedPreferences sharedPreferences = getSharedPreferences(
							"Ajbs", Activity.MODE_PRIVATE); // 实例化SharedPreferences对象
					SharedPreferences.Editor editor = sharedPreferences.edit(); // 实例化SharedPreferences.Editor对象
					editor.putString("ajbs", uuid); // 用putString的方法保存数据
					editor.commit(); // 提交当前数据
					startActivity(new Intent(TjsqActivity.this,
							TjdjActivity.class));
				}
				break;
			case 111:
				JSONObject obj = new JSONObject(msg.obj.toString());
				Gson gson = new Gson();
				// getString and getInt throw JSONException if any count, pageCount or rows key is
				// missing, which lands in the catch below and empties the list.
				dtj = obj.getString("dtj");
				dsh = obj.getString("dsh");
				bsqrbty = obj.getString("bsqrbty");
				shtg = obj.getString("shtg");
				shwtg = obj.getString("shwtg");
				Pagecount = obj.getInt("pageCount");
				// With zero pages the list view is hidden and the tips are shown, while tjsqList
				// keeps whatever rows it held before.
				if (Pagecount == 0) {
					lvTjsq.setVisibility(View.GONE);
					llTips.setVisibility(View.VISIBLE);
				} else {
					lvTjsq.setVisibility(View.VISIBLE);
					llTips.setVisibility(View.GONE);
					List<Tjsq> mListData = gson.fromJson(
							obj.getString("rows"), new TypeToken<List<Tjsq>>() {
							}.getType());
					// The list is cleared and refilled in place rather than replaced, and setList
					// then builds a new adapter over it.
					tjsqList.clear();
					tjsqList.addAll(mListData);
					setList();
				}
				break;
			case 123:
				// The delete has finished, so the list reloads with the current filter and the
				// removed row drops out.
				getTjsq(bmxtUserClzt);
				break;
			}
		} catch (JSONException e) {

			e.printStackTrace();
			// Only a failed list response clears the rows; parse failures for the ID checks or the
			// delete are just logged.
			if (msg.what == 111) {
				tjsqList.clear();
				setList();
			}
		}
	}

	// 删除已提交的事项
	public void deleteTjsq(String id) {
		// Sends the row's id to mediationInfo_delete; the list refresh happens when the 123 reply
		// arrives, not here.
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml",
				"mediationInfo_delete", map, 123);
	}

	/**
	 * Builds a new TjsqAdapter over tjsqList on every call and binds both the row-button and the
	 * item-click listeners again.
	 */
	private void setList() {

		TjsqAdapter adapter = new TjsqAdapter(tjsqList, this);
		adapter.setOnTjsqAdapterListener(new TjsqAdapter.OnTjsqAdapterListener() {
			@Override
			public void onClick(int position, int id) {

				switch (id) {
				// Only the view with id imageView inside a row triggers a delete; other ids are
				// ignored.
				case R.id.imageView:
					deleteTjsq(tjsqList.get(position).getId());
					break;

				}
			}
		});
		lvTjsq.setAdapter(adapter);
		lvTjsq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// Rows whose bmxtUserClzt is "1" open TjdjModifyActivity and every other status
				// opens DshWebActivity; both receive the row id.
				if (tjsqList.get(position).getBmxtUserClzt().equals("1")) {

					Intent intent = new Intent(TjsqActivity.this,
							TjdjModifyActivity.class);
					intent.putExtra("id", tjsqList.get(position).getId());
					startActivity(intent);

				} else {
					Intent intent = new Intent(TjsqActivity.this,
							DshWebActivity.class);
					intent.putExtra("id", tjsqList.get(position).getId());
					startActivity(intent);
				}

			}
		});
	}

	private void initViews() {
		// The ID check is sent before the views are looked up, and its reply is handled later
		// under 147.
		checkIdFirst();

		lvTjsq = (ListView) findViewById(R.id.lvTjsq);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvAdd = (LinearLayout) findViewById(R.id.tvAdd);
		ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);

		llTips = (LinearLayout) findViewById(R.id.llTips);

		ivBack.setOnClickListener(this);
		tvAdd.setOnClickListener(this);
		ivShaiXuan.setOnClickListener(this);
	}

	private void checkIdFirst() {
		Map<String, String> map = new HashMap<>();
		// Uses the same validate_zjhm action as checkId, but through the httpRequst overload
		// without a base URL and with code 147, so a failed check closes this screen.
		String action = "validate_zjhm";
		httpRequst(action, map, 147);
	}
	/**
	 * 按钮的点击事件
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Each popup row sets the filter code, reloads, highlights its own text with tjsq_style
		// and color 137EC2, greys the other four with AAAAAA, and closes the popup; the codes are
		// rlDtj 1, rlDsh 2, rlBsqrbty 5, rlShtg 3 and rlShwtg 4.
		if (v.getId() == R.id.rlDtj) {// 待提交
			bmxtUserClzt ="1";
			getTjsq("1");
			tvDtj.setBackground(getResources().getDrawable(
					R.drawable.tjsq_style));
			tvDsh.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));

			tvBsqrbty.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvShtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvShwtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvDtj.setTextColor(Color.parseColor("#137EC2"));
			tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
			tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
			tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
			tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
			popupWindow.dismiss();
		}
		if (v.getId() == R.id.rlDsh) {// 待受理
			bmxtUserClzt ="2";
			getTjsq("2");
			tvDtj.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvDsh.setBackground(getResources().getDrawable(
					R.drawable.tjsq_style));
			tvBsqrbty.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvShtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvShwtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
			tvDsh.setTextColor(Color.parseColor("#137EC2"));
			tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
			tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
			tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
			popupWindow.dismiss();
		}
		if (v.getId() == R.id.rlBsqrbty) {// 不受理
			bmxtUserClzt ="5";
			getTjsq("5");
			tvDtj.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvDsh.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvBsqrbty.setBackground(getResources().getDrawable(
					R.drawable.tjsq_style));
			tvShtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvShwtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
			tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
			tvBsqrbty.setTextColor(Color.parseColor("#137EC2"));
			tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
			tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
			popupWindow.dismiss();
		}
		if (v.getId() == R.id.rlShtg) {// 审核通过
			bmxtUserClzt ="3";
			getTjsq("3");
			tvDtj.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvDsh.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvBsqrbty.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvShtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_style));
			tvShwtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
			tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
			tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
			tvShtg.setTextColor(Color.parseColor("#137EC2"));
			tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
			popupWindow.dismiss();
		}
		if (v.getId() == R.id.rlShwtg) {// 审核未通过
			bmxtUserClzt ="4";
			getTjsq("4");
			tvDtj.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvDsh.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvBsqrbty.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvShtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_unselect_style));
			tvShwtg.setBackground(getResources().getDrawable(
					R.drawable.tjsq_style));
			tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
			tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
			tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
			tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
			tvShwtg.setTextColor(Color.parseColor("#137EC2"));
			popupWindow.dismiss();
		}
		if (v.getId() == R.id.ivBack) {
			finish();
		}
		// Adding starts with an ID check whose outcome is handled under 100 in httpResponse.
		if (v.getId() == R.id.tvAdd) {
			checkId();
		}
		if (v.getId() == R.id.ivShaiXuan) {// 筛选
			showPopuWindows();
		}
	}

	private void checkId() {
		Map<String, String> map = new HashMap<>();
		String action = "validate_zjhm";
		httpRequst(action, map, 100);
	}

	/**
	 * Inflates a new popup on every call and points the text view fields at it, so onClick always
	 * restyles the views of the latest popup.
	 */
	public void showPopuWindows() {
		View view = LayoutInflater.from(TjsqActivity.this).inflate(
				R.layout.popuwindow_shaixuan, null);
		// 800 pixels wide and full height; the final true makes the popup focusable.
		popupWindow = new PopupWindow(view, 800, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setContentView(view);

		tvDtj = (TextView)view.findViewById(R.id.tvDtj);
		tvDsh = (TextView)view.findViewById(R.id.tvDsh);
		tvBsqrbty = (TextView)view.findViewById(R.id.tvBsqrbty);
		tvShtg = (TextView)view.findViewById(R.id.tvShtg);
		tvShwtg = (TextView)view.findViewById(R.id.tvShwtg);

		tvDtjNum = (TextView)view.findViewById(R.id.tvDtjNum);
		tvDshNum = (TextView)view.findViewById(R.id.tvDshNum);
		tvBsqrbtyNum = (TextView)view.findViewById(R.id.tvBsqrbtyNum);
		tvShtgNum = (TextView)view.findViewById(R.id.tvShtgNum);
		tvShwtgNum = (TextView)view.findViewById(R.id.tvShwtgNum);

		rlShwtg = (RelativeLayout)view.findViewById(R.id.rlShwtg);
		rlShtg = (RelativeLayout)view.findViewById(R.id.rlShtg);
		rlBsqrbty = (RelativeLayout)view.findViewById(R.id.rlBsqrbty);
		rlDsh = (RelativeLayout)view.findViewById(R.id.rlDsh);
		rlDtj = (RelativeLayout)view.findViewById(R.id.rlDtj);


		// 状态为0隐藏，大于0显示
		if (dtj != null && !dtj.equals("0")){
			// A badge shows only when its count is non-null and not the string "0": a dsh of "3"
			// shows 3, while null before the first 111 response hides the badge, and so does "0".
			tvDtjNum.setVisibility(View.VISIBLE);
			tvDtjNum.setText(dtj);
		}else{
			tvDtjNum.setVisibility(View.GONE);
		}
		if (dsh != null && !dsh.equals("0")){
			tvDshNum.setVisibility(View.VISIBLE);
			tvDshNum.setText(dsh);
		}else{
			tvDshNum.setVisibility(View.GONE);
		}if (bsqrbty != null && !bsqrbty.equals("0")){
			tvBsqrbtyNum.setVisibility(View.VISIBLE);
			tvBsqrbtyNum.setText(bsqrbty);
		}else{
			tvBsqrbtyNum.setVisibility(View.GONE);
		}if (shtg != null && !shtg.equals("0")){
			tvShtgNum.setVisibility(View.VISIBLE);
			tvShtgNum.setText(shtg);
		}else{
			tvShtgNum.setVisibility(View.GONE);
		}if (shwtg != null && !shwtg.equals("0")){
			tvShwtgNum.setVisibility(View.VISIBLE);
			tvShwtgNum.setText(shwtg);
		}else{
			tvShwtgNum.setVisibility(View.GONE);
		}

		rlShwtg.setOnClickListener(this);
		rlShtg.setOnClickListener(this);
		rlBsqrbty.setOnClickListener(this);
		rlDsh.setOnClickListener(this);
		rlDtj.setOnClickListener(this);

		// The activity window drops to half alpha while the popup is shown, and the dismiss
		// listener restores full alpha.
		setBackgroundAlpha(TjsqActivity.this,0.5f);
		popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(TjsqActivity.this,1f);
			}
		});
		// Anchored to the decor view and placed at the right edge with no offset.
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
	}
	/**
	 * Sets the whole window alpha and toggles FLAG_DIM_BEHIND: exactly 1 clears the flag, and any
	 * other value such as 0.5f adds it; setAttributes applies the changed params.
	 */
	public static void setBackgroundAlpha(Activity context, float bgAlpha)
	{
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		if (bgAlpha == 1) {
			context.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			context.getWindow()
					.addFlags(
							WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		context.getWindow().setAttributes(lp);
	}

}
