/*
 * Holds only the meeting password from the conference data, which is null when absent.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

/**
 * 视频调解会议（jionConferences 返回的 data）
 */
public class Yjtj implements Serializable {

	private String password;

	public String getPassword() {
		return password;
	}
}
