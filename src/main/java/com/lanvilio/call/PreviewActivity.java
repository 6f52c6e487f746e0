package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvilio.permission.MediaPermissionManager;
import com.lanvilio.permission.PermissionUtils;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.listener.CallSateListenerAdapter;
import com.lanvilio.call.listener.CallStateListener;
import com.lanvilio.call.model.CallUiState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.step.CheckNetworkStep;
import com.lanvilio.call.view.svc.VideoContainerView;
import com.lanvilio.module.common.call.ICallActivity;
import com.lanvilio.module.common.guide.util.ScreenUtils;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.devicemedia.CaptureSize;
import com.lanvilio.ylservice.model.VideoSession;
import com.lanvilio.ylservice.utils.analytic.AnalyticsManager;
import com.lanvilio.yltalk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 预入会界面。
 */
public class PreviewActivity extends BaseCallActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ICallActivity, MediaPermissionManager.AfterRequestPermissionSuccess {
    /**
     * Shows a pre-join preview of the local camera. The user can join with the camera on or off
     * and choose whether to skip this preview later. onCreateCustom sizes the content box from the
     * short screen side and the meeting capture size. It then starts camera capture, or requests
     * the camera permission, whose result comes back through MediaPermissionManager to
     * afterCameraSuccess or afterAudioSuccess. Both join buttons store the camera choice on the
     * controller's call intent, save the skip switch, hand over to a CheckNetworkStep and finish.
     * Close, a background tap and back release the camera and exit the meeting state. A listener
     * also closes the screen when the call state returns to IDLE.
     */
    private final String TAG = "PreviewActivity";

    private TextView mOpenCameraBtn;
    private TextView mCloseCameraBtn;
    private ImageView mCloseImg;
    private VideoContainerView mPreviewVieo;
    private View mRlContent;
    private View mBackgroundView;
    private Switch mAlwaysShowCheckBox;
    /**
     * Mirrors the skip switch, and it is written to settings only when the user joins through one
     * of the two camera buttons.
     */
    private boolean mSkip = false;
    /**
     * Target sizes of the content box for each orientation, filled by calcContentSize. They stay 0
     * when the display metrics are unusable, and updateContentSize then leaves the layout
     * untouched.
     */
    private int mPortraitContentWidth, mPortraitContentHeight, mLandscapeContentWidth, mLandscapeContentHeight;
    public static void start(Context activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, PreviewActivity.class);

