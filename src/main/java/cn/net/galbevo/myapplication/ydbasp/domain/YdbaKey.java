package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * The total of a getLbList reply, as text.
 */
public class YdbaKey {

    private String total;

    public String getTotal() {
        return total;
    }
}
