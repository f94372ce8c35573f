/*
 * Describes one patrol point in the task list, and TaskListAdapter shows only its name and
 * address. It also carries the check items, the point's latitude and longitude as separate
 * strings, its ids, and a verification flag stored as an int.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.modee;

import com.dalrania.securityenterprise.model.BaseBean;

public class XunchaBean extends BaseBean {
    //巡更项
    private String checkItem;
    //巡更点ID
    private int safeId;
    //巡查地点
    private String patrolAddress;
    //巡更地点纬度
    private String latitude;
    //巡更地点经度
    private String longitude;
    //巡更名称
    private String patrolName;
    //巡更地点ID
    private String patrolId;
    //是否已认证
    private int isCheckTarget;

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

    public String getPatrolAddress() {
        return patrolAddress;
    }

    public void setPatrolAddress(String patrolAddress) {
        this.patrolAddress = patrolAddress;
    }

    /**
     * Latitude and longitude are two strings here, whereas DingweiBean and PostXunchaBean each
     * hold one combined coordinate string.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPatrolName() {
        return patrolName;
    }

    public void setPatrolName(String patrolName) {
        this.patrolName = patrolName;
    }

    public String getPatrolId() {
        return patrolId;
    }

    public void setPatrolId(String patrolId) {
        this.patrolId = patrolId;
    }

    /**
     * isCheckTarget is an int, not a boolean, and the bean puts no limit on its values.
     */
    public int getIsCheckTarget() {
        return isCheckTarget;
    }

    public void setIsCheckTarget(int isCheckTarget) {
        this.isCheckTarget = isCheckTarget;
    }
}
