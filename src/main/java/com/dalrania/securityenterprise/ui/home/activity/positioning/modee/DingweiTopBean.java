/*
 * Wraps the DingweiBean places under a records field, and the getter and setter return and store
 * that same list reference.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.modee;

import com.dalrania.securityenterprise.model.BaseBean;

import java.util.List;

public class DingweiTopBean extends BaseBean {
    private List<DingweiBean> records;

    public List<DingweiBean> getRecords() {
        return records;
    }

    public void setRecords(List<DingweiBean> records) {
        this.records = records;
    }
}
