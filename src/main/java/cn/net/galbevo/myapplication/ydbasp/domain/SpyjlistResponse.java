/*
 * Wraps a Spyjlist list. The accessors say spyjlists while the field is named spyjlist.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class SpyjlistResponse {
   private List<Spyjlist> spyjlist; //审批意见

    public List<Spyjlist> getSpyjlists() {
        return spyjlist;
    }

    public void setSpyjlists(List<Spyjlist> spyjlist) {
        this.spyjlist = spyjlist;
    }
}
