/*
 * Holds one page of drill plans. data wraps list, and each ListBean gives a plan id, its title,
 * and the directName and viceDirectName texts, which is what a plan row shows.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the drill plans of a school, one page (safe/iot/drill/plans).
 */
public class PlanBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * list is only the current page; another page arrives as a new PlanBean, since nothing
         * here accumulates pages.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * An absent id reads as 0, because the field is a primitive int.
             */
            private int id;
            private String title;
            private String directName;
            private String viceDirectName;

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

            public String getDirectName() {
                return directName;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public String getViceDirectName() {
                return viceDirectName;
            }

            public void setViceDirectName(String viceDirectName) {
                this.viceDirectName = viceDirectName;
            }
        }
    }
}
