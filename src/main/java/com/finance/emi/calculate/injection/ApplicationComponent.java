package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import android.app.Application;

import com.finance.emi.calculate.FinancialCalculatorApplication;

public interface ApplicationComponent extends AndroidInjector<DaggerApplication> {
    /**
     * The application must be supplied before build(); the application's applicationInjector()
     * uses this builder.
     */
    interface Builder {
        Builder application(Application application);
        ApplicationComponent build();
    }

    /**
     * Called from the application's applicationInjector() to fill its settings field.
     */
    void inject(FinancialCalculatorApplication application);
}
