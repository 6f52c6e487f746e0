/*
 * Holds one list row as Gson builds it from the "rows" array. Gson matches JSON keys to these
 * field names, so renaming a field stops it from being filled unless the reply keys change too.
 * Its only constructor is the implicit no-argument one, and every field is a String that stays
 * null when the key is missing.
 */
package com.galbevo.net.cn.ys.ggsd;

public class GgsdEntity {
    // id
    private String id;
    // 公告类型
    private String gglxmc;
    // 案号
    private String ahqc;
    // 法院
    private String fymc;
    //公告人
    private String ggr;
    //当事人
    private String dsrmc;
    //公告时间
    private  String ggrq;



    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getGglxmc() {
        return gglxmc;
    }
    public void setGglxmc(String gglxmc) {
        this.gglxmc = gglxmc;
    }

    public String getAhqc() {
        return ahqc;
    }

    public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

    public String getFymc() {
        return fymc;
    }

    public void setFymc(String fymc) {
        this.fymc = fymc;
    }


    public String getGgr() {
        return ggr;
    }

    public void setGgr(String ggr) {
        this.ggr = ggr;
    }

    public String getDsrmc() {
        return dsrmc;
    }

    public void setDsrmc(String dsrmc) {
        this.dsrmc = dsrmc;
    }

    public String getGgrq() {
        return ggrq;
    }

    public void setGgrq(String ggrq) {
        this.ggrq = ggrq;
    }
}
