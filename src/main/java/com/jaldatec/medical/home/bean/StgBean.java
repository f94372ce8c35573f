/*
 * Holds what a scanned code stands for, as a root with one DataBean. That DataBean has a title, a
 * risk level code and a list of text lines to show.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * What a scanned visitor/risk code stands for (safe/manage/patrol/record/details/stg).
 */
public class StgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /** 0 low, 1 normal, 2 high, 3 large. */
        private int riskLevel;
        /** One text line each. */
        private List<String> contents;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(int riskLevel) {
            this.riskLevel = riskLevel;
        }

        public List<String> getContents() {
            return contents;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }
    }
}
