/*
 * Stand-in for cretin ScanCode (ScanConfig): the scanner options, chained. The stand-in scanner has
 * no camera, so only needRing has an effect (a beep when a code is confirmed).
 */
package com.cretin.tools.scancode.config;

import java.io.Serializable;

public class ScanConfig implements Serializable {

    private boolean needRing;

    public ScanConfig setShowFlashlight(boolean showFlashlight) {
        return this;
    }

    public ScanConfig setShowGalary(boolean showGalary) {
        return this;
    }

    public ScanConfig setNeedRing(boolean needRing) {
        this.needRing = needRing;
        return this;
    }

    public boolean isNeedRing() {
        return needRing;
    }
}
