/*
 * A fastjson bean tree for one statistics response. Fastjson sets each field through its public
 * setter when the JSON key matches the property name, so renaming a field or setter silently
 * leaves that field at its default. The outer object carries just the data node, which holds one
 * summary object and one list of per-day entries. Nothing is computed or checked here; values are
 * stored exactly as the server sends them.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of safe/account/hidden/trouble/statistics (whole envelope; fastjson): the month's
 * hidden-trouble totals, rectification rate in percent and the count rectified per day.
 */
public class statisticsRiskBean {
    /**
     * Stays null when the response has no data key, so callers must check it before reading the
     * nested objects.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private TroubleInfoBean troubleInfo;
        /**
         * Kept in the order the server sends it; null when the key is absent, empty when the key
         * holds [].
         */
        private List<TroubleStatisticsBean> troubleStatistics;

        public TroubleInfoBean getTroubleInfo() {
            return troubleInfo;
        }

        public void setTroubleInfo(TroubleInfoBean troubleInfo) {
            this.troubleInfo = troubleInfo;
        }

        public List<TroubleStatisticsBean> getTroubleStatistics() {
            return troubleStatistics;
        }

        public void setTroubleStatistics(List<TroubleStatisticsBean> troubleStatistics) {
            this.troubleStatistics = troubleStatistics;
        }

        public static class TroubleInfoBean {
            /**
             * The four counts are stored independently; no code here checks that the other three
             * add up to hiddenTotal.
             */
            private int hiddenTotal;
            private int hiddening;
            private int hiddened;
            private int noHidden;
            /**
             * A double, so a fractional percentage such as 66.7 is kept rather than truncated.
             */
            private double hiddenScale;

            public int getHiddenTotal() {
                return hiddenTotal;
            }

            public void setHiddenTotal(int hiddenTotal) {
                this.hiddenTotal = hiddenTotal;
            }

            public int getHiddening() {
                return hiddening;
            }

            public void setHiddening(int hiddening) {
                this.hiddening = hiddening;
            }

            public int getHiddened() {
                return hiddened;
            }

            public void setHiddened(int hiddened) {
                this.hiddened = hiddened;
            }

            public int getNoHidden() {
                return noHidden;
            }

            public void setNoHidden(int noHidden) {
                this.noHidden = noHidden;
            }

            public double getHiddenScale() {
                return hiddenScale;
            }

            public void setHiddenScale(double hiddenScale) {
                this.hiddenScale = hiddenScale;
            }
        }

        /**
         * ym is the day as "yyyy-MM-dd".
         */
        public static class TroubleStatisticsBean {
            /**
             * Stored as the raw string; nothing here parses or validates the date.
             */
            private String ym;
            private int checked;

            public String getYm() {
                return ym;
            }

            public void setYm(String ym) {
                this.ym = ym;
            }

            public int getChecked() {
                return checked;
            }

            public void setChecked(int checked) {
                this.checked = checked;
            }
        }
    }
}
