package com.jaldatec.medical.EvenBus;

/**
 * Row count of a hazard list (type 0 new reports, 11 my pending ones) for the host's tab labels.
 */
public class EvenNum {
    private final int type;
    private final int nums;

    public EvenNum(int type, int nums) {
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
