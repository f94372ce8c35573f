package com.dalrania.securityenterprise.ui.home.mode;

/**
 * A guard of the home patrol ranking (HomeInfoBean.patrolRanks): name and patrols done; pos is
 * the place in the whole ranking, set by the home screen.
 */
public class PatrolRankBean {
    private String userName;
    private int num;
    private int pos;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
