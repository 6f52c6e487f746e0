/*
 * Wraps the list of DqsCbr entries in userlist; the list is null until the setter assigns it.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class DqsCbrResponse {
    private List<DqsCbr> userlist;

    public List<DqsCbr> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<DqsCbr> userlist) {
        this.userlist = userlist;
    }
}
