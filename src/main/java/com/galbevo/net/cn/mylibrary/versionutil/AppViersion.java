/*
 * Reads the installed package's version name and code into two static fields and returns them
 * joined; compareViersion refreshes those fields first and then compares the version name with a
 * given string.
 */
package com.galbevo.net.cn.mylibrary.versionutil;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 获取安装包版本号
 */

public class AppViersion {
    public static  String version;
    public static int code;
    //获取安装包版本号
    public static String getAppViersion(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
            code = packageInfo.versionCode;
            // The name and code are concatenated with no separator, so name 1.2 with code 5
            // returns 1.25.
            return  version+code;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
     public static  boolean compareViersion(String id, int codes, Context context){
        getAppViersion(context);
         System.out.println(version+"==="+id);
        // Only the version name decides the result.
        if (version.equals(id)){
              return  true;
          }
          return  false;
     }
}
