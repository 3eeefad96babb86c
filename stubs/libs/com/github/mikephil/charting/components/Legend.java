package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): a chart renderer no
 * registry here serves, so a plain stand-in. Drawn as one row below the chart, centred, a short line
 * in each series' colour before its label: the one look the app asks for, so the form, spacing and
 * placement setters are accepted as they are.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        LINE
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }

    public void setFormLineWidth(float width) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setFormToTextSpace(float space) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
