/*
 * Wraps one list of Dsp rows; rows stays null until setRows is called.
 */
package com.elroren.excutecase.entity;

import cn.net.galbevo.myapplication.ydbasp.domain.Dsp;

import java.util.List;

public class DspResponse {

    private List<Dsp> rows;

    public List<Dsp> getRows() {
        return rows;
    }

    public void setRows(List<Dsp> rows) {
        this.rows = rows;
    }
}
