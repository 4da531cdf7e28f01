// Stand-in for the chart renderer the app carried: a selected value, named by the app's value-selected listener.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.highlight;

public class Highlight {
}
