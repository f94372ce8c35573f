/*
 * Holds one positioning place as listed in DingweiTopBean.records, and PatrolListAdapter displays
 * only its placeName. Latitude and longitude share one string field instead of two numbers, the
 * place id is a string targetingId, and the school id is an int.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.modee;

import com.dalrania.securityenterprise.model.BaseBean;

public class DingweiBean extends BaseBean {
    //经纬度
    private String saLatitudeLongitude;
    //地点名称
    private String placeName;
    //室内室外
    private int saInOutDoor;
    //校园ID
    private int schoolId;
    //状态
    private int status;
    //定位id
    private String targetingId;

    public String getTargetingId() {
        return targetingId;
    }

    public void setTargetingId(String targetingId) {
        this.targetingId = targetingId;
    }

    /**
     * Returns the combined coordinate string as stored, with no parsing into numbers here.
     */
    public String getSaLatitudeLongitude() {
        return saLatitudeLongitude;
    }

    public void setSaLatitudeLongitude(String saLatitudeLongitude) {
        this.saLatitudeLongitude = saLatitudeLongitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public int getSaInOutDoor() {
        return saInOutDoor;
    }

    public void setSaInOutDoor(int saInOutDoor) {
        this.saInOutDoor = saInOutDoor;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
