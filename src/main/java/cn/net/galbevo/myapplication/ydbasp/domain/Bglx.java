/*
 * Plain holder for a code value dm and its text dmms, stored and returned as given.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Bglx {
    private String dm;
    private String dmms;

    public String getDmms() {

        return dmms;
    }

    public void setDmms(String dmms) {
        this.dmms = dmms;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }
}
