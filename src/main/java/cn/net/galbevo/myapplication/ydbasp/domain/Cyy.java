/*
 * Pairs an id with a cyy text value; both are plain strings read and written without checks.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Cyy {

    private String cyy;
    private String id;

    public String getCyy() {
        return cyy;
    }

    public void setCyy(String cyy) {
        this.cyy = cyy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
