/*
 * Article row with only id and bt. YwjdActivity passes id on to the article page.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

/**
 * 文章（news_list 的行）
 */
public class Mcjs implements Serializable {

	private String id;
	private String bt;

	public String getId() {
		return id;
	}

	public String getBt() {
		return bt;
	}
}
