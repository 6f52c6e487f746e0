/*
 * Holds a material entry with an id and title bt. toString returns bt, so adapters that display
 * toString show the title.
 */
package com.galbevo.net.cn.ys.model;

/**
 * 材料目录（wsla_stwj_list 的 data）；列表里显示标题
 */
public class Clsc {
    private String id;
    private String bt;

    public String getId() {
        return id;
    }

    public String getBt() {
        return bt;
    }

    @Override
    public String toString() {
        return bt;
    }
}
