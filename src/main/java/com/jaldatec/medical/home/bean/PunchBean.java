package com.jaldatec.medical.home.bean;

/**
 * A user's attendance of one day (access/control/attendance/record/info): sign-in and sign-out
 * times in epoch seconds, 0 while not done. The attendance record list holds the same DataBean.
 */
public class PunchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long inTime;
        private long outTime;

        public long getInTime() {
            return inTime;
        }

        public void setInTime(long inTime) {
            this.inTime = inTime;
        }

        public long getOutTime() {
            return outTime;
        }

        public void setOutTime(long outTime) {
            this.outTime = outTime;
        }
    }
}
