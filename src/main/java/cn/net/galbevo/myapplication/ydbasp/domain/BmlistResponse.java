/*
 * One code entry: dm holds the code and dmms its text, both plain strings with no checks.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class BmlistResponse {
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
