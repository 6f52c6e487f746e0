package com.galbevo.ycsqydbg.util;

import java.io.File;
import java.util.Locale;

/**
 * 移动办公服务地址 and the MIME type of a downloaded file.
 */
public class ConfigUtil {

    // 移动办公服务器
    public static String ydbgurl = "http://portal.example/ydbgs";
    // 移动办公文件下载
    public static String ydbgfileurl = ydbgurl + "/requestFile.shtml";
    // 案件查询服务器
    public static String ydbgurlAjcx = "http://portal.example/ydbgs_ajcx";

    /**
     * Keys are lowercase and searched in order; the first match wins.
     */
    private static final String[][] MIME_TYPES = {
            {"pdf", "application/pdf"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"txt", "text/plain"},
            {"jpg", "image/jpeg"},
            {"jpeg", "image/jpeg"},
            {"png", "image/png"},
            {"bmp", "image/bmp"},
            {"gif", "image/gif"},
            {"zip", "application/zip"},
    };

    /**
     * The MIME type by the file's extension; any type when it is unknown.
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        // The last dot counts, so "a.tar.zip" is treated as zip.
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            // Locale.ROOT keeps lowercasing locale-independent, so "X.PDF" maps to pdf on every
            // device locale.
            String end = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            for (String[] type : MIME_TYPES) {
                if (type[0].equals(end)) {
                    return type[1];
                }
            }
        }
        // Also reached for a name ending in '.', whose empty extension matches no row.
        return "*/*";
    }
}
