/*
 * Carries a patrol record: its own fields plus one patrolRecordChecksList entry per checked item.
 * Every value is a String, so ids, times and statuses travel as text in whatever form the caller
 * puts in. The getter and setter pairs follow the JavaBean pattern, so a bean-based JSON mapper
 * uses names such as actualPatrolTime as keys, and renaming an accessor changes the key.
 */
package com.jaldatec.medical.bean;

import java.util.List;

/**
 * Body of a patrol record submit (safe/manage/patrol/record/operate).
 */
public class RecordChecksBean {
    private String id;
    private String takePhotosRetained;
    private String actualPatrolTime;
    private String searchPositioning;
    private String patrolNote;
    /**
     * Null unless set; the class creates no empty list, so readers must check before iterating.
     */
    private List<patrolRecordChecksList> patrolRecordChecksList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTakePhotosRetained() {
        return takePhotosRetained;
    }

    public void setTakePhotosRetained(String takePhotosRetained) {
        this.takePhotosRetained = takePhotosRetained;
    }

    public String getActualPatrolTime() {
        return actualPatrolTime;
    }

    public void setActualPatrolTime(String actualPatrolTime) {
        this.actualPatrolTime = actualPatrolTime;
    }

    public String getSearchPositioning() {
        return searchPositioning;
    }

    public void setSearchPositioning(String searchPositioning) {
        this.searchPositioning = searchPositioning;
    }

    public String getPatrolNote() {
        return patrolNote;
    }

    public void setPatrolNote(String patrolNote) {
        this.patrolNote = patrolNote;
    }

    public List<patrolRecordChecksList> getPatrolRecordChecksList() {
        return patrolRecordChecksList;
    }

    public void setPatrolRecordChecksList(List<patrolRecordChecksList> patrolRecordChecksList) {
        this.patrolRecordChecksList = patrolRecordChecksList;
    }

    /** One checked item of the record. */
    public static class patrolRecordChecksList {
        /**
         * Each checked item carries its own checksId and patrolRecordId. Nothing here ties
         * patrolRecordId to the outer id.
         */
        private String checksId;
        private String patrolRecordId;
        /**
         * Kept as text; the class does not check its values.
         */
        private String status;

        public String getChecksId() {
            return checksId;
        }

        public void setChecksId(String checksId) {
            this.checksId = checksId;
        }

        public String getPatrolRecordId() {
            return patrolRecordId;
        }

        public void setPatrolRecordId(String patrolRecordId) {
            this.patrolRecordId = patrolRecordId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
