package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * A person to choose: id and name.
 */
public class UserList {

    private String userid;
    private String username;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }
}
