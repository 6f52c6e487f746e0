/*
 * Wraps TotalEntity items in one rows field, which stays null until setRows is called.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

//待结案统计
public class TotalResponse {
    private List<TotalEntity> rows;

    public List<TotalEntity> getRows() {
        return rows;
    }

    public void setRows(List<TotalEntity> rows) {
        this.rows = rows;
    }
}
