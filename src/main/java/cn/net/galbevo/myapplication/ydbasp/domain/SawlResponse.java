/*
 * Wraps the rows list of Sawl records, which is null until setRows assigns it.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class SawlResponse {
    private List<Sawl> rows;

    public List<Sawl> getRows() {
        return rows;
    }

    public void setRows(List<Sawl> rows) {
        this.rows = rows;
    }
}
