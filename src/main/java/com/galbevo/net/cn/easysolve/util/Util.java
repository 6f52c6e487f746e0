package com.galbevo.net.cn.easysolve.util;

/**
 * 登录角色：登录返回的 courtInfo.lx（"1" 申请人，"2" 律师，"3" 被申请人，"4" 调解员）。
 */
public class Util {
    public static String Code;
}
