/*
 * Holds a login reply: a success flag kept as text, a ticket and nested user details. Only the
 * top-level fields have setters. The User fields are getter-only, so only reflection can fill
 * them.
 */
package com.galbevo.net.cn.pt.model;

/**
 * 登录返回(ydbg_login_bs 的 login): success 为 "true" 时带 ticket 与用户信息.
 * 门户(人民陪审员)、移动办公、移动办案的登录共用.
 */
public class LoginInfo {

    /**
     * A String, so callers compare it as text rather than as a boolean.
     */
    private String success;
    private String ticket;
    private User user;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {
        private String id;
        private String fullname;
        private String fymc;
        private String fyjc;
        private String courtCode;
        /**
         * departname and departName are separate fields that differ only in case. A case-sensitive
         * mapper fills each from its own key, so callers must use the getter matching the key
         * their reply carries.
         */
        private String departname;
        private String departName;
        private String deptNo;
        private String telephone;
        /**
         * The underscore is kept in both the field and its getter, getMobile_phone, so a
         * name-based parser reads the key "mobile_phone".
         */
        private String mobile_phone;
        private String sjid;
        private String url;
        private String zw;

        public String getId() {
            return id;
        }

        public String getFullname() {
            return fullname;
        }

        public String getFymc() {
            return fymc;
        }

        public String getFyjc() {
            return fyjc;
        }

        public String getCourtCode() {
            return courtCode;
        }

        public String getDepartname() {
            return departname;
        }

        public String getDepartName() {
            return departName;
        }

        public String getDeptNo() {
            return deptNo;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getSjid() {
            return sjid;
        }

        public String getUrl() {
            return url;
        }

        public String getZw() {
            return zw;
        }
    }
}
