package com.jaldatec.medical.EvenBus;

/**
 * EventBus message of the all-functions screen: add (type 1) or remove (type 2) the function ids
 * from my functions.
 */
public class EvenMyApp {
    private String ids;
    private int type;

    public EvenMyApp(String ids, int type) {
        this.ids = ids;
        this.type = type;
    }

    public String getIds() {
        return ids;
    }

    public int getType() {
        return type;
    }
}
