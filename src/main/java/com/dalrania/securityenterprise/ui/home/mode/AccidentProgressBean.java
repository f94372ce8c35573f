package com.dalrania.securityenterprise.ui.home.mode;

/**
 * One step of an accident's handling (safe/manage/accident/process): what was done and when
 * (epoch seconds as text).
 */
public class AccidentProgressBean {
    private String content;
    private String addTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
