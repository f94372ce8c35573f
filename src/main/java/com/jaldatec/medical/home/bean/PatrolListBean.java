/*
 * Holds the parsed patrol record list. data has one DataBean per record with the patrol site, the
 * user who patrolled, and start and end times as longs.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Patrol records of one address or person on a day (safe/manage/patrol/record/list).
 */
public class PatrolListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String regionalPatrolSite;
        private String userName;
        /**
         * Start and end are separate longs, so a duration is end minus start. For example, 1000
         * and 1600 give 600 in the answer's unit. Both read as 0 when absent, which makes the
         * difference meaningless.
         */
        private long startPatrolTime;
        private long endPatrolTime;

        public String getRegionalPatrolSite() {
            return regionalPatrolSite;
        }

        public void setRegionalPatrolSite(String regionalPatrolSite) {
            this.regionalPatrolSite = regionalPatrolSite;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getStartPatrolTime() {
            return startPatrolTime;
        }

        public void setStartPatrolTime(long startPatrolTime) {
            this.startPatrolTime = startPatrolTime;
        }

        public long getEndPatrolTime() {
            return endPatrolTime;
        }

        public void setEndPatrolTime(long endPatrolTime) {
            this.endPatrolTime = endPatrolTime;
        }
    }
}
