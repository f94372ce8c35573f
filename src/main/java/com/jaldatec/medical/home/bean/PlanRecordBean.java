package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the drill records of a plan, one page (safe/iot/drill/plan/record): when each drill
 * was opened (epoch seconds) and how long it ran (seconds).
 */
public class PlanRecordBean {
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

        public static class ListBean {
            private long openTime;
            private long durationTime;

            public long getOpenTime() {
                return openTime;
            }

            public void setOpenTime(long openTime) {
                this.openTime = openTime;
            }

            public long getDurationTime() {
                return durationTime;
            }

            public void setDurationTime(long durationTime) {
                this.durationTime = durationTime;
            }
        }
    }
}
