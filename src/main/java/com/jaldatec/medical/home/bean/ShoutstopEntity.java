package com.jaldatec.medical.home.bean;

/**
 * Answer of a push-to-talk stop (safe/iot/voice/real/paly/stop); nothing of it is read.
 */
public class ShoutstopEntity {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
