package com.dalrania.securityenterprise.ui.home.mode;

import java.util.List;

/**
 * A department of the organisation chart with its members (puser); also the row of the medical
 * OrganizationBean. depart is the client's folded flag.
 */
public class DepartmentBean {
    private String departmentName;
    private int totalPeople;
    private List<DepartmentUserBean> puser;
    private boolean depart;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(int totalPeople) {
        this.totalPeople = totalPeople;
    }

    public List<DepartmentUserBean> getPuser() {
        return puser;
    }

    public void setPuser(List<DepartmentUserBean> puser) {
        this.puser = puser;
    }

    public boolean isDepart() {
        return depart;
    }

    public void setDepart(boolean depart) {
        this.depart = depart;
    }
}
