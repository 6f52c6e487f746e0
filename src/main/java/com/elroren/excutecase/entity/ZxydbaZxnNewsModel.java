/*
 * Bean that pairs a title with a url string. Both are plain text with no validation, so an empty
 * or malformed address passes through unchanged.
 */
package com.elroren.excutecase.entity;

/**
 * 执行新闻 (zxba_zxn_list 的行): 标题和网页地址.
 */
public class ZxydbaZxnNewsModel {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
