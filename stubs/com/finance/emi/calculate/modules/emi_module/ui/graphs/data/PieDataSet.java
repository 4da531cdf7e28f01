// Stand-in for the chart renderer the app carried: the pie's slices, colours and selection shift.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.data;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores entries, colours and selection shift; the label, slice space and icon settings are
 * dropped.
 */
public class PieDataSet {

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<Integer>();
    private float selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setDrawIcons(boolean drawIcons) {
    }

    public void setSliceSpace(float sliceSpace) {
    }

    public void setIconsOffset(MPPointF offset) {
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
