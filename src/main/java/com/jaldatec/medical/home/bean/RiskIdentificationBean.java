/*
 * Carries the school's identified risks through a root, a DataBean and a list of ListBean rows of
 * three Strings each. Unlike the template rows, these rows have no id and no status, so they
 * cannot be matched back to template entries by a key.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the school's risk identification list (risk/riskIdentify): each ListBean is a
 * subject with its potential risk and fault type.
 */
public class RiskIdentificationBean {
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
            private String subjectName;
            private String potentialRisk;
            /**
             * Kept as text rather than a code, so it is shown as received with no lookup.
             */
            private String faultType;

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getPotentialRisk() {
                return potentialRisk;
            }

            public void setPotentialRisk(String potentialRisk) {
                this.potentialRisk = potentialRisk;
            }

            public String getFaultType() {
                return faultType;
            }

            public void setFaultType(String faultType) {
                this.faultType = faultType;
            }
        }
    }
}
