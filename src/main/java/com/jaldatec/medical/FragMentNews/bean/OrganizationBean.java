package com.jaldatec.medical.FragMentNews.bean;

import com.dalrania.securityenterprise.ui.home.mode.DepartmentBean;

import java.util.List;

/**
 * Answer of message/organization/structure/display (and of the interviewee list): the departments.
 */
public class OrganizationBean {
    private List<DepartmentBean> data;

    public List<DepartmentBean> getData() {
        return data;
    }

    public void setData(List<DepartmentBean> data) {
        this.data = data;
    }
}
