package com.dalrania.securityenterprise.ui.home.activity.positioning.modee;

import com.dalrania.securityenterprise.model.BaseBean;

/**
 * One check item of a patrol point (the checkItem JSON of XunchaBean, sent back with the record):
 * state 0 normal, 1 abnormal.
 */
public class CheckItemBean extends BaseBean {
    private int itemId;
    private String item;
    private int state;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
