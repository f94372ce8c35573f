/*
 * Holds only a canteen's name, read and written through its getter and setter; it is null until
 * set.
 */
package com.dalrania.securityenterprise.ui.home.mode;

/**
 * A canteen of the school.
 */
public class CanteenListBean {
    private String diningRoomName;

    public String getDiningRoomName() {
        return diningRoomName;
    }

    public void setDiningRoomName(String diningRoomName) {
        this.diningRoomName = diningRoomName;
    }
}
