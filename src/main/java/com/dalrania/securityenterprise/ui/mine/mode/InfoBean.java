package com.dalrania.securityenterprise.ui.mine.mode;

/**
 * One entry of the user profile answer (GET_INFO data list).
 */
public class InfoBean {
    private String headPortrait;
    private String userName;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
