/*
 * Read-only served-document row from the dzsd_info rows; the four fields are Strings and stay null
 * when their keys are missing.
 */
package com.galbevo.net.cn.ys.model;

/**
 * 送达文书（dzsd_info 的 rows）
 */
public class TDzsdInfo {
    private String id;
    private String xsmc;
    private String fymc;
    private String sdsj;

    public String getId() {
        return id;
    }

    public String getXsmc() {
        return xsmc;
    }

    public String getFymc() {
        return fymc;
    }

    public String getSdsj() {
        return sdsj;
    }
}
