/*
 * Gathers the data of one patrol report, which mixes string ids with int ids and keeps the
 * coordinates as one combined string. The getters and setters only store and return values, and
 * nothing checks the fields against each other.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.modee;

import com.dalrania.securityenterprise.model.BaseBean;

public class PostXunchaBean extends BaseBean {
    private String patrolImage;
    private String patrolId;
    //巡更经纬度
    private String patrolLongitudeLatitude;
    //巡更时间，上报时间戳
    private long patrolTime;
    //评语
    private String patrolRemark;
    //巡查项
    private String checkItem;
    //巡查点ID
    private int safeId;
    //执行人ID
    private int userId;

    public String getPatrolImage() {
        return patrolImage;
    }

    public void setPatrolImage(String patrolImage) {
        this.patrolImage = patrolImage;
    }

    /**
     * patrolId and safeId have the same types as the matching fields in XunchaBean (String and
     * int), so values read there can be set here without conversion.
     */
    public String getPatrolId() {
        return patrolId;
    }

    public void setPatrolId(String patrolId) {
        this.patrolId = patrolId;
    }

    public String getPatrolLongitudeLatitude() {
        return patrolLongitudeLatitude;
    }

    public void setPatrolLongitudeLatitude(String patrolLongitudeLatitude) {
        this.patrolLongitudeLatitude = patrolLongitudeLatitude;
    }

    /**
     * patrolTime is a long, unlike the int start and end times in XunchaTaskBean, so it is not
     * limited to the int range.
     */
    public long getPatrolTime() {
        return patrolTime;
    }

    public void setPatrolTime(long patrolTime) {
        this.patrolTime = patrolTime;
    }

    public String getPatrolRemark() {
        return patrolRemark;
    }

    public void setPatrolRemark(String patrolRemark) {
        this.patrolRemark = patrolRemark;
    }

    public String getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(String checkItem) {
        this.checkItem = checkItem;
    }

    public int getSafeId() {
        return safeId;
    }

    public void setSafeId(int safeId) {
        this.safeId = safeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
