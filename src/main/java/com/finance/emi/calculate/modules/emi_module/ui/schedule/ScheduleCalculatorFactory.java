/*
 * Returns a new ScheduleCalculatorImpl on each call, so callers share no calculator state.
 */
package com.finance.emi.calculate.modules.emi_module.ui.schedule;

public class ScheduleCalculatorFactory {
    public static ScheduleCalculator create() {
        return new ScheduleCalculatorImpl();
    }
}
