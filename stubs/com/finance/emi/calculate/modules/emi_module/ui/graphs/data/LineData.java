// Stand-in for the chart renderer the app carried: the line chart's data sets (values are read afresh at each draw).
package com.finance.emi.calculate.modules.emi_module.ui.graphs.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public void setValueTextColor(int valueTextColor) {
    }

    public void setValueTextSize(float valueTextSize) {
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void notifyDataChanged() {
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
