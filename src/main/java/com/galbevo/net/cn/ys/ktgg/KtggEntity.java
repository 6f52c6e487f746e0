/*
 * Data holder for one announcement row, which Gson fills from the "rows" JSON array. With no
 * annotations, Gson matches each private field to the JSON key of the same name. Any key that is
 * missing leaves its field null.
 */
package com.galbevo.net.cn.ys.ktgg;

public class KtggEntity {

    /**
     * Each field name doubles as a JSON key, so renaming a field stops Gson from filling it.
     */
    private String ggrq;

    private String ggnr;

    private String fbrxm;

    private String xsksrq;

    private String fymc;

    private String ahqc;

    private String xsmtkssj;

    private String xsmtjssj;

    public String getGgrq() {
        return ggrq;
    }

    public void setGgrq(String ggrq) {
        this.ggrq = ggrq;
    }

    public String getGgnr() {
        return ggnr;
    }

    public void setGgnr(String ggnr) {
        this.ggnr = ggnr;
    }

    public String getFbrxm() {
        return fbrxm;
    }

    public void setFbrxm(String fbrxm) {
        this.fbrxm = fbrxm;
    }

    public String getXsksrq() {
        return xsksrq;
    }

    public void setXsksrq(String xsksrq) {
        this.xsksrq = xsksrq;
    }

    public String getFymc() {
        return fymc;
    }

    public void setFymc(String fymc) {
        this.fymc = fymc;
    }

    public String getAhqc() {
        return ahqc;
    }

    public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

    public String getXsmtkssj() {
        return xsmtkssj;
    }

    public void setXsmtkssj(String xsmtkssj) {
        this.xsmtkssj = xsmtkssj;
    }

    public String getXsmtjssj() {
        return xsmtjssj;
    }

    public void setXsmtjssj(String xsmtjssj) {
        this.xsmtjssj = xsmtjssj;
    }
}
