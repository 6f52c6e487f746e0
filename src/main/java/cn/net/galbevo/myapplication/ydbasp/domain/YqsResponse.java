/*
 * Wraps Yqs rows in one rows field, null until setRows is called.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

//待结案件
public class YqsResponse {
    private List<Yqs> rows;

    public List<Yqs> getRows() {
        return rows;
    }

    public void setRows(List<Yqs> rows) {
        this.rows = rows;
    }
}
