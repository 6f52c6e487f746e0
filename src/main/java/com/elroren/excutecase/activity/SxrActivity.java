/*
 * Search form that reads a name, a document number and an optional status code, then opens
 * SxbzxrListActivity with them. Three triggers do the same work: the keyboard search action in
 * either field, and a tap on tvSearch. Each reads both fields at that moment and sends name, zjhm
 * and zt as extras. zt is set only by the bottom dialog opened from llFblx, which also updates the
 * tvFblx label. The focus listeners recolor the two underline views, and the hint text below the
 * fields is built from HTML so that parts of it show in red.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.zhl.cbdialog.CBDialogBuilder;

import crossoverone.statuslib.StatusUtil;

public class SxrActivity extends BaseActivity {
	private EditText etName,etZjhm;
	private TextView tvSearch;
	private TextView tvLineOne,tvLineTwo;
	private TextView tvFblx;
	private LinearLayout llFblx;
	/**
	 * zt stays null until a type is picked in the dialog, so a search before that sends a null
	 * "zt" extra.
	 */
	private String name,zjhm,zt;
    private TextView  textView;
	private ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
		StatusUtil.setSystemStatus(this, true, false);
		setContentView(R.layout.activity_sxr_ydba);
		initViews();
	}

	private void initViews() {
		textView=findViewById(R.id.textView);
		etName=findViewById(R.id.etName);
		etZjhm=findViewById(R.id.etZjhm);
		tvLineOne=findViewById(R.id.tv_line_one);
		tvLineTwo=findViewById(R.id.tv_line_two);
		tvSearch=findViewById(R.id.tvSearch);
		llFblx=findViewById(R.id.llFblx);
        tvFblx=findViewById(R.id.tvFblx);
		etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false means the action is not consumed, so the keyboard's default
				// handling still runs after the list screen is started.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					name = etName.getText().toString();
					zjhm = etZjhm.getText().toString();
					Intent intent = new Intent(SxrActivity.this, SxbzxrListActivity.class);
					intent.putExtra("name",name);
					intent.putExtra("zjhm",zjhm);
					intent.putExtra("zt",zt);
					startActivity(intent);
				}
				return false;
			}
		});
		// Same as the listener on etName, so the search key works from either field.
		etZjhm.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					name = etName.getText().toString();
					zjhm = etZjhm.getText().toString();
					Intent intent = new Intent(SxrActivity.this, SxbzxrListActivity.class);
					intent.putExtra("name",name);
					intent.putExtra("zjhm",zjhm);
					intent.putExtra("zt",zt);
					startActivity(intent);
				}
				return false;
			}
		});
		llFblx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Touching outside does not cancel the dialog and the confirm button is hidden, so
				// picking one of the five items is the way it closes in the shown code.
				new CBDialogBuilder(SxrActivity.this)
						.setTouchOutSideCancelable(false)
						.showConfirmButton(false)
						.setTitle("选择类型")
						.setConfirmButtonText("ok")
						.setCancelButtonText("cancel")
						.setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
						.setItems(new String[]{"已发布", "屏蔽审核", "已屏蔽", "已撤销", "取消"}, new CBDialogBuilder.onDialogItemClickListener() {
							@Override
							public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context context, CBDialogBuilder builder, Dialog dialog, int position) {
								// Maps the item position to a status code: 0→"2", 1→"3", 2→"5",
								// 3→"6". Item 4 ("取消") leaves zt and the label unchanged.
								if (position==0){
									zt="2";
									tvFblx.setText("已发布");
								} else if (position==1){
									zt="3";
									tvFblx.setText("屏蔽审核");
								}else if (position==2){
									zt="5";
									tvFblx.setText("已屏蔽");
								}
									else if (position==3){
									zt="6";
									tvFblx.setText("已撤销");
								}
								else if (position==4){
									dialog.dismiss();
								}
								// Every item click ends here, so the dialog closes after any
								// choice.
								dialog.dismiss();
							}
						}, 0)
						.create()
						.show();
			}
		});

		// Sends both fields exactly as typed, empty strings included; the two-character rule in
		// the hint is not checked on this screen.
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				name = etName.getText().toString();
				zjhm = etZjhm.getText().toString();
				Intent intent = new Intent(SxrActivity.this, SxbzxrListActivity.class);
				intent.putExtra("name",name);
				intent.putExtra("zjhm",zjhm);
				intent.putExtra("zt",zt);
				startActivity(intent);
			}
		});
		ivBack=findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    finish();
			}
		});
		// hasFocus is not checked, so the listener fires both on gaining and on losing focus. When
		// focus moves between the fields, the colors end up set by whichever listener fired last.
		etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				tvLineOne.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
				tvLineTwo.setBackgroundColor(getResources().getColor(R.color.lineNormal));

			}
		});
		etZjhm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				tvLineOne.setBackgroundColor(getResources().getColor(R.color.lineNormal));
				tvLineTwo.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
			}
		});
		// The plain float overload uses sp units, so this is 15sp.
		textView.setTextSize(15);
		// The font tags color the two key conditions red; the rest of the sentence uses the view's
		// normal color.
		textView.setText(Html.fromHtml("被执行人名称<font color='#FF0000'>可仅填写前部分</font>,但需要<font color='#FF0000'>两个以上汉字</font>,证件号码和发布状态为选填。"));
	}
}
