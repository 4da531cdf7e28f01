/*
 * Builds a month-by-month loan amortization schedule that takes in lump-sum repayments, recurring
 * charges, a repayment holiday, interest-saver deposits and rate changes. calculateSchedule stores
 * its inputs in fields and creates a table of empty monthly slots. Each apply step then writes its
 * adjustment into the slots, and generateRows walks the slots in order, computing interest,
 * principal and balance and collecting each slot it visits into result. The hasMoratorium flag set
 * by the apply steps tells generateRows to recompute the EMI on the remaining balance and term.
 * All working state lives in instance fields that each call overwrites, so one instance runs one
 * calculation at a time.
 */
package com.finance.emi.calculate.modules.emi_module.ui.schedule;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestChange;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestSaver;
import com.finance.emi.calculate.modules.emi_module.ui.models.LoanCalculationState;
import com.finance.emi.calculate.modules.emi_module.ui.models.Moratorium;
import com.finance.emi.calculate.modules.emi_module.ui.models.Repayment;

import java.util.ArrayList;
import java.util.Calendar;

class ScheduleCalculatorImpl implements ScheduleCalculator {

    /**
     * These are the inputs of the current calculateSchedule call, overwritten on every call; the
     * list fields may be null.
     */
    private long startDate;
    private double principal;
    private double termYears;
    private double rate;
    private ArrayList<FeesCharges> recurringCharges;
    private ArrayList<InterestChange> rateChanges;
    private ArrayList<InterestSaver> interestSavers;
    private ArrayList<Repayment> lumpSums;
    private ArrayList<Moratorium> holidays;

    /**
     * schedule holds every slot of the table, while result holds only the slots generateRows
     * reached before the balance hit zero, as the same objects.
     */
    private ArrayList<LoanCalculationState> schedule;
    private ArrayList<LoanCalculationState> result;

    /**
     * loop through months & calculate loan amount balance
     */
    private void buildSchedule() {
        // Reads the slots as the apply steps left them, so it runs only after all of them.
        generateRows();
    }

    /**
     * The table has twice the term in months, e.g. 120 slots for 5 years, so holidays or rate
     * rises can run past the nominal term. Slot fields are reused: balloon holds lump sums,
     * fees charges hold charges, and interest saver balance holds the saver deposits.
     */
    private ArrayList<LoanCalculationState> createEmptySchedule() {
        ArrayList<LoanCalculationState> schedule = new ArrayList<>();
        // Kept as a double, so a fractional term works: 1.3 years gives 31.2, and the loop makes
        // 32 slots because i runs while below 31.2.
        double numOfMonths = termYears * 2 * 12;
        for (int i = 0; i < numOfMonths; i++) {
            LoanCalculationState state = new LoanCalculationState();
            // Every slot starts at the base rate, and applyRateChanges overwrites it from each
            // change month on.
            state.setInterestRate(rate);
            state.setFeesCharges(0);
            state.setBalloonAmount(0);
            schedule.add(state);
        }
        return schedule;
    }

