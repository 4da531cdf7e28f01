/*
 * Declares the calculator contract and the menu resource lookups. Each compute method takes a
 * principal, a rate, a term and a start date, and returns a LoanSchedule. The list getters return
 * Integer ids, except getTitles, which needs a Context to produce strings. Callers choose the term
 * parameters per method, because the term inputs differ from one method to the next.
 */
package com.finance.emi.calculate.financial.calculator.menu;

import android.content.Context;

import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;

import java.util.List;

public interface CalculatorFactory {
    /**
     * This is the only compute method that takes a Context and four free-text description
     * arguments, and it has no payment-count parameter.
     */
    LoanSchedule computeSwp(Context context, double principal, double rate, int years, int months,
                                long startDate,
                                String description, String desc2, String desc3, String desc4);

    /**
     * Only this method names its rate monthly, and computeRecurringDeposit names its rate annual.
     * Check which scale each implementation expects before passing a rate.
     */
    LoanSchedule computeFixedDeposit(double principal, double monthlyRate, int years, int months,
                            int paymentPeriod,
                            int totalPayments, long startDate);

    LoanSchedule computeSimpleCompoundInterest(double principal, double rate, int years, int months,
                                    int totalPayments,
                                    long startDate);

    /**
     * The term is given in whole years only, since there is no months or payment-count parameter.
     */
    LoanSchedule computeRecurringDeposit(double principal, double annualRate, int years,
                                     long startDate);

    LoanSchedule computeSip(double principal, double rate, int years, int months,
                                   int totalPayments,
                                   long startDate);

    LoanSchedule computePpf(double principal, double rate, int years, int months,
                                  long startDate);

    List<Integer> getIconIds();

    List<Integer> getOptionIconIds();

    List<Integer> getOptionTitleIds();

    List<Integer> getSectionIconIds();

    List<Integer> getSectionTitleIds();

    List<Integer> getTitleIds();

    /**
     * This is the only getter that takes a Context, because it returns text rather than ids.
     */
    List<String> getTitles(Context context);
}
