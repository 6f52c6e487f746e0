/*
 * Holds one news entry: id, title, type id and lb, all strings with getters only.
 */
package com.galbevo.net.cn.ys.model;

/**
 * 诉讼指南、文件发布的新闻（wjfb_list_news 的 rows）
 */
public class BmxtNews {
    private String id;
    private String title;
    private String typeid;
    private String lb;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getLb() {
        return lb;
    }
}
