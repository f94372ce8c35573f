package com.jaldatec.medical.EvenBus;

/**
 * Tells the hazard lists to reload (after a report was added or handled); type and nums say what
 * changed.
 */
public class Evenrefresh {
    private final int type;
    private final int nums;

    public Evenrefresh(int type, int nums) {
        this.type = type;
        this.nums = nums;
    }

    public int getType() {
        return type;
    }

    public int getNums() {
        return nums;
    }
}
