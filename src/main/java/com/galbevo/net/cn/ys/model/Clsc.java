package com.galbevo.net.cn.ys.model;

/**
 * 材料目录（wsla_stwj_list 的 data）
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
}
