package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): a chart
 * renderer no registry here serves, so a plain stand-in. The app only turns it off, and the stand-in
 * has no text to draw for it.
 */
public class Description extends ComponentBase {
}
