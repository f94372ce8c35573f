/*
 * Stand-in for MPAndroidChart 3.0.x (Description): the chart's description component. The app only
 * switches it off; this stand-in keeps the switch and draws no description.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
