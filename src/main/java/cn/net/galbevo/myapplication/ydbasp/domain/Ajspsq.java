/*
 * Plain data holder for three strings, bt, sqrmc and sqrq, each read and written through its own
 * getter and setter with no checks.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Ajspsq {
    private String bt;
    private String sqrmc;
    private String sqrq;

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getSqrmc() {
        return sqrmc;
    }

    public void setSqrmc(String sqrmc) {
        this.sqrmc = sqrmc;
    }
}
