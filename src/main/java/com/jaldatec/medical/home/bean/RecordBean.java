/*
 * Carries the patrol task list: the root holds a list of DataBean tasks, each with a site, a
 * status code and a patrol window as two longs. Only DataBean implements Serializable, so a single
 * task can be serialized on its own. Every field of DataBean is a primitive or a String, so it
 * serializes without extra code. The root RecordBean is not Serializable.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of my patrol tasks at a checkpoint (safe/manage/patrol/record/me). DataBean is one task;
 * the other root's screens read the same DataBean.
 */
public class RecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field changes that id and breaks reading tasks that were serialized
     * before the change.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String regionalPatrolSite;
        /** 0 to patrol, 1 patrolled, 2 missed. */
        private int status;
        /**
         * The start and end of the window are stored as longs, and their unit is not fixed here.
         * Either one is 0 when the answer omits it.
         */
        private long startPatrolTime;
        private long endPatrolTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRegionalPatrolSite() {
            return regionalPatrolSite;
        }

        public void setRegionalPatrolSite(String regionalPatrolSite) {
            this.regionalPatrolSite = regionalPatrolSite;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getStartPatrolTime() {
            return startPatrolTime;
        }

        public void setStartPatrolTime(long startPatrolTime) {
            this.startPatrolTime = startPatrolTime;
        }

        public long getEndPatrolTime() {
            return endPatrolTime;
        }

        public void setEndPatrolTime(long endPatrolTime) {
            this.endPatrolTime = endPatrolTime;
        }
    }
}
