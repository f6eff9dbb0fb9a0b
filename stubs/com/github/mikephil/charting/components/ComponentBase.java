package com.github.mikephil.charting.components;

/**
 * Stand-in for an MPAndroidChart component (description, axis): whether it is enabled.
 */
public class ComponentBase {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
