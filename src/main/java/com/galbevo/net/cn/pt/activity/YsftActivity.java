/*
 * Lets a user pick a role, enter an ID number, ask the court service for an SMS verification code,
 * check that code and then join a video meeting without logging in. A role dialog sets the input
 * label and hint. The submit button first requests a code; once its label reads "提 交", it sends
 * the typed code for validation instead. The code request stores id, phone, pqid and dsrmc in
 * fields and puts dsrid and ajbs into static fields of YsftLanvilioActivity. The validation step
 * adds ticket, pqid and userId there, sets up the meeting UI and joins. A CloseYsftBean event on
 * EventBus closes the screen.
 */
package com.galbevo.net.cn.pt.activity;

import android.content.Intent;
import android.king.signature.util.MyUtils;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.beans.GetPhoneCodeBean;
import com.galbevo.net.cn.pt.beans.VerficationCodeBeans;
import com.galbevo.net.cn.ys.wsft.MyMeetingUi;
import com.galbevo.net.cn.ys.wsft.YsftLanvilioActivity;
import com.galbevo.net.cn.ys.wsft.util.CloseYsftBean;
import com.galbevo.net.cn.ys.wsft.util.OkHttpManager;
import com.galbevo.net.cn.ys.ysftewm.YsftScanActivity;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.sdk.base.call.MeetingUIOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The instance fields carry values from the code request to the validation request, so the two
 * calls must run in that order on the same screen.
 */
public class YsftActivity extends BaseActivity {
    private TextView tv_submit;
    private TextView tv_card_title;
    private EditText edit_card;
    private RadioGroup rg_title;
    private LinearLayout ll_verfication_layout;
    private EditText edit_code;
    private TextView tv_get_code;
    private RadioButton rb_dsr;
    private RadioButton rb_ls;
    private RadioButton rb_zzjg;
    private RadioButton rb_zr;
    private RadioButton rb_jdy;
    /**
     * Role code sent with the code request: rb_dsr gives 1, rb_zzjg gives 2, rb_ls and rb_zr both
     * give 3, and rb_jdy gives 4. It is recomputed on every request.
     */
    private int type;
    /**
     * id, phone and pqid are filled by a successful code request and sent back as query parameters
     * when validating. Until then they are null.
     */
    private String id;
    private String phone;
    private String pqid;
    private TextView tvSelect;
    /**
     * Made visible, together with tv_submit, once a role is picked in the dialog.
     */
    private LinearLayout llInput;

    /**
     * Wires back, submit and get-code to the one shared listener, opens the role dialog from
     * tvSelect and opens the QR scan screen from ivEwm.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysft_login);
        ll_verfication_layout = findViewById(R.id.ll_verfication_layout);
        tv_submit = findViewById(R.id.tv_submit);
        tv_card_title = findViewById(R.id.tv_card_title);
        edit_card = findViewById(R.id.edit_card);
        rg_title = findViewById(R.id.rg_title);
        edit_code = findViewById(R.id.edit_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        rb_dsr = findViewById(R.id.rb_dsr);
        rb_ls = findViewById(R.id.rb_ls);
        rb_zzjg = findViewById(R.id.rb_zzjg);
        rb_zr = findViewById(R.id.rb_zr);
        tvSelect = findViewById(R.id.tvSelect);
        llInput = findViewById(R.id.llInput);
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);
        findViewById(R.id.tv_submit).setOnClickListener(onClickListener);
        tv_get_code.setOnClickListener(onClickListener);
        // The guard keeps EventBus from registering this screen twice. onDestroy unregisters it,
        // so onMessage can close the screen at any point in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvSelect.setOnClickListener(v -> {
                    //使用AlertDialog设置单选框
            showSelectDialog();
        });
        findViewById(R.id.ivEwm).setOnClickListener(v->startActivity(new Intent(YsftActivity.this, YsftScanActivity.class)));
    }

    /**
     * Builds a fresh dialog on each call and points rg_title and the rb_* fields at the dialog's
     * buttons. Later reads of isChecked and getCheckedRadioButtonId in getPhoneCode and
     * verficationCode therefore see the dialog's choice. rb_jdy is only assigned here.
     */
    private void showSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflater = getLayoutInflater().inflate(R.layout.dialog_select, null);
        builder.setView(inflater);
        rg_title = (RadioGroup) inflater.findViewById(R.id.rg_title);
        rb_dsr = (RadioButton) inflater.findViewById(R.id.rb_dsr);
               rb_ls = (RadioButton) inflater.findViewById(R.id.rb_ls);
              rb_zzjg = (RadioButton) inflater.findViewById(R.id.rb_zzjg);
           rb_jdy = (RadioButton) inflater.findViewById(R.id.rb_jdy);
        rb_zr = (RadioButton) inflater.findViewById(R.id.rb_zr);

