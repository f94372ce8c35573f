package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * A day's patrol records grouped by address or person (safe/manage/patrol/record/statistics).
 */
public class PatrolRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /** The address or person the row groups by. */
        private int id;
        private String info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
