// Stand-in for the chart renderer the app carried: the pie's data set (value labels are not drawn).
package com.finance.emi.calculate.modules.emi_module.ui.graphs.data;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.formatter.PercentFormatter;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
    }

    public void setValueTextSize(float valueTextSize) {
    }

    public void setValueTextColor(int valueTextColor) {
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
