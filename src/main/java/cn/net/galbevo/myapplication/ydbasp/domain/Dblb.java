/*
 * Holds a single string, fsnodename, set and read with no checks.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Dblb {
    private String fsnodename;

    public String getFsnodename() {
        return fsnodename;
    }

    public void setFsnodename(String fsnodename) {
        this.fsnodename = fsnodename;
    }
}
