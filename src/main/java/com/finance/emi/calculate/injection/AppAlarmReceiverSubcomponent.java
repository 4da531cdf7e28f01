/*
 * Holds only a Builder that is an AndroidInjector for the AppAlarmReceiver broadcast receiver,
 * plus a nested abstract BuilderBase extending AndroidInjector.Builder for it.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.receiver.AppAlarmReceiver;

public abstract class AppAlarmReceiverSubcomponent {
    public interface Builder extends AndroidInjector<AppAlarmReceiver> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<AppAlarmReceiver> {
        }
    }
}
