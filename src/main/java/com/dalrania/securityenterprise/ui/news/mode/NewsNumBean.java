/*
 * Carries two unread counters as plain ints. A counter that is never set keeps Java's default of
 * 0, so it reads as no unread messages.
 */
package com.dalrania.securityenterprise.ui.news.mode;

/**
 * Unread counts of the news tab: system messages and message-assistant messages.
 */
public class NewsNumBean {
    private int systemInformation;
    private int messageAssistant;

    public int getSystemInformation() {
        return systemInformation;
    }

    public void setSystemInformation(int systemInformation) {
        this.systemInformation = systemInformation;
    }

    public int getMessageAssistant() {
        return messageAssistant;
    }

    public void setMessageAssistant(int messageAssistant) {
        this.messageAssistant = messageAssistant;
    }
}