    private void applyLumpSums() {
        // Lump-sum months are 1-based, so month 1 lands in slot 0, and several lump sums in one
        // month add together.
        if (lumpSums != null && lumpSums.size() > 0) {
            for (Repayment lumpSum : lumpSums) {
                int month = (int) lumpSum.getMonth();
                if ((month > 0) && (month <= schedule.size())) {
                    double additionalPayment = lumpSum.getRepaymentAmount();
                    String mode = lumpSum.getRepaymentMode();

                    // Mode strings compare case-insensitively, and an unrecognised mode adds
                    // nothing.
                    if (mode.equalsIgnoreCase("one_time")) {
                        LoanCalculationState state = schedule.get(month - 1);
                        double value = state.getBalloonAmount();
                        state.setBalloonAmount(value + additionalPayment);

                        // Effect 1 flags the following slot so that generateRows recomputes the
                        // EMI on the reduced balance; any other value clears the flag there, so
                        // the EMI stays the same and the balance reaches zero sooner.
                        int effect = lumpSum.getEffectOfRepayment();
                        // The last slot has no following slot to flag.
                        if (month < schedule.size()) {
                            LoanCalculationState nextState = schedule.get(month);
                            if (effect == 1) {
                                nextState.setHasMoratorium(true);
                            } else {
                                nextState.setHasMoratorium(false);
                            }
                        }
                    } else if (mode.equalsIgnoreCase("monthly")) {
                        // The do-while writes the starting month at least once, and repeats stop
                        // once the month passes size-1.
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getBalloonAmount();
                            state.setBalloonAmount(value + additionalPayment);

                            int effect = lumpSum.getEffectOfRepayment();
                            if (month < schedule.size()) {
                                LoanCalculationState nextState = schedule.get(month);
                                if (effect == 1) {
                                    nextState.setHasMoratorium(true);
                                } else {
                                    nextState.setHasMoratorium(false);
                                }
                            }
                            month++;
                        }
                        while (month <= (schedule.size() - 1));

                    } else if (mode.equalsIgnoreCase("bi_monthly")) {
                        // This loop matches the monthly one but steps by 2, so a start at month 1
                        // writes months 1, 3, 5 and on.
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getBalloonAmount();
                            state.setBalloonAmount(value + additionalPayment);

                            int effect = lumpSum.getEffectOfRepayment();
                            if (month < schedule.size()) {
                                LoanCalculationState nextState = schedule.get(month);
                                if (effect == 1) {
                                    nextState.setHasMoratorium(true);
                                } else {
                                    nextState.setHasMoratorium(false);
                                }
                            }
                            month += 2;
                        }
                        while (month <= (schedule.size() - 1));

                    } else if (mode.equalsIgnoreCase("quarterly")) {
                        // Steps by 3: a start at month 2 in a 120-slot table writes months 2, 5, 8
                        // and on up to 119, since 122 fails the size-1 test.
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getBalloonAmount();
                            state.setBalloonAmount(value + additionalPayment);

                            int effect = lumpSum.getEffectOfRepayment();
                            if (month < schedule.size()) {
                                LoanCalculationState nextState = schedule.get(month);
                                if (effect == 1) {
                                    nextState.setHasMoratorium(true);
                                } else {
                                    nextState.setHasMoratorium(false);
                                }
                            }
                            month += 3;
                        }
                        while (month <= (schedule.size() - 1));

                    } else if (mode.equalsIgnoreCase("half_yearly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getBalloonAmount();
                            state.setBalloonAmount(value + additionalPayment);

                            int effect = lumpSum.getEffectOfRepayment();
                            if (month < schedule.size()) {
                                LoanCalculationState nextState = schedule.get(month);
                                if (effect == 1) {
                                    nextState.setHasMoratorium(true);
                                } else {
                                    nextState.setHasMoratorium(false);
                                }
                            }
                            month += 6;
                        }
                        while (month <= (schedule.size() - 1));

                    } else if (mode.equalsIgnoreCase("yearly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getBalloonAmount();
                            state.setBalloonAmount(value + additionalPayment);

                            int effect = lumpSum.getEffectOfRepayment();
                            if (month < schedule.size()) {
                                LoanCalculationState nextState = schedule.get(month);
                                if (effect == 1) {
                                    nextState.setHasMoratorium(true);
                                } else {
                                    nextState.setHasMoratorium(false);
                                }
                            }
                            month += 12;
                        }
                        while (month <= (schedule.size() - 1));

                    } else if (mode.equalsIgnoreCase("thrice_yearly")) {
                        // thrice_yearly steps by 4 months, which gives three payments a year.
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getBalloonAmount();
                            state.setBalloonAmount(value + additionalPayment);

                            int effect = lumpSum.getEffectOfRepayment();
                            if (month < schedule.size()) {
                                LoanCalculationState nextState = schedule.get(month);
                                if (effect == 1) {
                                    nextState.setHasMoratorium(true);
                                } else {
                                    nextState.setHasMoratorium(false);
                                }
                            }
                            month += 4;
                        }
                        while (month <= (schedule.size() - 1));
                    }
                }
            }
        }
    }

    private void applyRecurringCharges() {
        if (recurringCharges != null && recurringCharges.size() > 0) {
            for (FeesCharges recurringCharge : recurringCharges) {
                // The start month is 1-based, as it is for lump sums.
                int month = (int) recurringCharge.getStartingMonth();
                // Charges accept start months only up to size-1, while lump sums and saver deposits
                // also accept size.
                if ((month > 0) && (month <= schedule.size() - 1)) {
                    double additionalPayment = recurringCharge.getAmount();
                    String mode = recurringCharge.getType();

                    // Fees land in the slot's feesCharges field; the balance arithmetic in
                    // generateRows does not read that field, so fees never change the computed
                    // balances.
                    if (mode.equalsIgnoreCase("one_time")) {
                        LoanCalculationState state = schedule.get(month - 1);
                        double value = state.getFeesCharges();
                        state.setFeesCharges(value + additionalPayment);
                    } else if (mode.equalsIgnoreCase("monthly")) {
                        // The stepping matches the lump sums: monthly first, then steps of 2, 3,
                        // 6, 12 and 4 for the modes below.
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getFeesCharges();
                            state.setFeesCharges(value + additionalPayment);
                            month++;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("bi_monthly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getFeesCharges();
                            state.setFeesCharges(value + additionalPayment);
                            month += 2;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("quarterly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getFeesCharges();
                            state.setFeesCharges(value + additionalPayment);
                            month += 3;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("half_yearly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getFeesCharges();
                            state.setFeesCharges(value + additionalPayment);
                            month += 6;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("yearly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getFeesCharges();
                            state.setFeesCharges(value + additionalPayment);
                            month += 12;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("thrice_yearly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getFeesCharges();
                            state.setFeesCharges(value + additionalPayment);
                            month += 4;
                        }
                        while (month <= (schedule.size() - 1));
                    }
                }
            }
        }
    }

    private void applyHolidays() {
        if (holidays != null && holidays.size() > 0) {

            // Only the first moratorium in the list is used.
            Moratorium moratorium = holidays.get(0);

            if (moratorium != null) {
                double duration = moratorium.getMoratoriumPeriodMonth(); //duration of moratorium
                // Slots 0 to duration-1 become holiday months, so a holiday always starts at the
                // first month: prepaymentEnabled marks the holiday for generateRows, and emiFixed
                // records whether interest is paid during it. The duration must not exceed the
                // slot count, since get(i) throws beyond it.
                for (int i = 0; i < duration; i++) {
                    LoanCalculationState state = schedule.get(i);
                    state.setPrepaymentEnabled(true);
                    state.setEmiFixed(moratorium.isInterestPayment());
                }
                // The slot right after the holiday is flagged so that generateRows computes a
                // fresh EMI there; a 6-month holiday on a 5-year term recomputes at slot 6 over
                // (60 - 6) / 12 = 4.5 years.
                if (schedule.size() > duration) {
                    LoanCalculationState s = schedule.get((int) duration);
                    s.setHasMoratorium(true);
                }
            }
        }
    }

    /**
     * Each slot first collects the interest saver deposits made in that month.
     */
    private void applyInterestSavers() {
        if (interestSavers != null && interestSavers.size() > 0) {
            for (InterestSaver saver : interestSavers) {
                int month = (int) saver.getMonth();
                // The month is 1-based, and a negative amount lowers the running total built
                // below.
                if ((month > 0) && (month <= schedule.size())) {
                    double additionalPayment = saver.getInterestSaverAmount();
                    String mode = saver.getInterestSaverMode();

                    // The stepping matches the lump sums and charges: once, then steps of 1, 2, 3,
                    // 6, 12 and 4.
                    if (mode.equalsIgnoreCase("one_time")) {
                        LoanCalculationState state = schedule.get(month - 1);
                        double value = state.getInterestSaverBalance();
                        state.setInterestSaverBalance(value + additionalPayment);
                    } else if (mode.equalsIgnoreCase("monthly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getInterestSaverBalance();
                            state.setInterestSaverBalance(value + additionalPayment);
                            month++;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("bi_monthly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getInterestSaverBalance();
                            state.setInterestSaverBalance(value + additionalPayment);
                            month += 2;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("quarterly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getInterestSaverBalance();
                            state.setInterestSaverBalance(value + additionalPayment);
                            month += 3;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("half_yearly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getInterestSaverBalance();
                            state.setInterestSaverBalance(value + additionalPayment);
                            month += 6;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("yearly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getInterestSaverBalance();
                            state.setInterestSaverBalance(value + additionalPayment);
                            month += 12;
                        }
                        while (month <= (schedule.size() - 1));
                    } else if (mode.equalsIgnoreCase("thrice_yearly")) {
                        do {
                            LoanCalculationState state = schedule.get(month - 1);
                            double value = state.getInterestSaverBalance();
                            state.setInterestSaverBalance(value + additionalPayment);
                            month += 4;
                        }
                        while (month <= (schedule.size() - 1));
                    }
                }
            }

            // running total of the amounts, restarted whenever it drops to zero or below
            double lastPayment = 0;
            for (LoanCalculationState state : schedule) {
                double currentPayment = state.getInterestSaverBalance();
                // With 100 in slot 0, -30 in slot 3 and -80 in slot 5, the slots hold 100, 100,
                // 100, 70, 70 and 0, and a later deposit starts again from zero.
                if ((currentPayment + lastPayment) > 0) {
                    state.setInterestSaverBalance(lastPayment += currentPayment);
                } else {
                    state.setInterestSaverBalance(0);
                    lastPayment = 0;
                }
            }

        }
    }

    private void applyRateChanges() {
        if (rateChanges != null && rateChanges.size() > 0) {
            // Changes are read in list order, each running from its own month up to the next
            // entry's month, so the list must be sorted by ascending month, because a later entry
            // with an earlier month leaves an empty range. For example, 9% at month 13 and 10% at
            // month 25 over 5 years set slots 12 to 23 to 9% and slots 24 to 119 to 10%.
            for (int index = 0; index < rateChanges.size(); index++) {
                double newRate = rateChanges.get(index).getInterest();
                int effect = rateChanges.get(index).getEffectOfInterestChange();
                int startMonth = (int) (rateChanges.get(index).getMonth()) - 1;
                int endMonth;
                if (index == (rateChanges.size() - 1)) {
                    endMonth = -1; //until the end of the schedule
                } else {
                    endMonth = (int) (rateChanges.get(index + 1).getMonth()) - 1;
                }
                // An endMonth of -1 passes this check, and a change is skipped entirely when its
                // own start or the next change's start lies beyond the table.
                if ((startMonth < (termYears * 2 * 12)) && (endMonth < (termYears * 2 * 12))) {
                    if (endMonth == -1) {
                        endMonth = (int) (termYears * 2 * 12);
                    }
                    for (int monthIndex = (startMonth); monthIndex < endMonth; monthIndex++) {
                        LoanCalculationState state = schedule.get(monthIndex);
                        state.setInterestRate(newRate);
                        // Only the first slot of each range gets the effect flag: 1 recomputes the
                        // EMI at the new rate, while any other value keeps the old EMI, so only
                        // the split between interest and principal changes.
                        if (monthIndex == startMonth) {
                            if (effect == 1) {
                                state.setHasMoratorium(true);
                            } else {
                                state.setHasMoratorium(false);
                            }
                        }
                    }
                }
            }
        }
    }

    private void generateRows() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startDate);

        result = new ArrayList<>();

        double balance = principal;
        // Calendar.MONTH runs from 0 to 11, matching the MONTHS index and the month numbers the
        // adapters test.
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);

        int monthIndex = 0;
        double emi = 0;
        // The loop stops when the slots run out or the balance rounds to zero, meaning it drops
        // below 0.5, so result can be shorter than the table.
        while ((monthIndex < termYears * 2 * 12) && Math.round(balance) > 0) {
            LoanCalculationState state = schedule.get(monthIndex);
            if ((monthIndex == 0) || state.hasMoratorium()) {
                // The remaining term in years is the nominal term minus the elapsed months: 5
                // years at slot 24 gives (60 - 24) / 12 = 3 years. At other slots the EMI carries
                // over from the previous month.
                emi = EmiUtils.calculateEmi(Double.valueOf(balance), state.getInterestRate(), (termYears * 12 - monthIndex) / 12);
            }

            // Converts an annual percentage to a monthly fraction: 12% gives 0.01, so a balance of
            // 100000 accrues 1000 in a month.
            double m = state.getInterestRate() / 1200;
            double interestComponent = balance * m;
            double principalComponent;
            double newBalance;

            if (state.isPrepaymentEnabled()) {
                // Holiday interest is taken on the original principal, not on the current balance.
                interestComponent = principal * m;
                if (!state.isEmiFixed()) { // interest is added to the balance
                    // With 100000 at 12%, the balance grows by 1000 in each holiday month, while
                    // the row shows zero principal, interest and EMI.
                    newBalance = balance + interestComponent;
                    principalComponent = 0;
                    interestComponent = 0;
                    emi = 0;
                } else if (balance >= 0) { // interest is paid, balance unchanged
                    newBalance = balance - 0;
                    principalComponent = 0;
                    emi = 0;
                } else {
                    newBalance = balance - balance;
                    emi = 0;
                    principalComponent = balance;
                }
            } else {
                // Saver money is taken off the interest base, floored at zero. The EMI stays the
                // same, so more of it goes to principal.
                if (state.getInterestSaverBalance() > 0) {
                    interestComponent = (balance - state.getInterestSaverBalance()) * m;
                    if (interestComponent < 0) {
                        interestComponent = 0;
                    }
                }
                // Whatever part of the EMI is not interest reduces the balance, and in the final
                // month the payment is capped at the remaining balance.
                principalComponent = emi - interestComponent;
                if (balance >= principalComponent) {
                    newBalance = balance - principalComponent;
                } else {
                    newBalance = balance - balance;
                    principalComponent = balance;
                }
            }
            // Lump sums come off after the regular payment: a newBalance of 3000 and a lump sum of
            // 5000 leave a stored balloon of 3000 and a balance of 0, which ends the loop.
            double addPrinComponent = state.getBalloonAmount();
            if (newBalance >= addPrinComponent) {
                balance = newBalance - addPrinComponent;
            } else {
                state.setBalloonAmount(newBalance);
                balance = newBalance - newBalance;
            }
            // The month counter rolls over before labelling, so a start in November labels
            // November, December, then January of the next year.
            if (month >= 12) {
                year++;
                month = 0;
            }
            state.setMonthIndex(monthIndex);
            state.setYear(year);
            state.setMonth(month);
            state.setMonthLabel(FinancialCalculatorApplication.MONTHS[month] + " " + year);
            // Amounts are rounded to whole units on the row, while balance keeps its fraction for
            // the next month.
            state.setPrincipalPart(Math.round(principalComponent));
            state.setInterestPart(Math.round(interestComponent));
            state.setClosingBalance(Math.round(balance));
            state.setEmi(emi);
            // The slot itself is added, so result and schedule share the same objects.
            result.add(state);
            monthIndex++;
            month += 1;
        }
    }

    @Override
    public ArrayList<LoanCalculationState> calculateSchedule(long startDate, double amount, double loanTenureYears, double intrRate, ArrayList<FeesCharges> feesChargesList, ArrayList<InterestChange> interestChangeList, ArrayList<InterestSaver> interestSaverList, ArrayList<Repayment> repaymentList, ArrayList<Moratorium> moratoriumList) {
        this.startDate = startDate;
        this.principal = amount;
        this.termYears = loanTenureYears;
        this.rate = intrRate;
        this.recurringCharges = feesChargesList;
        this.rateChanges = interestChangeList;
        this.interestSavers = interestSaverList;
        this.lumpSums = repaymentList;
        this.holidays = moratoriumList;

        // Order matters here: applyRateChanges runs after applyLumpSums, so its effect flag wins
        // on a shared slot, and applyHolidays then flags the month after the holiday.
        this.schedule = createEmptySchedule();
        this.applyLumpSums();
        this.applyRateChanges();
        this.applyRecurringCharges();
        this.applyHolidays();
        this.applyInterestSavers();

        this.buildSchedule();
        return result;
    }
}
