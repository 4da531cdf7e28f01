package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.receiver.AppAlarmReceiver;

/**
 * Injector type for AppAlarmReceiver, the receiver the daily alarm broadcasts to.
 */
public abstract class AppAlarmReceiverSubcomponent {
    public interface Injector extends b_2<AppAlarmReceiver> {
        public abstract static class Builder extends b_2.a_2<AppAlarmReceiver> {
        }
    }
}
