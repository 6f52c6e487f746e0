/*
 * Read-only party row from the identity-check list: Gson fills it from the reply's rows, and
 * WslaSmyzActivity sends its jlid as dsrid when it uploads a photo.
 */
package com.galbevo.net.cn.ys.model;

/**
 * 实名认证的当事人（wsla_smrz_list 的 rows）
 */
public class DzfySqrSh {
    private String jlid;
    private String mc;
    private String zzmc;

    public String getJlid() {
        return jlid;
    }

    public String getMc() {
        return mc;
    }

    public String getZzmc() {
        return zzmc;
    }
}
