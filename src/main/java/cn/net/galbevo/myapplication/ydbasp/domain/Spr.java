package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * A next node of an approval process; a nodeid ending in NGR goes back to the drafter.
 */
public class Spr {

    private String nodeid;
    private String nodename;

    public String getNodeid() {
        return nodeid;
    }

    public String getNodename() {
        return nodename;
    }
}
