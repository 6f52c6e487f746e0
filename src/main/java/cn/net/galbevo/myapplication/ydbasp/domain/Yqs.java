/*
 * Holds one row as seven String fields, each with a plain getter and setter. Nothing is parsed or
 * validated, so any field is null until its setter runs and keeps whatever text it is given.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Yqs {
    private String laaymc; //立案案由名称
    private String larq;
    private String dyyg;//第一页规格
    /**
     * dybg carries the same note as dyyg, but they are separate fields with separate accessors, so
     * setting one leaves the other unchanged.
     */
    private String dybg;//第一页规格;
    private String jafsmc; //结案方式名称;
    private String ahqc; //案号前缀;
    private String jarq;

    public String getJarq() {
        return jarq;
    }

    public void setJarq(String jarq) {
        this.jarq = jarq;
    }

    public String getAhqc() {
        return ahqc;
    }

    public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

    public String getLaaymc() {
        return laaymc;
    }

    public void setLaaymc(String laaymc) {
        this.laaymc = laaymc;
    }

    public String getLarq() {
        return larq;
    }

    public void setLarq(String larq) {
        this.larq = larq;
    }

    public String getDyyg() {
        return dyyg;
    }

    public void setDyyg(String dyyg) {
        this.dyyg = dyyg;
    }

    public String getDybg() {
        return dybg;
    }

    public void setDybg(String dybg) {
        this.dybg = dybg;
    }

    public String getJafsmc() {
        return jafsmc;
    }

    public void setJafsmc(String jafsmc) {
        this.jafsmc = jafsmc;
    }
}
