package com.dalrania.securityenterprise.ui.home.mode;

import com.dalrania.securityenterprise.model.BaseBean;

/**
 * The meeting a scanned sign-in code belongs to, as the sign-in answer gives it.
 */
public class MeetingBean extends BaseBean {
    private String meetingName;
    private String meetingAddress;

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }
}
