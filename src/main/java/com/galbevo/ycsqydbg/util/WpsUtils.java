/*
 * Opens a local file in an external office app by sending an explicit VIEW intent to a fixed
 * component. Bundle extras set the open mode, the save paths and the user name. The shorter
 * overloads pass an empty user name, and the shortest also passes sendSaveBroad as true. The
 * result is false when the file does not exist or no activity takes the intent, and true once it
 * starts.
 */
package com.galbevo.ycsqydbg.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.galbevo.net.cn.mylibrary.util.UriUtils;

import java.io.File;

public class WpsUtils {



    public static boolean openFile(
            Context context, String path,String openMode) {
        return openFile(context, path, openMode, "", true, false);
    }

    public static boolean openFile(Context context, String path,String openMode,
                                     boolean sendSaveBroad) {
        return openFile(context, path, openMode, "", sendSaveBroad, false);
    }

    public static boolean openFile(Context context, String path, String openMode,
                                   boolean sendSaveBroad, boolean newTask) {
        return openFile(context, path, openMode, "", sendSaveBroad, newTask);
    }

    /**
     * 打开WPS文件或者将文件保存到WPS
     */
    public static boolean openFile(Context context, String path, String openMode,
                                   String UserName, boolean sendSaveBroad, boolean newTask) {
        Intent viewIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("OpenMode", openMode);
        bundle.putBoolean("SendSaveBroad", sendSaveBroad); // 取值true时，在关闭文档时刷新“我的文档”。关闭WPS后返回原应用程序

        bundle.putString("AT_SAVE", path); //文档保存路径
        bundle.putString("AT_SAVEAS", path); //文件另存为
        bundle.putString("SavePath", path); //默认保存路径
        bundle.putBoolean("SendCloseBroad", true); //强制在关闭Activity时刷新“我的文档”

        bundle.putString("UserName", UserName);
        bundle.putString("SerialNumberOther", "YOUR_WPS_SERIAL_NUMBER");
        bundle.putString("ThirdPackage", context.getPackageName());

        bundle.putBoolean("ClearTrace", true);
        bundle.putBoolean("ClearFile", true);
        bundle.putBoolean("CacheFileInvisible", false);
        // Set on every call, so the intent can also be started from a context that is not an
        // Activity.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewIntent.setAction(Intent.ACTION_VIEW);


        // Checked after the bundle is built. A missing file returns false before any intent is
        // sent.
        File filePath = new File(path);
        if (!filePath.exists()) {
            System.out.println("文件为空或者不存在");
            return false;
        }
        //wps包名
        ComponentName cn = new ComponentName("com.kingsoft.moffice_pro", "cn.wps.moffice.documentmanager.PreStartActivity2");
        viewIntent.setClassName(cn.getPackageName(), cn.getClassName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Uri uri = UriUtils.getUri(context, filePath);

            viewIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            viewIntent.setData(uri);
            viewIntent.putExtras(bundle);
        } else {
            Uri uri = Uri.parse("file://" + path);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.setData(uri);
            viewIntent.putExtras(bundle);

        }
        try {
            context.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            System.out.println("打开wps异常："+e.toString());
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
