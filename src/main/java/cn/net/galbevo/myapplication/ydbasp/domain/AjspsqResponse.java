/*
 * Wraps a list of Ajspsq rows; the field stays null until setRows assigns it.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class AjspsqResponse {
    private List<Ajspsq> rows;

    public List<Ajspsq> getRows() {
        return rows;
    }

    public void setRows(List<Ajspsq> rows) {
        this.rows = rows;
    }
}
