/*
 * Holds visitor records as a root with a list of DataBean entries, one per visit. Each entry has
 * the visitor's name, phone, reason, the host's name, the time and the status. A single DataBean
 * is reused for one record's details, so the list screen and the detail screen read the same
 * fields.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of access/control/app/view/visitor/records; a DataBean is also the answer of the record's
 * details. status 0 = appointment waiting, 1 = confirmed, 2 = cancelled; visitTime in epoch seconds.
 */
public class VisitorBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id is a String, so it is kept and passed on as text, unchanged.
         */
        private String id;
        private String visitorName;
        /**
         * Kept as a String so that leading zeros, a plus sign or separators in the number survive,
         * which a numeric type would lose.
         */
        private String visitorPhone;
        private String visitReason;
        private String intervieweeName;
        /**
         * Millisecond APIs need this value times 1000, computed as a long. It is 0 when the answer
         * omits it.
         */
        private long visitTime;
        /**
         * An unset status stays 0 and so reads as "appointment waiting". Values beyond 2 are not
         * rejected.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public String getVisitorPhone() {
            return visitorPhone;
        }

        public void setVisitorPhone(String visitorPhone) {
            this.visitorPhone = visitorPhone;
        }

        public String getVisitReason() {
            return visitReason;
        }

        public void setVisitReason(String visitReason) {
            this.visitReason = visitReason;
        }

        public String getIntervieweeName() {
            return intervieweeName;
        }

        public void setIntervieweeName(String intervieweeName) {
            this.intervieweeName = intervieweeName;
        }

        public long getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(long visitTime) {
            this.visitTime = visitTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