        AlertDialog dialog = builder.create();
        dialog.show();
        // Each choice clears the typed number, shows the input row and the submit button, sets the
        // role label and hint, then closes the dialog. The hint is reused as the toast text when
        // submit is pressed with an empty number.
        rg_title.setOnCheckedChangeListener((v, index) -> {
        edit_card.setText("");
            switch (index) {
                case R.id.rb_dsr:
                    llInput.setVisibility(View.VISIBLE);
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_card_title.setText("当事人：");
                    edit_card.setHint("请输入身份证号");
                    dialog.dismiss();
                    break;
                case R.id.rb_jdy:
                    llInput.setVisibility(View.VISIBLE);
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_card_title.setText("鉴定员：");
                    edit_card.setHint("请输入身份证号码");
                    dialog.dismiss();
                    break;
                case R.id.rb_ls:
                    llInput.setVisibility(View.VISIBLE);
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_card_title.setText("律师：");
                    edit_card.setHint("请输入律师证编号");
                    dialog.dismiss();
                    break;
                case R.id.rb_zr:
                    llInput.setVisibility(View.VISIBLE);
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_card_title.setText("证人：");
                    edit_card.setHint("请输入身份证号码");
                    dialog.dismiss();
                    break;
                case R.id.rb_zzjg:
                    llInput.setVisibility(View.VISIBLE);
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_card_title.setText("组织机构：");
                    edit_card.setHint("请输入组织机构代码");
                    dialog.dismiss();
                    break;
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping get-code re-requests a code for the current number. The countdown disables
            // that button between requests.
            switch (v.getId()) {
                case R.id.ll_back:
                    YsftActivity.this.finish();
                    break;
                case R.id.tv_get_code:
                    getPhoneCode(edit_card.getText().toString());
                    break;

                case R.id.tv_submit:
                    // Before a code request succeeds the label is not "提 交", so submit requests a
                    // code and rejects an empty number by toasting the hint. After success it
                    // validates the typed code and refuses an empty one.
                    if (!tv_submit.getText().equals("提 交")) {
                        if (TextUtils.isEmpty(edit_card.getText().toString())) {
                            Toast.makeText(YsftActivity.this, edit_card.getHint().toString(), 1).show();
                        } else {
                            getPhoneCode(edit_card.getText().toString());
                        }
                    } else {
                        if (!TextUtils.isEmpty(edit_code.getText().toString())) {
                            verficationCode();
                        } else {
                            Toast.makeText(YsftActivity.this, "请输入验证码", 1).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Shows a progress indicator, works out the role type, then sends a GET with the number and
     * type. Progress is dismissed on every outcome: success, parse error or network failure.
     */
    private void getPhoneCode(String certId) {
        MyUtils.showProgress(YsftActivity.this, null);
        // Falls back to 1 when no listed button is checked. For example, checking rb_ls sends
        // "&type=3".
        type = 1;
        if (rb_dsr.isChecked()) {
            type = 1;
        } else if (rb_ls.isChecked()) {
            type = 3;
        } else if (rb_zzjg.isChecked()) {
            type = 2;
        } else if (rb_zr.isChecked()) {
            type = 3;
        } else if (rb_jdy.isChecked()) {
            type = 4;
        }
        // The number is appended to the URL as typed, and 200 is passed as the request id to
        // OkHttpManager.
        OkHttpManager.getInstance().getAsynHttp(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int i, String s) {
                Log.e("pc", "getPhoneCode-response=" + s);
                try {
                    Gson gson = new Gson();
                    GetPhoneCodeBean getPhoneCodeBean = gson.fromJson(s, new TypeToken<GetPhoneCodeBean>() {
                    }.getType());
                    MyUtils.dismissProgress();
                    // A response only counts when result is 1 and content is present; otherwise
                    // the top-level message is shown.
                    if (getPhoneCodeBean.getResult() == 1 && getPhoneCodeBean.getContent() != null) {
                        GetPhoneCodeBean.ContentDTO content = getPhoneCodeBean.getContent();
                        id = content.getId();
                        phone = content.getPhone();
                        pqid = content.getPqid();
                        // Replaces the default "android" nickname used later by joinYeLinkMeeting.
                        dsrmc = content.getDsrmc();
                        YsftLanvilioActivity.dsrid = content.getDsrid();
                        YsftLanvilioActivity.ajbs = content.getAjbs();
                        // For the message "发送成功" the toast names the phone the code went to; any
                        // other message is shown as it is, even when success is "true".
                        if (content.getMessage().equals("发送成功")) {
                            MyUtils.showAsynToast(YsftActivity.this, "验证码已发至:" + phone);
                        } else {
                            MyUtils.showAsynToast(YsftActivity.this, content.getMessage());
                        }
                        // On success the form switches to code entry: the code field is cleared,
                        // submit is relabelled so the next tap validates, the code row is shown
                        // and the 60 s countdown starts. These are view changes, so they are
                        // posted with runOnUiThread.
                        if (content.getSuccess().equals("true")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    edit_code.setText("");
                                    tv_submit.setText("提 交");
                                    ll_verfication_layout.setVisibility(View.VISIBLE);

                                    timer.start();
                                }
                            });
                        }
                    } else {
                        MyUtils.showAsynToast(YsftActivity.this, getPhoneCodeBean.getMessage());
                    }
                } catch (Exception e) {
                    MyUtils.dismissProgress();
                    MyUtils.showAsynToast(YsftActivity.this, "解析服务器响应失败");
                    Log.e("pc", "解析JSON响应出错：", e);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                MyUtils.dismissProgress();
                MyUtils.showAsynToast(YsftActivity.this, "网络异常");
                Log.e("pc", "getPhoneCode-onFailure=" + s);
            }
        }, "http://court-service.example/court-interface/mobile/verificationCode?zjhm=" + certId + "&type=" + type);
    }

    /**
     * Nickname for the normal meeting join; it holds "android" until a code request returns dsrmc.
     */
    private String dsrmc = "android";

    /**
     * Sends the typed code together with id, phone and pqid from the earlier code request. On
     * success it stores the meeting credentials and joins the meeting.
     */
    private void verficationCode() {
        MyUtils.showProgress(YsftActivity.this, null);
        OkHttpManager.getInstance().getAsynHttp(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int i, String s) {
                Log.e("tyl", "verficationCode-response=" + s);
                // Progress is dismissed before parsing here, so the catch block below does not
                // need to dismiss it.
                MyUtils.dismissProgress();
                try {
                Gson gson = new Gson();
                VerficationCodeBeans verficationCodeBeans = gson.fromJson(s, new TypeToken<VerficationCodeBeans>() {
                }.getType());
                if (verficationCodeBeans.getResult() == 1 && verficationCodeBeans.getContent() != null) {
                    VerficationCodeBeans.ContentDTO content = verficationCodeBeans.getContent();
                    // success is compared as the string "true"; any other value shows the
                    // content's msg.
                    if (content.getSuccess().equals("true")) {
                        String roomNumber = "";
                        String password = "";
                        password = content.getPassword();
                        roomNumber = content.getRoomNumber();
                        // These statics, together with dsrid and ajbs from the code request, are
                        // left for YsftLanvilioActivity to read.
                        YsftLanvilioActivity.ticket = content.getTicket();
                        YsftLanvilioActivity.pqid = pqid;
                        YsftLanvilioActivity.userId = content.getUserId();
                        // The UI options are applied before either join call so that they take
                        // effect for the meeting.
                        initYeLinkUi();
                        // The choice is read before posting to the UI thread. rb_zr takes the
                        // special join with a fixed nickname; every other role takes the normal
                        // join under dsrmc.
                        int checkType = rg_title.getCheckedRadioButtonId();
                        String finalRoomNumber = roomNumber;
                        String finalPassword = password;
                        runOnUiThread(() -> {
                            if(checkType == R.id.rb_zr) {
                                joinYeLinkMeetingSpecial(finalRoomNumber,finalPassword);
                            }else {
                                joinYeLinkMeeting(finalRoomNumber, finalPassword);
                            }
                        });

                    } else {
                        MyUtils.showAsynToast(YsftActivity.this, content.getMsg());
                    }
                } else {
                    MyUtils.showAsynToast(YsftActivity.this, verficationCodeBeans.getMessage());
                }
                } catch (Exception e) {
                    MyUtils.showAsynToast(YsftActivity.this, "解析服务器响应失败");
                    Log.e("tyl", "解析JSON响应出错：", e);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                MyUtils.dismissProgress();
                MyUtils.showAsynToast(YsftActivity.this, "网络异常");
                Log.e("tyl", "verficationCode-onFailure=" + s);
            }
        }, "http://court-service.example/court-interface/mobile/validateMessageCode?code=" + edit_code.getText().toString() + "&id=" + id + "&phone=" + phone + "&pqid=" + pqid);
    }

    /**
     * Counts down 60 s in 1 s ticks. While it runs, the get-code button is grey, disabled and
     * shows whole seconds left; for example, 42700 ms left shows "42秒". onFinish makes the button
     * active again and restores its label.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            tv_get_code.setBackgroundResource(R.drawable.shape_ysft_button_gray);
            tv_get_code.setEnabled(false);
            tv_get_code.setText(millisUntilFinished / 1000 + "秒");
        }

        public void onFinish() {
            tv_get_code.setEnabled(true);
            tv_get_code.setBackgroundResource(R.drawable.shape_ysft_button_bg);
            tv_get_code.setText("获取验证码");

        }
    };

    /**
     * Cancels pending ticks, then calls onFinish directly so the button is reset, and unregisters
     * from EventBus to match the registration in onCreate.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        timer.cancel();
        timer.onFinish();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reads the SDK's current meeting UI options, changes them and writes them back. A true flag
     * hides an element: the title bar, record bar, chat, more, participant list and chat toasts
     * are hidden, while the bottom toolbar, video, audio, camera switch and share stay visible.
     */
    private void initYeLinkUi() {
        //控制meetingUI显示元素
        MeetingUIOptions meetingUIOption = LanvilioSdk.getMeetingService().getMeetingUIController().getMeetingUIOption();
        meetingUIOption.no_titlebar = true;//横屏下不显示顶部会议信息栏
        meetingUIOption.no_bottom_toolbar = false;//是否隐藏会议界面底部工具条
        //录制功能
        meetingUIOption.no_record_bar = true;
        //视频
        meetingUIOption.no_button_video = false;
        //音频
        meetingUIOption.no_button_audio = false;
        //聊天
        meetingUIOption.no_button_chat = true;
        //摄像头切换
        meetingUIOption.no_button_switch_camera = false;
        //共享
        meetingUIOption.no_button_share = false;
        //更多
        meetingUIOption.no_button_more = true;
        //成员列表
        meetingUIOption.no_button_participants = true;
        meetingUIOption.no_chat_msg_toast = true;
        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIOption(meetingUIOption);

    }

    /**
     * 非注册用户加入会议
     */
    public void joinYeLinkMeeting(String meetingId, String password) {
        // Installs a MyMeetingUi proxy tagged "ysft" before joining; joinYeLinkMeetingSpecial uses
        // the tag "special" instead. Mic and camera both open on join.
        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIProxy(new MyMeetingUi("ysft"));
        MeetingRequest meetingRequest = new MeetingRequest();
        MeetingRequest.MeetingOptions meetingOptions = meetingRequest.getMeetingOptions();
        meetingOptions.openMic = true;//是否打开麦克风
        meetingOptions.openCamera = true;//是否打开摄像头
        meetingOptions.meetingId = meetingId;
        meetingOptions.password = password;
        meetingRequest.getUserInfo().nickName = dsrmc;
        // The server comes from the pt.meetingServer system property and falls back to the
        // built-in address when the property is unset.
        meetingRequest.getMeetingOptions().server = System.getProperty("pt.meetingServer", "http://203.0.113.9:8081");
        try {
            // An exception thrown by the join call itself is logged and toasted, and the screen
            // stays open.
            LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(this, meetingRequest);
        } catch (Exception e) {
            Log.e("tyl", "joinYeLinkMeeting-Exception=" + e.getMessage());
            Toast.makeText(YsftActivity.this, "加入会议失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 非注册用户加入会议
     */
    public void joinYeLinkMeetingSpecial(String meetingId, String password) {
        // Same as joinYeLinkMeeting except for the "special" proxy tag and the fixed nickname in
        // place of dsrmc.
        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIProxy(new MyMeetingUi("special"));
        MeetingRequest meetingRequest = new MeetingRequest();
        MeetingRequest.MeetingOptions meetingOptions = meetingRequest.getMeetingOptions();
        meetingOptions.openMic = true;//是否打开麦克风
        meetingOptions.openCamera = true;//是否打开摄像头
        meetingOptions.meetingId = meetingId;
        meetingOptions.password = password;
        meetingRequest.getUserInfo().nickName = "特邀调解员";
        meetingRequest.getMeetingOptions().server = System.getProperty("pt.meetingServer", "http://203.0.113.9:8081");
        try {
            LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(this, meetingRequest);
        } catch (Exception e) {
            Log.e("tyl", "joinYeLinkMeeting-Exception=" + e.getMessage());
            Toast.makeText(YsftActivity.this, "加入会议失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any CloseYsftBean posted on the default EventBus finishes this screen, delivered on the main
     * thread. The event's content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CloseYsftBean status) {
        finish();
    }
}
