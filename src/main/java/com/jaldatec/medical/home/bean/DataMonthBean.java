/*
 * Holds the parsed month answer of patrol statistics. data gives peopleNum and a list of status
 * entries, and each entry carries its count plus a per-day breakdown, so a month view can show
 * both the total and the days.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Patrol statistics of a month (safe/manage/patrol/statistics/month).
 */
public class DataMonthBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * peopleNum is a single int for the month and reads as 0 when the answer leaves it out.
         */
        private int peopleNum;
        private List<PatrolStatisticsBean> patrolStatistics;

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public List<PatrolStatisticsBean> getPatrolStatistics() {
            return patrolStatistics;
        }

        public void setPatrolStatistics(List<PatrolStatisticsBean> patrolStatistics) {
            this.patrolStatistics = patrolStatistics;
        }

        /**
         * Unlike the day answer's status entry, this one also carries patrolStatisticsDetails, the
         * per-day counts for that status.
         */
        public static class PatrolStatisticsBean {
            private String supervisorsStatus;
            private int num;
            /**
             * Null until set, so a status entry without days has no list at all, not an empty one.
             */
            private List<PatrolStatisticsDetailsBean> patrolStatisticsDetails;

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

            public List<PatrolStatisticsDetailsBean> getPatrolStatisticsDetails() {
                return patrolStatisticsDetails;
            }

            public void setPatrolStatisticsDetails(List<PatrolStatisticsDetailsBean> patrolStatisticsDetails) {
                this.patrolStatisticsDetails = patrolStatisticsDetails;
            }

            /** One day of the month. */
            public static class PatrolStatisticsDetailsBean {
                /**
                 * timer and week are kept as the answer's text, unparsed, so nothing here depends
                 * on a date format.
                 */
                private String timer;
                /**
                 * amount is that day's count. For example, days with amounts 2, 0 and 5 add up to
                 * 7 over those three days; a missing amount reads as 0.
                 */
                private int amount;
                private String week;

                public String getTimer() {
                    return timer;
                }

                public void setTimer(String timer) {
                    this.timer = timer;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public String getWeek() {
                    return week;
                }

                public void setWeek(String week) {
                    this.week = week;
                }
            }
        }
    }
}
