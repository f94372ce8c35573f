/*
 * Holds the parsed message-assistant answer. data wraps list, and each ListBean is one hazard
 * notice with its address, description, report time and two int codes. All of these are plain
 * getter and setter fields.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the message-assistant list (whole envelope): data.list holds the hazard notices.
 */
public class NewsAssistantBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * This nested ListBean shares only its simple name with the top-level ListBean in the same
         * package. Code that needs both must qualify one of them, for example
         * NewsAssistantBean.DataBean.ListBean.
         */
        public static class ListBean {
            private String hiddenAddress;
            private String noticeDescription;
            /**
             * reportingTime is a long, so values beyond the int range fit; its unit is whatever
             * the answer sends.
             */
            private long reportingTime;
            /**
             * isNew and hiddenDangerState are int codes as the answer gives them, and both read as
             * 0 when left out.
             */
            private int isNew;
            private int hiddenDangerState;

            public String getHiddenAddress() {
                return hiddenAddress;
            }

            public void setHiddenAddress(String hiddenAddress) {
                this.hiddenAddress = hiddenAddress;
            }

            public String getNoticeDescription() {
                return noticeDescription;
            }

            public void setNoticeDescription(String noticeDescription) {
                this.noticeDescription = noticeDescription;
            }

            public long getReportingTime() {
                return reportingTime;
            }

            public void setReportingTime(long reportingTime) {
                this.reportingTime = reportingTime;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public int getHiddenDangerState() {
                return hiddenDangerState;
            }

            public void setHiddenDangerState(int hiddenDangerState) {
                this.hiddenDangerState = hiddenDangerState;
            }
        }
    }
}
