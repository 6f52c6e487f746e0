/*
 * Checks and requests Android runtime permissions by name, with PermissionModel pairing a
 * permission string and the request code it is requested with. isGranted treats a null model or an
 * empty name as granted and otherwise asks getGranted, which on Android 6.0 and later requires
 * both the package-manager grant and the matching app-op to be allowed. The apply methods request
 * only on 6.0 and later, singly with the model's code or as a group with code 0.
 * PermissionModelFactory holds the camera and audio models and groups built from
 * PermissionHelper's models.
 */
package com.lanvilio.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 0为授权成功，-1为授权失败
 */
public class PermissionUtils {

    /**
     * Shared by both group methods and cleared on each group request, so it holds the models of
     * the most recent group only.
     */
    private static final List<PermissionModel> mPermissionModels = new ArrayList<>();

    public static boolean isGranted(PermissionModel permissionModel) {
        return permissionModel != null ? isGranted(permissionModel.permission) : true;
    }

    public static boolean isGranted(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return true;
        }
        boolean isGranted = getGranted(permission) == PackageManager.PERMISSION_GRANTED;
        YLog.d("PermissionHelper", "permission:" + permission + ",isGranted:" + isGranted);
        return isGranted;
    }

    private static int getGranted(String permission) {
        // -1 is PackageManager.PERMISSION_DENIED, so an exception thrown before ret is set reports
        // denied; one thrown after the package-manager check returns that check's result instead.
        int ret = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ret = AppWrapper.getApp().getPackageManager().checkPermission(permission, AppWrapper.getApp().getPackageName());
                // 0 equals AppOpsManagerCompat.MODE_ALLOWED, so with no app-ops service or no op
                // for this permission only the package-manager result counts.
                int appOpsRet = 0;
                AppOpsManager appOpsManager = (AppOpsManager) AppWrapper.getApp().getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager != null) {
                    String op = AppOpsManagerCompat.permissionToOp(permission);
                    if (!TextUtils.isEmpty(op)) {
                        appOpsRet = appOpsManager.checkOpNoThrow(op, Process.myUid(), AppWrapper.getApp().getPackageName());

                    }
                }
                // For example, a package check of PERMISSION_GRANTED (0) with the app-op set to
                // MODE_IGNORED gives PERMISSION_DENIED.
                ret = (ret == PackageManager.PERMISSION_GRANTED && appOpsRet == AppOpsManagerCompat.MODE_ALLOWED)
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            } else {
                // Below 6.0 PermissionChecker's result is returned as is; anything other than
                // PERMISSION_GRANTED counts as denied in isGranted.
                ret = PermissionChecker.checkSelfPermission(AppWrapper.getApp(), permission);
            }
        } catch (Exception e) {
            YLog.e("PermissionHelper", "getGranted " + permission + ",exception:" + e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Below 6.0 nothing is requested and no result callback follows, since permissions there are
     * granted at install.
     */
    public static void applyPermission(Activity activity, @NonNull PermissionModel permissionModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, new String[]{permissionModel.permission}, permissionModel.requestCode);
        }
    }

    public static void applyPermission(Fragment fragment, @NonNull PermissionModel permissionModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(new String[]{permissionModel.permission}, permissionModel.requestCode);
        }
    }

    /**
     * A null or empty list returns at once. The permissions are requested in list order under
     * request code 0, so the result callback must tell them apart by name, not by the models' own
     * codes.
     */
    public static void applyPermissionGroup(Activity activity, List<PermissionModel> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionModels.clear();
            mPermissionModels.addAll(permissions);
            int size = mPermissionModels.size();
            String[] permissionArray = new String[size];
            for (int i = 0; i < mPermissionModels.size(); i++) {
                permissionArray[i] = mPermissionModels.get(i).permission;
            }
            if (size > 0) {
                ActivityCompat.requestPermissions(activity, permissionArray, 0);
            }
        }
    }

    /**
     * Same as the Activity version, but the result arrives in the fragment's own
     * onRequestPermissionsResult.
     */
    public static void applyPermissionGroup(Fragment fragment, List<PermissionModel> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionModels.clear();
            mPermissionModels.addAll(permissions);
            int size = mPermissionModels.size();
            String[] permissionArray = new String[size];
            for (int i = 0; i < mPermissionModels.size(); i++) {
                permissionArray[i] = mPermissionModels.get(i).permission;
            }
            if (size > 0) {
                fragment.requestPermissions(permissionArray, 0);
            }
        }
    }

    /**
     * Pairs a permission name with the request code used when it is requested alone.
     */
    public static class PermissionModel {
        public String permission;
        public int requestCode;

        public PermissionModel(String permission, int requestCode) {
            this.permission = permission;
            this.requestCode = requestCode;
        }
    }

    public static class PermissionModelFactory {

        /**
         * Request codes 102 and 103 identify single camera and audio requests in the result
         * callback.
         */
        public static final PermissionModel CAMERA = new PermissionModel(Manifest.permission.CAMERA, 102);
        public static final PermissionModel AUDIO = new PermissionModel(Manifest.permission.RECORD_AUDIO, 103);

        public static class Group {

            /**
             * Built from PermissionHelper's models rather than this class's PermissionModel, as
             * fixed-size lists from Arrays.asList.
             */
            public static final List<PermissionHelper.PermissionModel> STORAGE = Arrays.asList(PermissionHelper.PermissionModelFactory.READ_STORAGE,
                    PermissionHelper.PermissionModelFactory.WRITE_STORAGE);

            public static final List<PermissionHelper.PermissionModel> CALENDAR = Arrays.asList(PermissionHelper.PermissionModelFactory.READ_CALENDAR,
                    PermissionHelper.PermissionModelFactory.WRITE_CALENDAR);
            public static final List<PermissionHelper.PermissionModel> CONTACTS = Arrays.asList(PermissionHelper.PermissionModelFactory.WRITE_CONTACTS,
                    PermissionHelper.PermissionModelFactory.READ_CONTACTS);
            public static final List<PermissionHelper.PermissionModel> MEDIAL = Arrays.asList(PermissionHelper.PermissionModelFactory.AUDIO,
                    PermissionHelper.PermissionModelFactory.CAMERA);

        }
    }
}
