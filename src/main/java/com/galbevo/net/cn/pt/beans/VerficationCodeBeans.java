/*
 * Holds the parsed reply of the code-check call, in the same shape as the send-code reply: result,
 * message and content. All fields are getter-only. The content holds the meeting data needed to
 * join.
 */
package com.galbevo.net.cn.pt.beans;

/**
 * 云上法庭 校验短信验证码(validateMessageCode) 的返回: 通过时 content 带会议室号、密码、票据与用户id
 */
public class VerficationCodeBeans {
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

    public static class ContentDTO {
        private String success;
        private String password;
        private String roomNumber;
        private String ticket;
        private String userId;
        /**
         * Named msg here, while the send-code content uses message, so each content is read
         * through its own getter.
         */
        private String msg;

        public String getSuccess() {
            return success;
        }

        public String getPassword() {
            return password;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getTicket() {
            return ticket;
        }

        public String getUserId() {
            return userId;
        }

        public String getMsg() {
            return msg;
        }
    }
}
