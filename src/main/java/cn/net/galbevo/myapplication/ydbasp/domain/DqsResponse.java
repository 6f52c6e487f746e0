package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

/**
 * Dqs rows with the total count.
 */
public class DqsResponse extends YdbaKey {

    private List<Dqs> rows;

    public List<Dqs> getRows() {
        return rows;
    }
}
