/*
 * Carries a month's patrol statistics in two parts: one PatrolInfoBean of totals and a list of
 * PatrolStatisticsBean points, one per day. The totals feed summary figures, and the per-day list
 * gives a series in the order received. Nothing here sorts the points or checks that they add up
 * to the totals. fastjson binds the JSON keys through these bean properties, so renaming an
 * accessor changes which key is read.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of safe/account/patrol/statistics (whole envelope; fastjson): the month's patrol totals,
 * patrol rate in percent and the patrols done per day.
 */
public class statisticsDayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the answer omits it, so check it before reading its counts.
         */
        private PatrolInfoBean patrolInfo;
        private List<PatrolStatisticsBean> patrolStatistics;

        public PatrolInfoBean getPatrolInfo() {
            return patrolInfo;
        }

        public void setPatrolInfo(PatrolInfoBean patrolInfo) {
            this.patrolInfo = patrolInfo;
        }

        public List<PatrolStatisticsBean> getPatrolStatistics() {
            return patrolStatistics;
        }

        public void setPatrolStatistics(List<PatrolStatisticsBean> patrolStatistics) {
            this.patrolStatistics = patrolStatistics;
        }

        public static class PatrolInfoBean {
            /**
             * Nothing checks that patroled plus noPatrol equals patrolTotalNum. For example, a
             * total of 8 is expected as 5 and 3, but any other pair is stored as given.
             */
            private int patrolTotalNum;
            private int patroled;
            private int noPatrol;
            /**
             * Already a percent, so 62.5 means 62.5%, not 0.625. Showing it means appending a
             * sign, not multiplying by 100.
             */
            private double patroleScale;

            public int getPatrolTotalNum() {
                return patrolTotalNum;
            }

            public void setPatrolTotalNum(int patrolTotalNum) {
                this.patrolTotalNum = patrolTotalNum;
            }

            public int getPatroled() {
                return patroled;
            }

            public void setPatroled(int patroled) {
                this.patroled = patroled;
            }

            public int getNoPatrol() {
                return noPatrol;
            }

            public void setNoPatrol(int noPatrol) {
                this.noPatrol = noPatrol;
            }

            public double getPatroleScale() {
                return patroleScale;
            }

            public void setPatroleScale(double patroleScale) {
                this.patroleScale = patroleScale;
            }
        }

        /**
         * ym is the day as "yyyy-MM-dd".
         */
        public static class PatrolStatisticsBean {
            /**
             * Kept as text. Nothing here parses it or fills in days missing from the series.
             */
            private String ym;
            private int patroled;

            public String getYm() {
                return ym;
            }

            public void setYm(String ym) {
                this.ym = ym;
            }

            public int getPatroled() {
                return patroled;
            }

            public void setPatroled(int patroled) {
                this.patroled = patroled;
            }
        }
    }
}
