// Stand-in for the chart renderer the app carried: one pie slice value with its label (the icon is not drawn).
package com.finance.emi.calculate.modules.emi_module.ui.graphs.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label, Drawable icon) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
