/*
 * Holds one record as five String fields with getter and setter pairs. Dates such as qsrq are
 * plain text, so ordering or range checks need parsing by the caller.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Yckcsxxx {
    private String qsrq; //权属日期
    private String lxmc; //类型名称
    /**
     * bglxmc is free text here; nothing limits it to the two cases named in its note.
     */
    private String bglxmc;//恢复，或者停快车
    private String qtsm;
    private String jsrq;

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getQtsm() {
        return qtsm;
    }

    public void setQtsm(String qtsm) {
        this.qtsm = qtsm;
    }

    public String getBglxmc() {
        return bglxmc;
    }

    public void setBglxmc(String bglxmc) {
        this.bglxmc = bglxmc;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getQsrq() {
        return qsrq;
    }

    public void setQsrq(String qsrq) {
        this.qsrq = qsrq;
    }
}
