// Stand-in for the chart renderer the app carried: its percent value formatter; this renderer draws no value labels.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.formatter;

public class PercentFormatter {
}
