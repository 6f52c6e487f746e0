/*
 * Read-only electronic service record taken from the dzsd_yw rows; apart from sdzt, every field is
 * a String that stays null when its key is missing.
 */
package com.galbevo.net.cn.ys.model;

/**
 * 电子送达业务（dzsd_yw 的 rows）
 */
public class DzsdYw {
    private String id;
    /**
     * This is the only int field, so a reply without this key leaves it at 0, not null.
     */
    private int sdzt;
    private String bt;
    private String jsdzsdr;
    private String qssj;
    private String sdsj;

    public String getId() {
        return id;
    }

    public int getSdzt() {
        return sdzt;
    }

    public String getBt() {
        return bt;
    }

    public String getJsdzsdr() {
        return jsdzsdr;
    }

    public String getQssj() {
        return qssj;
    }

    public String getSdsj() {
        return sdsj;
    }
}