        activity.startActivity(intent);
    }

    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onCallStateChange(CallUiState callUiState) {
            if (callUiState.equals(CallUiState.IDLE)) {
                YLog.i(TAG, "finish when callState->Idle");
                finish();
            }
        }
    };

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setDimAmount(0f);
        setContentView(R.layout.tk_preview_activity);
        CallUiController.getInstance().addUiStateChangeListener(mCallStateListener);
        mOpenCameraBtn = (TextView) findViewById(R.id.open_camera);
        mCloseCameraBtn = (TextView) findViewById(R.id.mute_camera);
        mPreviewVieo = (VideoContainerView) findViewById(R.id.video_preview);
        mAlwaysShowCheckBox = (Switch) findViewById(R.id.always_check);
        mCloseImg = (ImageView) findViewById(R.id.close);
        mBackgroundView = findViewById(R.id.window_bg);
        mRlContent = findViewById(R.id.rl_content);

        mSkip = ServiceManager.getSettingsService().getSkipPreviewEnable();
        // The switch is set before its listener is attached, so restoring the saved value sends no
        // analytics event.
        mAlwaysShowCheckBox.setChecked(mSkip);
        mOpenCameraBtn.setOnClickListener(this);
        mCloseCameraBtn.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
        mBackgroundView.setOnClickListener(this);
        mAlwaysShowCheckBox.setOnCheckedChangeListener(this);

        calcContentSize();
        updateContentSize();
        // The view is bound to the local video type before camera capture is started below.
        mPreviewVieo.updateTypeAndVid(VideoSession.VideoType.LOCAL, -1);
        //本地预览要判断摄像头权限
        if (PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
            // Without camera permission, capture starts later in afterCameraSuccess once the
            // request succeeds.
            ServiceManager.getMediaDeviceService().initializeCameraCapture(CaptureSize.getMeetingCaptureSize());
            ServiceManager.getMediaDeviceService().setCameraMute(false);
        }else{
            PermissionUtils.applyPermission(this,PermissionUtils.PermissionModelFactory.CAMERA);
        }
    }

    /**
     * Example, assuming dp2px gives 240 and 120 px, a 1080x1920 screen and a capture size of width
     * 1280 and height 720. Then tempHeight = 960, and portrait becomes 1080 x (1280*960/720 =
     * 1706, plus 240 = 1946). Landscape uses 720*960/1280 = 540, plus 240 = 780, so its size is
     * 1080*1080/780 = 1495 x 1080. Integer division truncates each step.
     */
    private void calcContentSize(){
        DisplayMetrics displayMetrics = AppWrapper.getResources().getDisplayMetrics();
        // A zero dimension would give meaningless sizes, so all four fields stay 0.
        if(displayMetrics == null || displayMetrics.heightPixels==0 || displayMetrics.widthPixels ==0 ){
            return;
        }
        int screenMinSize = displayMetrics.widthPixels > displayMetrics.heightPixels ?
                displayMetrics.heightPixels : displayMetrics.widthPixels;

        int yuvHeaderAndFooterHeight = ScreenUtils.dp2px(this,80);
        int windowPad = ScreenUtils.dp2px(this,40);

        CaptureSize captureSize = CaptureSize.getMeetingCaptureSize();
        int captureHeight = captureSize.getHeight();
        int captureWidth = captureSize.getWidth();

        //portrait: full short side wide, video height scaled from the padded width plus header and footer
        int contentWidth = screenMinSize;

        int tempHeight = screenMinSize - windowPad;
        int yuvDisplayHeight = captureWidth * tempHeight / captureHeight;

        int contentHeight = yuvDisplayHeight + yuvHeaderAndFooterHeight;

        mPortraitContentWidth = contentWidth;
        mPortraitContentHeight = contentHeight;

        //landscape: full short side high, width scaled down by the same ratio
        int yuvDisplayWidth = captureHeight * tempHeight / captureWidth;

        contentHeight = yuvDisplayWidth + yuvHeaderAndFooterHeight;

        mLandscapeContentWidth = screenMinSize * screenMinSize / contentHeight;
        mLandscapeContentHeight = screenMinSize;
    }

    private void updateContentSize() {
        int newWidth, newHeight;
        // Reads the orientation from the application resources, so it reflects the current
        // configuration when called from onConfigurationChanged.
        int oldOrientation = AppWrapper.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_PORTRAIT == oldOrientation) {
            newHeight = mPortraitContentHeight;
            // Any zero size means calcContentSize bailed out, and the layout's own size is kept.
            if(newHeight == 0){
                return;
            }
            newWidth = mPortraitContentWidth;
            if(newWidth == 0 ){
                return;
            }
        } else {
            newHeight = mLandscapeContentHeight;
            if(newHeight == 0 ){
                return;
            }
            newWidth = mLandscapeContentWidth;
            if(newWidth == 0 ){
                return;
            }

        }

        ViewGroup.LayoutParams layoutParams = mRlContent.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        mRlContent.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the precomputed size for the new orientation when the activity handles the
        // change itself instead of being recreated.
        updateContentSize();
    }
    
    @Override
    public void onClick(View v) {
        // Clicks rejected by YLUtils.isInvalidClick are logged and ignored, so no branch below
        // runs for them.
        if( YLUtils.isInvalidClick()){
            YLog.w(TAG, "isInvalidClick");
            return;
        }
        int id = v.getId();
        if (id == R.id.open_camera) {
            CallUiController.getInstance().getCallIntent().setOpenCamera(true);
            ServiceManager.getSettingsService().setSkipPreviewEnable(mSkip);
            // The skip setting is saved only on this join path, and close or back discard the
            // switch change.
            checkNetwork();
        } else if (id == R.id.mute_camera) {
            CallUiController.getInstance().getCallIntent().setOpenCamera(false);
            ServiceManager.getSettingsService().setSkipPreviewEnable(mSkip);
            checkNetwork();
        } else if (id == R.id.close) {
            ServiceManager.getMediaDeviceService().uninitializeCameraCapture();
            CallUiController.getInstance().exitMeetingState();
            finish();
        } else if (id == R.id.window_bg) {
            // A tap on the window background acts the same as the close button.
            ServiceManager.getMediaDeviceService().uninitializeCameraCapture();
            CallUiController.getInstance().exitMeetingState();
            finish();
        }
    }

    private void checkNetwork(){
        // Hands over to the network check and closes the preview; the camera is not released here
        // as it is on the close paths.
        CallUiController.getInstance().nextStep(new CheckNetworkStep());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also releases the camera and exits the meeting state, without saving the skip
        // setting.
        super.onBackPressed();
        ServiceManager.getMediaDeviceService().uninitializeCameraCapture();
        CallUiController.getInstance().exitMeetingState();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.always_check) {
            mSkip = isChecked;
            // Analytics are sent only when the switch is turned on, not when it is turned off.
            if (isChecked) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("service_type", "加入会议");
                AnalyticsManager.uploadBuriedPointEvent("JoinMeetingSkipPreview", "joinmeeting", hashMap);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the preview view before the listener is removed and the activity is torn down.
        if(mPreviewVieo != null ){
            mPreviewVieo.release();
        }
        CallUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Delegates the result to MediaPermissionManager, which calls afterCameraSuccess or
        // afterAudioSuccess on this activity. The request code is not checked and super is not
        // called.
        MediaPermissionManager.getInstance().dealWithPermissionRequestResult(this, permissions, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is passed on, and resultCode and data are not used.
        MediaPermissionManager.getInstance().onActivityResult(requestCode, this);
    }

    @Override
    public void afterAudioSuccess() {
        ServiceManager.getMediaDeviceService().startAudioCapture();
    }

    @Override
    public void afterCameraSuccess() {
        // Repeats the capture start from onCreateCustom now that the camera permission is granted,
        // then records in the manager that the camera permission can be used.
        ServiceManager.getMediaDeviceService().initializeCameraCapture(CaptureSize.getMeetingCaptureSize());
        ServiceManager.getMediaDeviceService().setCameraMute(false);
        MediaPermissionManager.getInstance().updateIsCanPermission(PermissionUtils.PermissionModelFactory.CAMERA.permission,true);
    }
}
