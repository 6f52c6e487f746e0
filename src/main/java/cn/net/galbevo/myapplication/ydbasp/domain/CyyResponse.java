package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

/**
 * Common phrases under rows; success carries the result of delcyy.
 */
public class CyyResponse {

    private List<Cyy> rows;
    private String success;

    public List<Cyy> getRows() {
        return rows;
    }

    public String getSuccess() {
        return success;
    }
}
