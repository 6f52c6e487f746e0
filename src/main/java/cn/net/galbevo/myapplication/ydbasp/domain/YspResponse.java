/*
 * Wraps Ysp rows in one rows field, which stays null until setRows runs.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class YspResponse {
    //审批实体类
    private List<Ysp> rows;

    public List<Ysp> getRows() {
        return rows;
    }

    public void setRows(List<Ysp> rows) {
        this.rows = rows;
    }
}
