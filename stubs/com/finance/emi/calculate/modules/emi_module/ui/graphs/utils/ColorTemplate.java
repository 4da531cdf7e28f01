// Stand-in for the chart renderer the app carried: its colour palette, here the colours the statistics lines use for principal, interest, fees and prepayment.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(106, 150, 31), Color.rgb(255, 102, 0), Color.rgb(193, 37, 82), Color.rgb(245, 199, 0)
    };
}
