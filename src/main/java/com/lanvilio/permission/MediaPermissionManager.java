/*
 * Keeps a stored flag for the camera and for the microphone permission saying whether the app may
 * still prompt for it, and turns permission results into callbacks or into dialogs that lead to
 * the app's system settings page. The singleton loads both flags from SharedPreferencesHelper
 * once, and updateIsCanPermission keeps the cached copies and the stored values in step. A caller
 * passes its request result to dealWithPermissionRequestResult, which fires
 * AfterRequestPermissionSuccess for granted keys and sends denied ones through requestFailure or
 * requestAllFailure. When the user returns from settings, the caller forwards the result to
 * onActivityResult, which rechecks the grant for the matching request code.
 */
package com.lanvilio.permission;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.module.common.R;
import com.lanvilio.module.common.view.ComConfirmDialog;

public class MediaPermissionManager {
    /**
     * Request codes passed to startActivityForResult when opening settings; onActivityResult uses
     * them to tell which permission to recheck.
     */
    public final static int REQUEST_CODE_SETTING_CAMERA = 0x100;
    public final static int REQUEST_CODE_SETTING_AUDIO = 0x200;

    /**
     * Cached copies of the stored flags, read only by updateIsCanPermission to skip writes that
     * would not change anything.
     */
    private boolean isAllowCameraAsk = false;
    private boolean isAllowMicAsk = false;
    private SharedPreferencesHelper mHelper = null;

    private static MediaPermissionManager instance;

    /**
     * 权限机制升级判断，key 是无权限下是否可申请权限
     */
    private MediaPermissionManager() {
        mHelper = SharedPreferencesHelper.getInstance();
        isAllowCameraAsk = isCanAskPermission(PermissionUtils.PermissionModelFactory.CAMERA.permission);
        isAllowMicAsk = isCanAskPermission(PermissionUtils.PermissionModelFactory.AUDIO.permission);
    }

    public synchronized static MediaPermissionManager getInstance() {
        if (null == instance) {
            instance = new MediaPermissionManager();
        }
        return instance;
    }

    /**
     * 默认为true,若哪天用户手动停在设置页面关闭了权限，则为false
     *
     * @param key
     * @return
     */
    private boolean isCanAskPermission(String key) {
        // Defaults to true for a key never stored; the first read also writes true, so later reads
        // find the key.
        boolean ret = true;
        if (mHelper.contains(key)) {
            ret = mHelper.getBoolean(key);
        } else {
            mHelper.putBoolean(key, true);
        }
        return ret;
    }

