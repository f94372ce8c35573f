package com.jaldatec.medical.home.bean;

import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;

import java.util.List;

/**
 * Answer of hazard/management/hidden/danger/display: the reports in data (one HiddenBean each).
 */
public class NewReportBean {
    private List<HiddenBean> data;

    public List<HiddenBean> getData() {
        return data;
    }

    public void setData(List<HiddenBean> data) {
        this.data = data;
    }
}
