/*
 * Defines the SDK's runtime permissions as PermissionUtils permission models, each pairing an
 * android permission with its request code. The eight shared constants carry codes 102 to 109, one
 * per permission, so no two models share a code.
 */
package com.lanvilio.base.utils;

import android.Manifest;

import com.lanvilio.permission.PermissionUtils;

/**
 * The runtime permissions the SDK asks for, each with its request code; they are the permission
 * models PermissionUtils works with.
 */
public class PermissionHelper {

    /**
     * Adds nothing to the library model; it gives the SDK's models their own type.
     */
    public static class PermissionModel extends PermissionUtils.PermissionModel {
        public PermissionModel(String permission, int requestCode) {
            super(permission, requestCode);
        }
    }

    /**
     * The constants are built once when the class loads and shared by every caller.
     */
    public static class PermissionModelFactory {
        public static final PermissionModel CAMERA = new PermissionModel(Manifest.permission.CAMERA, 102);
        public static final PermissionModel AUDIO = new PermissionModel(Manifest.permission.RECORD_AUDIO, 103);
        public static final PermissionModel READ_STORAGE = new PermissionModel(Manifest.permission.READ_EXTERNAL_STORAGE, 104);
        public static final PermissionModel WRITE_STORAGE = new PermissionModel(Manifest.permission.WRITE_EXTERNAL_STORAGE, 105);
        public static final PermissionModel READ_CALENDAR = new PermissionModel(Manifest.permission.READ_CALENDAR, 106);
        public static final PermissionModel WRITE_CALENDAR = new PermissionModel(Manifest.permission.WRITE_CALENDAR, 107);
        public static final PermissionModel READ_CONTACTS = new PermissionModel(Manifest.permission.READ_CONTACTS, 108);
        public static final PermissionModel WRITE_CONTACTS = new PermissionModel(Manifest.permission.WRITE_CONTACTS, 109);
    }
}
