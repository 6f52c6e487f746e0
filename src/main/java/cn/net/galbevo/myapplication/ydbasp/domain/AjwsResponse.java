package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

/**
 * Wraps the Ajws entries under rows.
 */
public class AjwsResponse {

    private List<Ajws> rows;

    public List<Ajws> getRows() {
        return rows;
    }
}
