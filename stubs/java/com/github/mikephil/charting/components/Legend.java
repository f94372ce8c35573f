/*
 * Stand-in for MPAndroidChart 3.0.x (Legend): the chart's legend component. The app only switches
 * it off; this stand-in keeps the switch and draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
