/*
 * Gson maps the reply's userlist array into this field. getUserlist returns null when that key is
 * absent.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

/**
 * People under userlist.
 */
public class UserListResponse {

    private List<UserList> userlist;

    public List<UserList> getUserlist() {
        return userlist;
    }
}
