/*
 * Plain record of eight strings, each with a getter and setter. Six names match getters YqsAdapter
 * reads from Yqs: ahqc, laaymc, larq, jafsmc, dyyg and dybg. The other two, sarq and sycxmc, do
 * not. Compared with DbInfo, this class has jafsmc and sarq where DbInfo has jarq and ajbs.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Sawl {
    private String ahqc;
    private String laaymc;
    private String larq;
    private String jafsmc;
    private String dyyg;
    private String dybg;
    private String sarq;
    private String sycxmc;

    public String getSycxmc() {
        return sycxmc;
    }

    public void setSycxmc(String sycxmc) {
        this.sycxmc = sycxmc;
    }

    public String getJafsmc() {
        return jafsmc;
    }

    public void setJafsmc(String jafsmc) {
        this.jafsmc = jafsmc;
    }

    public String getLarq() {
        return larq;
    }

    public void setLarq(String larq) {
        this.larq = larq;
    }

    public String getLaaymc() {
        return laaymc;
    }

    public void setLaaymc(String laaymc) {
        this.laaymc = laaymc;
    }

    public String getAhqc() {
        return ahqc;
    }

    public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

    public String getSarq() {
        return sarq;
    }

    public void setSarq(String sarq) {
        this.sarq = sarq;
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

    /**
     * dybg is stored whole, and no length limit applies here.
     */
    public void setDybg(String dybg) {
        this.dybg = dybg;
    }
}
