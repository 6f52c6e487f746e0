/*
 * Drives screen sharing in two stages. requestStartCapture shows the system capture consent
 * dialog, and the host activity forwards its results to onActivityResult. That method stores the
 * consent data, detours to the overlay-permission settings if needed, and then starts capture.
 * startCapture starts local capture through the media device service and, on success, starts
 * sending the share in the active meeting or call. stopShareCapture and stopShareSend undo this at
 * two depths, and clear drops the stored consent data.
 */
package com.lanvilio.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.ForegroundService;
import com.lanvilio.call.TransferActivity;
import com.lanvilio.call.utils.GeneralCallback;
import com.lanvilio.module.common.R;
import com.lanvilio.view.overlayWindow.OverlayWindowPermissionUtils;
import com.lanvilio.view.overlayWindow.OverlayWindowShowHelper;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingShareAnnotationEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingShareCoopType;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingShareType;
import com.lanvilio.ylservice.call.impl.meeting.entity.ShareOptionsEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.ShareResolution;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.ylservice.utils.analytic.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class ScreenCaptureManager {

	/**
	 * Distinguishes the overlay-settings result from REQUEST_CODE_SCREEN_CAPTURE in
	 * onActivityResult, so the two values must differ.
	 */
	public static final int REQUEST_CODE_OVERLAY_WINDOW = 10086;

	public static final int REQUEST_CODE_SCREEN_CAPTURE = 10087;

	public static final String TAG = "ScreenCaptureManager";


	public static void onActivityResult(Intent data, int requestCode, Activity activity, int resultCode) {
		if (requestCode == REQUEST_CODE_OVERLAY_WINDOW) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				// Returning from settings does not mean the permission was granted, so it is
				// checked again here.
				if (!OverlayWindowPermissionUtils.canOverlay(activity)) {
					ToastUtil.toast(activity,
							activity.getString(R.string.overlay_permission_is_closed_plz_open_it_in_settings));
					return;
				}

				startCapture(activity);
			}
		} else if (requestCode == REQUEST_CODE_SCREEN_CAPTURE) {
			// A cancelled consent dialog or missing data ends the flow without storing anything.
			if (resultCode != Activity.RESULT_OK || data == null) {
				return;
			}
			// The consent data is stored before the overlay check, so it is already held when the
			// settings detour returns and starts capture.
			ServiceManager.getMediaDeviceService().initScreenCaptureData(data);
			if (!OverlayWindowPermissionUtils.canOverlay(activity)) {
				PUtils.screenCaptureMenu(TAG, "request_overlay_window_permission");
				OverlayWindowPermissionUtils.jump2Setting(activity, REQUEST_CODE_OVERLAY_WINDOW);
				return;
			}

			startCapture(activity);
		}
	}

	/**
	 * The consent result comes back through the host activity into onActivityResult under
	 * REQUEST_CODE_SCREEN_CAPTURE.
	 */
	public static void requestStartCapture(Activity context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			ToastUtil.toast(context, R.string.sorry_screen_sharing_not_support_low_system);
			return;
		}
		// From API O on, sharing needs ForegroundService.sHasStarted, and startCapture repeats
		// this check after consent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (!ForegroundService.sHasStarted) {
				ToastUtil.toast(context, com.lanvilio.yltalk.R.string.tk_screen_share_failed);
				PUtils.screenCaptureMenu("requestStartCapture", "ForegroundService is not started");
				return;
			}
		}

		MediaProjectionManager projectionManager =
				(MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		context.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
	}


	/**
	 * Passing true stops only the local capture. Passing false also stops sending the share,
	 * through the meeting if it is initialized, otherwise through the call. Either way
	 * TransferActivity is brought forward when no activity is visible, and the overlay window is
	 * hidden.
	 */
	private static void stopCapture(boolean onlyStopCapture) {
		PUtils.screenCaptureMenu(TAG, "[StopScreenCapture] " + onlyStopCapture);
		ServiceManager.getMediaDeviceService().stopScreenCapture();
		if (!onlyStopCapture) {
			if (ServiceManager.getActiveCall().getMeeting().isInit()) {
				ServiceManager.getActiveCall().getMeeting().stopSendShare(new GeneralCallback());
			} else {
				ServiceManager.getActiveCall().getCall().stopSendShare(new GeneralCallback());
			}
		}
		if (!ActivityStackManager.getInstance().hasVisibleActivity()) {
			ActivityStackManager.backToFront(AppWrapper.getApp(), TransferActivity.class);
		}
		OverlayWindowShowHelper.getInstance().hideWindow();
	}


	public static void stopShareCapture() {
		stopCapture(true);
	}

	public static void stopShareSend() {
		stopCapture(false);
	}

	/**
	 * Share sending starts only after local capture succeeds. A null shareOptionsEntity means the
	 * defaults built below are used.
	 */
	private static void startCapture(Activity activity, final ShareOptionsEntity shareOptionsEntity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (!ForegroundService.sHasStarted) {
				ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_screen_share_failed);
				PUtils.screenCaptureMenu("startCapture", "ForegroundService is not started");
				return;
			}
		}

		PUtils.screenCaptureMenu(TAG, "[startScreenCapture]");
		GeneralCallback callBack = new GeneralCallback<Object>() {
			@Override
			public void onFailure(BizCodeModel bizCodeModel) {
				super.onFailure(bizCodeModel);
				// Local capture is already running, so only it is stopped; the stop-share request
				// is skipped because starting the share failed.
				stopShareCapture();
				Map<String, String> params = new HashMap<>();
				params.put("is_success", "false");
				params.put("fail_reason", bizCodeModel.getBizCode() + "");
				AnalyticsManager.uploadBuriedPointEvent("ShareScreenResult", "sharescreen", params);
			}

			@Override
			public void onSuccess(Object o) {
				if(activity != null) {
					activity.moveTaskToBack(true);
				}
				Map<String, String> params = new HashMap<>();
				params.put("is_success", "true");
				AnalyticsManager.uploadBuriedPointEvent("ShareScreenResult", "sharescreen", params);
			}
		};

		ServiceManager.getMediaDeviceService().startScreenCapture(new CallBack<Void, BizCodeModel>() {
			@Override
			public void onSuccess(Void unused) {
				ShareOptionsEntity shareOptions = shareOptionsEntity;
				if (shareOptions == null) {
					shareOptions = new ShareOptionsEntity();
					shareOptions.setCoopType(MeetingShareCoopType.MIX_ANNOTATE);
					shareOptions.setType(MeetingShareType.DESCKTOP);
					shareOptions.setShareAnnotationEnable(MeetingShareAnnotationEntity.DISALLOW);
					shareOptions.setResolution(ShareResolution.PIXEL_720);
				}
				// Only meetings use the share options, converted by ModelUtil; a plain call starts
				// sharing without them.
				if (ServiceManager.getActiveCall().getMeeting().isInit()) {
					YLog.d(TAG, "annotationEnable: " +
							ServiceManager.getCallService().getActiveCall().getMeeting().getShareAnnotateEnable());
					ServiceManager.getActiveCall().getMeeting().startSendShare2(
									ModelUtil.convert(
											shareOptions),
									callBack);
				} else {
					ServiceManager.getActiveCall().getCall().startSendShare(callBack);
				}
			}

			@Override
			public void onFailure(BizCodeModel bizCodeModel) {
				// On this path no share request is sent and no analytics event is uploaded; only a
				// toast is shown.
				ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_capture_screen_start_error);
			}
		});
	}


	/**
	 * Both onActivityResult paths call this overload, so every share started here uses the default
	 * options.
	 */
	private static void startCapture(Activity activity) {
		startCapture(activity, null);
	}


	public static void clear(){
		ServiceManager.getMediaDeviceService().clearScreenCaptureData();
	}
}
