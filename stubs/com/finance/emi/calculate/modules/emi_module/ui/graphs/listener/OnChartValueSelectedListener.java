// Stand-in for the chart renderer the app carried: the value-selected listener the app sets; the pie takes no taps, so it is never called.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.listener;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.Entry;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
