/*
 * Wraps the list of Court entries in fylist, which is null until setFylist assigns it.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class CourtResponse {
    private List<Court> fylist;

    public List<Court> getFylist() {
        return fylist;
    }

    public void setFylist(List<Court> fylist) {
        this.fylist = fylist;
    }
}
