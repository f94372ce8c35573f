/*
 * Holds the parsed day answer of patrol statistics. data nests two lists: the counts per patrol
 * status and a per-person ranking. Every level is a plain getter and setter bean.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Patrol statistics of a day (safe/manage/patrol/statistics/day); the per-person month answer
 * (statistics/month/user) carries its ranking in the same shape.
 */
public class DataDayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists are null until set, for example when the answer leaves them out, so callers must
     * check before iterating.
     */
    public static class DataBean {
        private List<PatrolStatisticsBean> patrolStatistics;
        private List<PatrolRankingsBean> patrolRankings;

        public List<PatrolStatisticsBean> getPatrolStatistics() {
            return patrolStatistics;
        }

        public void setPatrolStatistics(List<PatrolStatisticsBean> patrolStatistics) {
            this.patrolStatistics = patrolStatistics;
        }

        public List<PatrolRankingsBean> getPatrolRankings() {
            return patrolRankings;
        }

        public void setPatrolRankings(List<PatrolRankingsBean> patrolRankings) {
            this.patrolRankings = patrolRankings;
        }

        /**
         * One status text with how many patrols have it. For example, two entries with num 8 and 3
         * give 11 in all.
         */
        public static class PatrolStatisticsBean {
            /** "已巡查" or "未巡查". */
            private String supervisorsStatus;
            private int num;

            public String getSupervisorsStatus() {
                return supervisorsStatus;
            }

            public void setSupervisorsStatus(String supervisorsStatus) {
                this.supervisorsStatus = supervisorsStatus;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        /**
         * One user name and that person's count. The list keeps the order the answer gives, since
         * nothing here sorts it.
         */
        public static class PatrolRankingsBean {
            private String userName;
            private int num;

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
        }
    }
}
