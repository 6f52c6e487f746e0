/*
 * Holds a list of Ajcl rows, which is null until setRows is called.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class AjclResponse {
    private List<Ajcl> rows;

    public List<Ajcl> getRows() {
        return rows;
    }

    public void setRows(List<Ajcl> rows) {
        this.rows = rows;
    }
}
