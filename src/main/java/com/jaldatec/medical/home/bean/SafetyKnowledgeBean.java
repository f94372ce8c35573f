/*
 * Groups knowledge articles under categories in two levels. The root list holds one DataBean per
 * category, and each category carries a nested list of SafetyKnowledgeListBean articles. The
 * nested list holds only the articles included in this answer. The category id is what requests
 * that category's full list. Every level only stores values, and a missing list stays null.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the knowledge by category (safeeducation/app/security/knowledge/classification/displaydata):
 * one DataBean per category with its articles.
 */
public class SafetyKnowledgeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /** Category id, sent to the knowledge list of the category. */
        private int id;
        /**
         * Stored as given; the holder neither checks it nor falls back to another value.
         */
        private String fatherNode;
        /**
         * Null until set, because the field has no initializer. A category with no articles may
         * come as null or as an empty list, and both cases need handling before iterating.
         */
        private List<SafetyKnowledgeListBean> safetyKnowledgeList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFatherNode() {
            return fatherNode;
        }

        public void setFatherNode(String fatherNode) {
            this.fatherNode = fatherNode;
        }

        public List<SafetyKnowledgeListBean> getSafetyKnowledgeList() {
            return safetyKnowledgeList;
        }

        public void setSafetyKnowledgeList(List<SafetyKnowledgeListBean> safetyKnowledgeList) {
            this.safetyKnowledgeList = safetyKnowledgeList;
        }

        public static class SafetyKnowledgeListBean {
            /**
             * The article's own id, a separate number from the category id of the enclosing
             * DataBean.
             */
            private int id;
            private String title;
            private String coverPicture;
            /** Epoch seconds. */
            private long releaseTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverPicture() {
                return coverPicture;
            }

            public void setCoverPicture(String coverPicture) {
                this.coverPicture = coverPicture;
            }

            public long getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(long releaseTime) {
                this.releaseTime = releaseTime;
            }
        }
    }
}
