// Stand-in for the chart renderer the app carried: legend settings, accepted; the charts draw no legend.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.components;

/**
 * Each enum has one constant, unlike the chart library, whose legend enums offer several choices.
 */
public class Legend {

    public void setForm(LegendForm form) {
    }

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int textColor) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public enum LegendForm {
        LINE
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }
}
