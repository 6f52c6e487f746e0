/*
 * Holds the parsed reply of the send-code call: a numeric result, a message and a nested content
 * object. No field has a setter, so only reflection can fill them. A parser that maps keys by
 * field name, such as Gson, reads each value from the key with that exact name.
 */
package com.galbevo.net.cn.pt.beans;

/**
 * 云上法庭 发送短信验证码(verificationCode) 的返回: result 为 1 时 content 带当事人与排期信息
 */
public class GetPhoneCodeBean {
    private int result;
    private String message;
    private ContentDTO content;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ContentDTO getContent() {
        return content;
    }

    /**
     * Every content field is a String, including success, so checks on it compare text rather than
     * a boolean.
     */
    public static class ContentDTO {
        private String id;
        private String phone;
        private String pqid;
        private String dsrmc;
        private String dsrid;
        private String ajbs;
        private String message;
        private String success;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPqid() {
            return pqid;
        }

        public String getDsrmc() {
            return dsrmc;
        }

        public String getDsrid() {
            return dsrid;
        }

        public String getAjbs() {
            return ajbs;
        }

        public String getMessage() {
            return message;
        }

        public String getSuccess() {
            return success;
        }
    }
}
