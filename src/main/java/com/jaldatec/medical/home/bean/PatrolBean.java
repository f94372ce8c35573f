package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Patrol counts of a day (safe/manage/patrol/statistics): data[0] all, data[1] done, data[2] pending.
 */
public class PatrolBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
