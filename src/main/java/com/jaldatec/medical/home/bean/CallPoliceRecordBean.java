package com.jaldatec.medical.home.bean;

import com.dalrania.securityenterprise.ui.home.mode.AlarmBean;

import java.util.List;

/**
 * Answer of the alarm records list (security/things/view/alarm/records). DataBean is the other
 * root's AlarmBean, the one record both roots show.
 */
public class CallPoliceRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends AlarmBean {
    }
}
