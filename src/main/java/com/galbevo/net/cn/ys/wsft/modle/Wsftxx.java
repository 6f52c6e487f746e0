/*
 * Read-only online-court hearing row from the zxft_list rows. It has no setters, so every String
 * field stays null until filled by reflection from the reply.
 */
package com.galbevo.net.cn.ys.wsft.modle;

/**
 * 网上法庭的庭审（zxft_list 的 rows）
 */
public class Wsftxx {
    private String jlid;
    private String ahqc;
    private String dyyg;
    private String dybg;
    private String pqrqKssj;
    private String pqrqJssj;
    private String spdz;
    private String state;
    private String tsbl;

    public String getJlid() {
        return jlid;
    }

    public String getAhqc() {
        return ahqc;
    }

    public String getDyyg() {
        return dyyg;
    }

    public String getDybg() {
        return dybg;
    }

    public String getPqrqKssj() {
        return pqrqKssj;
    }

    public String getPqrqJssj() {
        return pqrqJssj;
    }

    public String getSpdz() {
        return spdz;
    }

    public String getState() {
        return state;
    }

    public String getTsbl() {
        return tsbl;
    }
}