    /**
     * Only the audio and camera keys, as given by PermissionHelper, are handled; any other key is
     * ignored. A value equal to the cached flag returns without writing, and the cached flag
     * changes only when putBoolean reports success, so it stays as it was when the write fails.
     */
    public void updateIsCanPermission(String key, boolean value) {
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(key)) {
            if (value == isAllowMicAsk) {
                return;
            } else if (mHelper.putBoolean(key, value)) {
                isAllowMicAsk = value;
            }
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(key)) {
            if (value == isAllowCameraAsk) {
                return;
            } else if (mHelper.putBoolean(key, value)) {
                isAllowCameraAsk = value;
            }
        }
    }

    /**
     * 处理权限申请回调结果，并友好提示用户进入权限管理页面
     *
     * @param activity
     * @param permissions
     */
    public void dealWithPermissionRequestResult(AppCompatActivity activity, String[] permissions, AfterRequestPermissionSuccess callBack) {
        // Only one or two results are handled; an empty array or more than two returns with no
        // callback and no dialog.
        if (permissions.length == 0 || permissions.length > 2) {
            return;
        }
        if (permissions.length == 1) {
            // A granted single key is marked askable again and fires the matching callback if one
            // was given; a denied key goes to requestFailure.
            if (PermissionUtils.isGranted(permissions[0])) {
                updateIsCanPermission(permissions[0], true);
                if (null != callBack) {
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                        callBack.afterAudioSuccess();
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[0])) {
                        callBack.afterCameraSuccess();
                    }
                }
            } else {
                requestFailure(activity, permissions[0]);
            }
        } else if (permissions.length == 2) {
            // With two keys the outcomes split as: both granted, both callbacks; both denied,
            // requestAllFailure; one of each, the granted key's flag and callback, then
            // requestFailure for the denied key. callBack must be non-null here, since this branch
            // calls it without the check the one-key branch makes.
            boolean firstGranted = PermissionUtils.isGranted(permissions[0]);
            boolean secondGranted = PermissionUtils.isGranted(permissions[1]);
            if (firstGranted == secondGranted) {
                if (firstGranted) {
                    // 都有权限
                    updateIsCanPermission(permissions[0], true);
                    updateIsCanPermission(permissions[1], true);
                    // Both callbacks fire whichever order the keys came in, audio first.
                    callBack.afterAudioSuccess();
                    callBack.afterCameraSuccess();
                } else {
                    //都无权限
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                        requestAllFailure(activity, permissions[0], permissions[1]);
                    } else {
                        requestAllFailure(activity, permissions[1], permissions[0]);
                    }
                }
            } else {
                if (firstGranted) {
                    //第一个有权限，第二个无权限
                    updateIsCanPermission(permissions[0], true);
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                        callBack.afterAudioSuccess();
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[0])) {
                        callBack.afterCameraSuccess();
                    }
                    requestFailure(activity, permissions[1]);
                } else {
                    //第一个无权限，第二个有权限
                    updateIsCanPermission(permissions[1], true);
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[1])) {
                        callBack.afterAudioSuccess();
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[1])) {
                        callBack.afterCameraSuccess();
                    }
                    requestFailure(activity, permissions[0]);
                }
            }
        }

    }

    /**
     * 获取相应的错误提示
     *
     * @param key
     * @return
     */
    private int getDialogTitle(String key) {
        // Returns 0 for any key other than audio or camera, and that 0 is passed straight to
        // setTitle; getDialogContent matches keys the same way for the body text.
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(key)) {
            return R.string.can_not_access_micro;
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(key)) {
            return R.string.can_not_access_camera;
        }
        return 0;
    }

    /**
     * 获取相应的错误提示
     *
     * @param key
     * @return
     */
    private int getDialogContent(String key) {
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(key)) {
            return R.string.can_not_access_micro_tip_content;
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(key)) {
            return R.string.can_not_access_camera_tip_content;
        }
        return 0;
    }

    /**
     * 是否显示弹框
     *
     * @param activity
     * @return
     */
    private boolean isShouldShowRequestPermissionRationale(AppCompatActivity activity, String key) {
        // False both before the user has ever refused and, after a denial, once the system will no
        // longer show its prompt; requestFailure calls it only right after a denial.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, key);
    }

    /**
     * 权限无效后友好的提示用户进入权限管理页面打开权限
     *
     * @param activity
     * @param key
     */
    private void requestFailure(AppCompatActivity activity, final String key) {
        // Reads the stored flag, not the cached field. While the key is askable, a denial with no
        // rationale means the system prompt is now blocked, so the flag is set false and nothing
        // is shown this time; the next denial of that key reaches the dialog branch.
        if (isCanAskPermission(key)) {
            if (!isShouldShowRequestPermissionRationale(activity, key)) {
                //权限升级->用户禁止不再询问权限
                updateIsCanPermission(key, false);
            }
        } else {
            //跳转到应用设置页面，手动开启权限
            final ComConfirmDialog dialog = new ComConfirmDialog(activity);
            // Confirming opens the app's settings page with this key's request code; for a key
            // that is neither audio nor camera, confirming opens nothing.
            dialog.setTitle(getDialogTitle(key));
            dialog.getTvRight().setTextColor(activity.getColor(R.color.app_primary));
            dialog.getTvRight().setText(R.string.permission_tips);
            dialog.getTvLeft().setText(R.string.dialog_cancel);
            dialog.getTvSubTitle().setText(getDialogContent(key));
            dialog.setConfirmListener(model -> {
                if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(key)) {
                    openApplicationSettings(activity, REQUEST_CODE_SETTING_AUDIO);
                } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(key)) {
                    openApplicationSettings(activity, REQUEST_CODE_SETTING_CAMERA);
                }
                return true;
            });
            dialog.show();
        }
    }

    /**
     * 两个权限都是禁止再询问的情况下，连续弹框提示
     *
     * @param activity
     * @param keyFirst
     * @param keyNext
     */
    private void requestAllFailure(AppCompatActivity activity, String keyFirst, final String keyNext) {
        // Both flags are read before any requestFailure call, because those calls can rewrite
        // them.
        final boolean isAllowFirst = isCanAskPermission(keyFirst);
        final boolean isAllowNext = isCanAskPermission(keyNext);
        // If either key may still be asked, each goes through requestFailure, the askable one
        // first; the other may then show its settings dialog.
        if (isAllowFirst || isAllowNext) {
            if (isAllowFirst) {
                requestFailure(activity, keyFirst);
                requestFailure(activity, keyNext);
            } else {
                requestFailure(activity, keyNext);
                requestFailure(activity, keyFirst);
            }
            return;
        }
        // 两个都打开设置再询问
        final ComConfirmDialog dialogSetting = new ComConfirmDialog(activity);
        // Neither key can be asked, so two dialogs are chained: the keyFirst dialog shows first,
        // cancelling it shows this keyNext dialog, and confirming it opens settings without
        // showing this one.
        dialogSetting.setTitle(getDialogTitle(keyNext));
        dialogSetting.getTvRight().setTextColor(activity.getColor(R.color.app_primary));
        dialogSetting.getTvRight().setText(R.string.permission_tips);
        dialogSetting.getTvSubTitle().setText(getDialogContent(keyNext));
        dialogSetting.getTvLeft().setText(R.string.dialog_cancel);
        dialogSetting.setCancelListener(() -> true);
        dialogSetting.setConfirmListener(model -> {
            // Uses the camera request code whatever keyNext is, so onActivityResult rechecks the
            // camera permission after this dialog.
            openApplicationSettings(activity, REQUEST_CODE_SETTING_CAMERA);
            return true;
        });

        final ComConfirmDialog dialogSettingFirst = new ComConfirmDialog(activity);
        dialogSettingFirst.setTitle(getDialogTitle(keyFirst));
        dialogSettingFirst.getTvRight().setTextColor(activity.getColor(R.color.app_primary));
        dialogSettingFirst.getTvRight().setText(R.string.permission_tips);
        dialogSettingFirst.getTvSubTitle().setText(getDialogContent(keyFirst));
        dialogSettingFirst.getTvLeft().setText(R.string.dialog_cancel);
        dialogSettingFirst.setConfirmListener(model -> {
            // Always the audio request code, so returning from settings rechecks the microphone.
            openApplicationSettings(activity, REQUEST_CODE_SETTING_AUDIO);
            return true;
        });

        dialogSettingFirst.setCancelListener(() -> {
            dialogSetting.show();
            return true;
        });
        dialogSettingFirst.show();
    }

    /**
     * 跳转到应用设置页面，手动开启权限
     *
     * @param activity
     * @param requestCode
     */
    private boolean openApplicationSettings(AppCompatActivity activity, int requestCode) {
        // Opens this app's details page in system settings; any Throwable, such as no activity
        // able to handle the intent, is logged and gives false, a result the callers here do not
        // read.
        try {
            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + activity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Throwable e) {
            YLog.e("PermissionResultUtils", "", e);
        }

        return false;
    }

    /**
     * 设置页面返回执行
     *
     * @param requestCode
     */
    public void onActivityResult(int requestCode, AfterRequestPermissionSuccess callBack) {
        // Only the two settings request codes are handled; any other code is ignored. The grant is
        // rechecked through PermissionUtils, and a callback fires only when the permission is now
        // granted and callBack is non-null; a permission still denied produces nothing.
        if (REQUEST_CODE_SETTING_CAMERA == requestCode) {
            if (PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
                if (null != callBack) {
                    callBack.afterCameraSuccess();
                }
            }

        } else if (REQUEST_CODE_SETTING_AUDIO == requestCode) {
            if (PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.AUDIO)) {
                if (null != callBack) {
                    callBack.afterAudioSuccess();
                }
            }
        }
    }

    /**
     * Implemented by the caller to go on with audio or camera work once that permission is
     * granted; both may fire for one result.
     */
    public interface AfterRequestPermissionSuccess {
        void afterAudioSuccess();
        void afterCameraSuccess();
    }
}
