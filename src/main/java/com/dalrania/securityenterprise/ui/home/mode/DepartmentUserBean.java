/*
 * Keeps a member's id, name, phone and portrait as strings, plus a list of job entries. A position
 * title sits two levels deep and is reached as
 * getMiddleJob().get(i).getPositionList().getPositionTitle(). Any step of that chain can be null
 * when the data leaves it out, so each step needs a check.
 */
package com.dalrania.securityenterprise.ui.home.mode;

import java.util.List;

/**
 * A member of a department (and a user profile): middleJob holds the positions they take.
 */
public class DepartmentUserBean {
    private String userId;
    private String userName;
    private String userPhone;
    private String headPortrait;
    /**
     * Holds one entry per position, in the order given. A null or empty list means no position is
     * listed, and duplicates are kept as sent.
     */
    private List<MiddleJobBean> middleJob;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public List<MiddleJobBean> getMiddleJob() {
        return middleJob;
    }

    public void setMiddleJob(List<MiddleJobBean> middleJob) {
        this.middleJob = middleJob;
    }

    /**
     * Adds one level of nesting: its single field holds the position, which is null if absent.
     */
    public static class MiddleJobBean {
        private PositionListBean positionList;

        public PositionListBean getPositionList() {
            return positionList;
        }

        public void setPositionList(PositionListBean positionList) {
            this.positionList = positionList;
        }
    }

    /**
     * Holds one title string and nothing else.
     */
    public static class PositionListBean {
        private String positionTitle;

        public String getPositionTitle() {
            return positionTitle;
        }

        public void setPositionTitle(String positionTitle) {
            this.positionTitle = positionTitle;
        }
    }
}
