package com.dalrania.securityenterprise.ui.home.mode;

import com.dalrania.securityenterprise.model.BaseBean;

/**
 * One one-key alarm record (alarm records list): who raised it and when, in epoch seconds. The
 * other root's CallPoliceRecordBean.DataBean is this same record.
 */
public class AlarmBean extends BaseBean {
    private String userName;
    private long alarmStartTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getAlarmStartTime() {
        return alarmStartTime;
    }

    public void setAlarmStartTime(long alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }
}
