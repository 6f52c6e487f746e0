/*
 * Wraps a list of Wslist entries; the field is null until setWslist runs.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class WslistResponse {
   private List<Wslist> wslist;

    public List<Wslist> getWslist() {
        return wslist;
    }

    public void setWslist(List<Wslist> wslist) {
        this.wslist = wslist;
    }
}
