package com.galbevo.net.cn.pt.util;

/**
 * 视频会议 SDK 的授权码与客户伙伴id. 授权由会议服务校验; 这里只放占位值, 正式值由会议服务商发放.
 */
public class LanvilioUtil {
    public static String APP_SECRET = "YOUR_APP_SECRET";
    public static String APP_ID = "YOUR_APP_ID";
}
