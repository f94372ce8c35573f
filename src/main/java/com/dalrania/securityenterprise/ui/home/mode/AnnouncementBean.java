/*
 * Holds one announcement as plain fields with getters and setters. Nothing is checked or
 * defaulted, so a value the answer leaves out stays null for the strings and 0 for id, releaseTime
 * and count.
 */
package com.dalrania.securityenterprise.ui.home.mode;

/**
 * One row of an announcement list (system messages, notices). releaseTime is in epoch seconds.
 */
public class AnnouncementBean {
    /**
     * Read back unchanged through getId; the bean neither generates nor checks it.
     */
    private int id;
    private String notificationTitle;
    private String userName;
    private long releaseTime;
    /**
     * Stored as received text; this bean does no formatting or parsing of it.
     */
    private String notificationContent;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
