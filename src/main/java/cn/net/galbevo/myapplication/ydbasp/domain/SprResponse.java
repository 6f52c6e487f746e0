/*
 * Holds the Spr entries under nextncodes; the field stays null until setNextncodes is called.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class SprResponse {

    private List<Spr> nextncodes;

    public List<Spr> getNextncodes() {
        return nextncodes;
    }

    public void setNextncodes(List<Spr> nextncodes) {
        this.nextncodes = nextncodes;
    }

}
