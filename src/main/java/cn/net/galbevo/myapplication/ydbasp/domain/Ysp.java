package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * An approved request: the Ajspsq row plus the node that approved it.
 */
public class Ysp extends Ajspsq {

    private String nodename;

    public String getNodename() {
        return nodename;
    }
}
