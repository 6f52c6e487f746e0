// Stand-in for the meeting engine's meeting-control reply (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public class MeetingControlResponse {
    private String responseData;
    private String responseMessage;

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
