/*
 * Collects search criteria for a list query (a name field, an id-number field and a type picked
 * from a bottom dialog) and starts XzgxfListActivity with them as the extras "name", "zjhm" and
 * "zt". Three triggers build the same intent: the keyboard search action on either field and a tap
 * on tvSearch. Each trigger reads both fields at that moment. The type lives only in the zt field,
 * which the dialog sets. The rest of the screen is display: underline colours that follow focus
 * and a partly red hint text.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.zhl.cbdialog.CBDialogBuilder;

import crossoverone.statuslib.StatusUtil;

/**
 * 限制高消费
 */
public class XzgxfActivity extends BaseActivity {

    private EditText etName;
    private EditText etZjhm;
    private TextView tvSearch;
    private ImageView ivBack;
    private TextView tvLineOne;
    private TextView tvLineTwo;
    private TextView textView;

    private LinearLayout llFblx;
    private TextView tvFblx;
    private String name;
    private String zjhm;
    /**
     * Written only by the type dialog and null until a type is chosen, so a search made without a
     * choice sends a null "zt" extra.
     */
    private String zt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        int color = Color.parseColor("#175CA7");
        StatusUtil.setUseStatusBarColor(this, color);
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_xzgxf_ydba);
        // initViews must run after setContentView, because every findViewById in it looks up views
        // in that layout.
        initViews();
    }

    private void initViews() {
        textView = ((TextView) findViewById(R.id.textView));
        etName = ((EditText) findViewById(R.id.etName));
        etZjhm = ((EditText) findViewById(R.id.etZjhm));
        tvLineOne = ((TextView) findViewById(R.id.tv_line_one));
        tvLineTwo = ((TextView) findViewById(R.id.tv_line_two));
        tvSearch = ((TextView) findViewById(R.id.tvSearch));
        llFblx = ((LinearLayout) findViewById(R.id.llFblx));
        tvFblx = ((TextView) findViewById(R.id.tvFblx));


        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH; other actions such as next or
                // done fall through without launching anything.
                if (actionId == 3) {//3 为软键盘的搜索键
                    name = etName.getText().toString();
                    zjhm = etZjhm.getText().toString();
                    Intent intent = new Intent(XzgxfActivity.this, XzgxfListActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("zjhm", zjhm);
                    intent.putExtra("zt", zt);
                    startActivity(intent);
                }
                // Returning false reports the action as not handled, so the framework's default
                // handling for it still runs, even after a launch.
                return false;
            }
        });
        // Same handler as on etName, so the search key works from whichever field has focus.
        etZjhm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
                if (actionId == 3) {//3 为软键盘的搜索键
                    name = etName.getText().toString();
                    zjhm = etZjhm.getText().toString();
                    Intent intent = new Intent(XzgxfActivity.this, XzgxfListActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("zjhm", zjhm);
                    intent.putExtra("zt", zt);
                    startActivity(intent);
                }
                return false;
            }
        });
        llFblx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CBDialogBuilder builder = new CBDialogBuilder(XzgxfActivity.this);
                // Items map by position: 0 to 2 store the item's text in zt and show it in tvFblx,
                // while 3 leaves zt and tvFblx unchanged.
                builder.setTouchOutSideCancelable(false)
                        .showConfirmButton(false)
                        .setTitle("选择类型")//设置标题
                        .setConfirmButtonText("ok")
                        .setCancelButtonText("cancel")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setItems(new String[]{"单次限制解除", "限制", "限制解除", "取消",}, new CBDialogBuilder.onDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context context,
                                                          CBDialogBuilder builder, Dialog dialog, int position) {
                                if (position == 0) {
                                    zt = "单次限制解除";
                                    tvFblx.setText("单次限制解除");
                                } else if (position == 1) {
                                    zt = "限制";
                                    tvFblx.setText("限制");
                                } else if (position == 2) {
                                    zt = "限制解除";
                                    tvFblx.setText("限制解除");
                                } else if (position == 3) {
                                    dialog.dismiss();
                                }
                                // Reached for every position, so any item tap closes the dialog,
                                // including the taps that set zt.
                                dialog.dismiss();
                            }
                        }, 0)
                        .create().show();

            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are read at tap time rather than on each edit, so the launch sends
                // the current text, and empty strings when nothing was typed.
                name = etName.getText().toString();
                zjhm = etZjhm.getText().toString();
                Intent intent = new Intent(XzgxfActivity.this, XzgxfListActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("zjhm", zjhm);
                intent.putExtra("zt", zt);
                startActivity(intent);
            }
        });
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // hasFocus is not checked, so gaining or losing focus both highlight line one; the colours
        // show whichever of the two focus listeners ran last.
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
        // setTextSize with a single argument uses scaled pixels, and Html.fromHtml turns the font
        // tags into red spans within the hint.
        textView.setTextSize(15);
        //设置部分文字颜色
        textView.setText(Html.fromHtml("被执行人名称<font color='#FF0000'>可仅填写前部分</font>" +
                ",但需要<font color='#FF0000'>两个以上汉字</font>" +
                ",证件号码和发布状态为选填。"));
    }

}
