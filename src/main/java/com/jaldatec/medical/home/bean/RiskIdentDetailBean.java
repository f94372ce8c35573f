/*
 * Carries the risk template through a root, a DataBean and a list of ListBean rows, each holding a
 * subject, its potential risk text and a status flag. The rows are plain mutable holders. When
 * several screens keep the same row objects in a shared list, a change made through setStatus is
 * seen by all of them.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the risk identification template (risk/riskIdentify/model): every risk a school can
 * identify; status 1 marks those the school has identified. Editing keeps them in DataUtils.datas
 * and the chosen ids in DataUtils.ListId.
 */
public class RiskIdentDetailBean {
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
            /**
             * This id is the value gathered into the list of chosen ids while editing.
             */
            private int id;
            private String subjectName;
            private String potentialRisk;
            /**
             * Only 1 means identified. Any other value, including the default 0, reads as not
             * identified. Toggling a row means changing status here and updating the chosen-id
             * list to match, because nothing links the two.
             */
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
