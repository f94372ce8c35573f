/*
 * Represents one supervision task row for XunchaAdapter. supervisorsStatus picks the label and
 * color, the start and end times go through DataFormatUtil for display, and targetedContent is the
 * title. inspectionNotes, recordId, targetingId and placeName are carried but not shown by that
 * adapter.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.modee;

import com.dalrania.securityenterprise.model.BaseBean;

public class XunchaTaskBean extends BaseBean {
    //巡更备注内容
    private String inspectionNotes;
    //巡更点记录ID
    private int recordId;
    //任务状态，0：待巡查；1：已巡查；2：已过期
    private int supervisorsStatus;
    //督导任务ID
    private int targetingId;
    //开始时间
    private int startTime;
    //结束时间
    private int endTime;
    //督导内容
    private String targetedContent;
    //巡更点名称
    private String placeName;

    public String getInspectionNotes() {
        return inspectionNotes;
    }

    public void setInspectionNotes(String inspectionNotes) {
        this.inspectionNotes = inspectionNotes;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * XunchaAdapter has labels only for 0, 1 and 2, but this field accepts any int.
     */
    public int getSupervisorsStatus() {
        return supervisorsStatus;
    }

    public void setSupervisorsStatus(int supervisorsStatus) {
        this.supervisorsStatus = supervisorsStatus;
    }

    /**
     * targetingId is an int here but a String in DingweiBean, so moving a value between them needs
     * a conversion.
     */
    public int getTargetingId() {
        return targetingId;
    }

    public void setTargetingId(int targetingId) {
        this.targetingId = targetingId;
    }

    /**
     * The times are ints, so any timestamp they hold must fit the int range;
     * DataFormatUtil.getDateJJToString turns them into text.
     */
    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getTargetedContent() {
        return targetedContent;
    }

    public void setTargetedContent(String targetedContent) {
        this.targetedContent = targetedContent;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
