package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

/**
 * 待办 list: total as a number and the DbInfo rows.
 */
public class DbResponse {

    private int total;
    private List<DbInfo> rows;

    public int getTotal() {
        return total;
    }

    public List<DbInfo> getRows() {
        return rows;
    }
}
