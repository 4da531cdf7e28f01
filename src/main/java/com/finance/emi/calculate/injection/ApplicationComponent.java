package com.finance.emi.calculate.injection;

import a.a.b_2;
import a.a.c_2;

import android.app.Application;

import com.finance.emi.calculate.FinancialCalculatorApplication;

public interface ApplicationComponent extends b_2<c_2> {
    /**
     * The application must be supplied before build(); the application's a() method uses this
     * builder.
     */
    interface Builder {
        Builder application(Application application);
        ApplicationComponent build();
    }

    /**
     * Called from the application's a() method to fill its settings field.
     */
    void inject(FinancialCalculatorApplication application);
}
