/*
 * Static slots shared across the app; each successful scan overwrites them before the meeting is
 * joined.
 */
package com.galbevo.net.cn.ys.ysftewm;

/**
 * 扫码加入的云庭审：签名时带上的排期、案件和票据。
 */
public class MeetingParameters {
    public static String pqid;
    public static String ajbs;
    public static String ticket;
}
