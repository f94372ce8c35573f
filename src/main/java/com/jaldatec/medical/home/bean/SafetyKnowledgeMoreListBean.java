/*
 * Holds a flat list of articles: the root list has one DataBean per article, with its category
 * names, cover and release time. It is the flat counterpart of the nested category list. It has no
 * title field, so a screen shows an article by its category and subcategory names.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the knowledge list of one category (safeeducation/app/security/knowledge/display):
 * one DataBean per article, named by its category and subcategory.
 */
public class SafetyKnowledgeMoreListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The article id. It is an int, like the article id in the nested category list.
         */
        private int id;
        private String fatherNode;
        private String subclassificationName;
        private String coverPicture;
        /** Epoch seconds. */
        private long releaseTime;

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

        public String getSubclassificationName() {
            return subclassificationName;
        }

        public void setSubclassificationName(String subclassificationName) {
            this.subclassificationName = subclassificationName;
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
