/*
 * Carries a month's special-inspection statistics in two parts: one InspectionInfoBean of totals
 * and a list of InspectionStatisticsBean points, one per day. The totals feed summary figures, and
 * the per-day list gives a series in the order received. Nothing here sorts, sums or checks that
 * the two parts agree. The class name starts with a lowercase letter. fastjson binds JSON keys
 * through the bean properties, so renaming an accessor changes which key is read.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of safe/account/special/inspection/statistics (whole envelope; fastjson): the month's
 * special-inspection totals, inspection rate in percent and the inspections done per day.
 */
public class statisticsCheckBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the answer omits it. Reading its counts without a check would then throw
         * NullPointerException.
         */
        private InspectionInfoBean inspectionInfo;
        private List<InspectionStatisticsBean> inspectionStatistics;

        public InspectionInfoBean getInspectionInfo() {
            return inspectionInfo;
        }

        public void setInspectionInfo(InspectionInfoBean inspectionInfo) {
            this.inspectionInfo = inspectionInfo;
        }

        public List<InspectionStatisticsBean> getInspectionStatistics() {
            return inspectionStatistics;
        }

        public void setInspectionStatistics(List<InspectionStatisticsBean> inspectionStatistics) {
            this.inspectionStatistics = inspectionStatistics;
        }

        public static class InspectionInfoBean {
            private int inspectionTotal;
            private int inspectioned;
            private int inspectioning;
            private int noInspection;
            /**
             * The value is already a percent, so 62.5 means 62.5%, not 0.625. Multiplying by 100
             * again would show 6250.
             */
            private double inspectionScale;

            public int getInspectionTotal() {
                return inspectionTotal;
            }

            public void setInspectionTotal(int inspectionTotal) {
                this.inspectionTotal = inspectionTotal;
            }

            public int getInspectioned() {
                return inspectioned;
            }

            public void setInspectioned(int inspectioned) {
                this.inspectioned = inspectioned;
            }

            public int getInspectioning() {
                return inspectioning;
            }

            public void setInspectioning(int inspectioning) {
                this.inspectioning = inspectioning;
            }

            public int getNoInspection() {
                return noInspection;
            }

            public void setNoInspection(int noInspection) {
                this.noInspection = noInspection;
            }

            public double getInspectionScale() {
                return inspectionScale;
            }

            public void setInspectionScale(double inspectionScale) {
                this.inspectionScale = inspectionScale;
            }
        }

        /**
         * ym is the day as "yyyy-MM-dd".
         */
        public static class InspectionStatisticsBean {
            /**
             * Kept as text. Nothing here parses it, so a parser set to a year-month pattern alone
             * would drop the day part.
             */
            private String ym;
            private int inspectioned;

            public String getYm() {
                return ym;
            }

            public void setYm(String ym) {
                this.ym = ym;
            }

            public int getInspectioned() {
                return inspectioned;
            }

            public void setInspectioned(int inspectioned) {
                this.inspectioned = inspectioned;
            }
        }
    }
}
