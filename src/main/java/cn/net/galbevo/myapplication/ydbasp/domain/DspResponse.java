package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

/**
 * 待审批 rows with the total count.
 */
public class DspResponse extends YdbaKey {

    private List<Dsp> rows;

    public List<Dsp> getRows() {
        return rows;
    }
}
