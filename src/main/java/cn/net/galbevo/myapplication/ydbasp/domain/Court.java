/*
 * Holds one court entry as three strings. It can be built empty and filled through setters, or
 * built complete by the three-argument constructor, which takes the values in field order.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Court {

    /** 代码 */
    private String dm;
    /** 意义 */
    private String dmms;
    /** 简称 */
    private String fyjc;

    public Court(){}

    public Court(String dm, String dmms, String fyjc) {
        this.dm = dm;
        this.dmms = dmms;
        this.fyjc = fyjc;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getDmms() {
        return dmms;
    }

    public void setDmms(String dmms) {
        this.dmms = dmms;
    }

    public String getFyjc() {
        return fyjc;
    }

    public void setFyjc(String fyjc) {
        this.fyjc = fyjc;
    }

    @Override
    public String toString() {
        // Prints all three fields in single quotes, e.g. Court{dm='1', dmms='a', fyjc='b'}; a null
        // field prints as null.
        return "Court{" +
                "dm='" + dm + '\'' +
                ", dmms='" + dmms + '\'' +
                ", fyjc='" + fyjc + '\'' +
                '}';
    }
}
