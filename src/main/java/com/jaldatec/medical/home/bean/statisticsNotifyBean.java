/*
 * Carries a month's notice statistics in two parts: one NoticeInfoBean of totals split into inside
 * and external notices, and a list of NoticeStatisticsBean points giving the inside count per day.
 * Nothing here sums or cross-checks the parts. The per-day value is a boxed Float while the totals
 * are ints, so a missing day value arrives as null rather than 0. fastjson binds the JSON keys
 * through these bean properties.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of safe/account/notice/statistics (whole envelope; fastjson): the month's notice totals
 * (inside and external) and the inside count per day.
 */
public class statisticsNotifyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the answer omits it, so check it before reading the totals.
         */
        private NoticeInfoBean noticeInfo;
        private List<NoticeStatisticsBean> noticeStatistics;

        public NoticeInfoBean getNoticeInfo() {
            return noticeInfo;
        }

        public void setNoticeInfo(NoticeInfoBean noticeInfo) {
            this.noticeInfo = noticeInfo;
        }

        public List<NoticeStatisticsBean> getNoticeStatistics() {
            return noticeStatistics;
        }

        public void setNoticeStatistics(List<NoticeStatisticsBean> noticeStatistics) {
            this.noticeStatistics = noticeStatistics;
        }

        public static class NoticeInfoBean {
            /**
             * Stored beside inside and external, and nothing checks that 7 inside and 3 external
             * make a total of 10.
             */
            private int noticeTotal;
            private int inside;
            private int external;

            public int getNoticeTotal() {
                return noticeTotal;
            }

            public void setNoticeTotal(int noticeTotal) {
                this.noticeTotal = noticeTotal;
            }

            public int getInside() {
                return inside;
            }

            public void setInside(int inside) {
                this.inside = inside;
            }

            public int getExternal() {
                return external;
            }

            public void setExternal(int external) {
                this.external = external;
            }
        }

        /**
         * ym is the day as "yyyy-MM-dd".
         */
        public static class NoticeStatisticsBean {
            private String ym;
            /**
             * Unlike the int counts in NoticeInfoBean, this is a boxed Float, so it is null when
             * the answer lacks it. Auto-unboxing a null value to float throws
             * NullPointerException, so check it first.
             */
            private Float inside;

            public String getYm() {
                return ym;
            }

            public void setYm(String ym) {
                this.ym = ym;
            }

            /**
             * Returns the boxed value as stored, so it may be null.
             */
            public Float getInside() {
                return inside;
            }

            public void setInside(Float inside) {
                this.inside = inside;
            }
        }
    }
}
