package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * 待办流程信息: the current node of an approval and its process.
 */
public class Dblbxx extends Dblb {

    private String nodeid;
    private String nodename;
    private String lcid;

    public String getNodeid() {
        return nodeid;
    }

    public String getNodename() {
        return nodename;
    }

    public String getLcid() {
        return lcid;
    }
}
