/*
 * Holds the user's fields with getters and setters and no logic. DBManager writes each field to a
 * column of the same name and reads each one back into a new bean.
 */
package com.dalrania.securityenterprise.model;

/**
 * The logged-in user as the login answers it; stored by DBManager.
 */
public class UserBean {
    /**
     * DBManager uses this as the primary key, so two beans with the same userId overwrite each
     * other there.
     */
    private int userId;
    /**
     * Stored as TEXT; it comes back as null if it was saved as null.
     */
    private String token;
    private String loginId;
    private int schoolId;
    /**
     * Kept as a double and stored as REAL, so the value comes back from the table unchanged rather
     * than cut to an int.
     */
    private double eduBuresuType;
    private double logisticsId;
    private String userName;
    private String userPhone;
    private int roleId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public double getEduBuresuType() {
        return eduBuresuType;
    }

    public void setEduBuresuType(double eduBuresuType) {
        this.eduBuresuType = eduBuresuType;
    }

    public double getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(double logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
