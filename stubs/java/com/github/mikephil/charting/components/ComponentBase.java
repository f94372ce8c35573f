/*
 * Stand-in for MPAndroidChart 3.0.x (ComponentBase): the on/off switch every chart component has.
 * Kotlin reads it both as `isEnabled` and as `enabled`, hence the two getters.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
