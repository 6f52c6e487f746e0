/*
 * Plain record of eight string fields, each with a getter and setter. Six of the names match
 * getters YqsAdapter reads from Yqs: ahqc, laaymc, larq, dyyg, dybg and jarq. This is still a
 * separate class, and that adapter does not accept it.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class DbInfo {
    private String ahqc;
    private String laaymc;
    private String larq;
    private String dyyg;
    /**
     * dybg is stored in full, and this class trims nothing. YqsAdapter's row binding cuts long
     * dybg values only for its own Yqs records.
     */
    private String dybg;
    private String jarq;
    private String ajbs;
    private String sycxmc;

    public String getSycxmc() {
        return sycxmc;
    }

    public void setSycxmc(String sycxmc) {
        this.sycxmc = sycxmc;
    }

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

    public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        this.ajbs = ajbs;
    }
}
