/*
 * Holds the server base address and builds the request endpoint and the file endpoint from it.
 */
package com.elroren.excutecase.util;

/**
 * 移动办案服务端的地址: 业务请求 (request.shtml)、文件下载 (requestFile.shtml) 和页面 (baseUrl + 页面路径).
 */
public class ConfigUtil {

    public static String baseUrl = "http://www.court-service.example/zxydba-bbs/";

    /**
     * This value is computed once, when the class loads, so a later change to baseUrl does not
     * reach it. getHttpUrl, by contrast, reads baseUrl on every call.
     */
    public static String httpFileUrl = baseUrl + "requestFile.shtml";

    public static String getHttpUrl() {
        return baseUrl + "request.shtml";
    }
}
