/*
 * Builds deposit and investment schedules month by month and supplies the resource-id lists a menu
 * uses to offer their modes. Each compute method starts a Calendar at startDate and moves it one
 * calendar month per step. computeFixedDeposit, computePpf and computeRecurringDeposit clamp their
 * last step to the end date. Each step records one LoanEntry, and the totals go into a
 * LoanSchedule. computeFixedDeposit and computeRecurringDeposit accrue dailyInterest over the
 * whole days in each step, while the other compute methods accrue monthlyInterest. Mode, frequency
 * and compounding arguments are R.string ids compared by value with the constants in the id
 * arrays, and every running total lives in locals, so calls share no state.
 */
package com.finance.emi.calculate.financial.calculator.menu;

import android.content.Context;

import com.finance.emi.calculate.financial.calculator.model.LoanEntry;
import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.paid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * LoanEntry and LoanSchedule fields carry other meanings here than their names: an entry's rate is
 * the balance after the step and its emi the interest credited or paid out in it, while the
 * schedule's interest and principal hold sums each method picks.
 */
public class DepositCalculator implements CalculatorFactory {

    /**
     * Payout modes read by computeFixedDeposit; short_term_fd sets no payout on any entry and never grows
     * the balance.
     */
    Integer[] payoutModeIds = new Integer[]{R.string.cumulative, R.string.quarterly_payout, R.string.monthly_payout, R.string.short_term_fd};
    /**
     * Two PPF deposit modes: computePpf adds one deposit every month for fixed_monthly or one
     * every twelfth month for fixed_yearly; getTitleIds returns them.
     */
    Integer[] ppfModeIds = new Integer[]{R.string.ppf_mode_fixed_yearly, R.string.ppf_mode_fixed_monthly};
    /**
     * Maturity choices that computePpf turns into 15, 20, 25 or 30 years; getSectionIconIds
     * returns them.
     */
    Integer[] ppfMaturityIds = new Integer[]{R.string.ppf_maturity_15_years, R.string.ppf_maturity_20_years, R.string.ppf_maturity_25_years, R.string.ppf_maturity_30_years};
    /**
     * Six periodic compounding choices plus simple_interest, the values
     * computeSimpleCompoundInterest, computeSip and computeSwp test; getOptionIconIds returns
     * them.
     */
    Integer[] compoundingIds = new Integer[]{R.string.yearly, R.string.monthly, R.string.quarterly, R.string.half_yearly, R.string.bi_monthly, R.string.thrice_yearly, R.string.simple_interest};
    /**
     * The same choices without simple_interest, returned by getSectionTitleIds.
     */
    Integer[] periodicCompoundingIds = new Integer[]{R.string.yearly, R.string.monthly, R.string.quarterly, R.string.half_yearly, R.string.bi_monthly, R.string.thrice_yearly};
    /**
     * Returned by getOptionTitleIds; thrice_yearly, which the deposit frequency checks also
     * accept, is not among them.
     */
    Integer[] payoutFrequencyIds = new Integer[]{R.string.monthly, R.string.bi_monthly, R.string.quarterly, R.string.half_yearly, R.string.yearly};
    /**
     * The only id list resolved to text, by getTitles, in this order.
     */
    Integer[] recurringFrequencyIds = new Integer[]{R.string.monthly, R.string.yearly, R.string.quarterly, R.string.half_yearly};
    /**
     * Set by the constructor; computeSwp and getTitles use the Context passed to them instead.
     */
    private Context context;

    /**
     * Package-private; DepositCalculatorFactory creates instances with the Context its provider
     * supplies.
     */
    DepositCalculator(Context context) {
        this.context = context;
    }

    // Interest for a single day at the given yearly percentage rate
    private double dailyInterest(double amount, double rate) {
        // Uses 365.25 days a year, so 100000 at 7% gives 7000 / 365.25, about 19.16, per day.
        return amount * rate / 100D / 365.25;
    }

    // Interest for a single month at the given yearly percentage rate
    private double monthlyInterest(double amount, double rate) {
        // 1200 is 12 months times 100 percent, so 1000 at 12% gives 10 a month.
        return amount * rate / 1200D;
    }

    /**
     * The end date is startDate plus years, months and days, each added only when positive, so all
     * zero or negative gives an empty schedule whose total equals principal. Each step accrues
     * whole days of dailyInterest on balance into amount (interest since the last settlement) and
     * emi (interest over the whole tenure); payoutMode decides whether settled interest joins
     * balance or appears as a payout.
     */
    @Override
    public LoanSchedule computeFixedDeposit(double principal, double rate, int years, int months, int days, int payoutMode, long startDate) {

        LoanSchedule loanSchedule = new LoanSchedule();
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startDate);
        Calendar endCal = Calendar.getInstance();

        endCal.setTimeInMillis(startDate);
        if (years > 0) {

            endCal.add(Calendar.YEAR, years);
        }
        // Calendar.add clamps to the target month's last day, so a start of 31 Jan plus 1 month
        // ends on the last day of February.
        if (months > 0) {

            endCal.add(Calendar.MONTH, months);
        }
        if (days > 0) {

            endCal.add(Calendar.DAY_OF_YEAR, days);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);
        ArrayList<LoanEntry> loanEntries = new ArrayList<>();
        double emi = 0.0D;
        // Only the cumulative mode grows balance; for every other mode it stays at principal
        // throughout.
        double balance = principal;
        double amount = 0;
        int index = 1;
        // Each step ends a whole number of months after the start, so a start on the 29th to
        // 31st does not drift through short months into an extra step.
        while (cal.getTimeInMillis() < endCal.getTimeInMillis()) {
            LoanEntry loanEntry = new LoanEntry();
            Calendar toCal = Calendar.getInstance();

            toCal.setTimeInMillis(startDate);
            toCal.add(Calendar.MONTH, index);

            // Clamps the last, partial step: 1 month and 10 days from 1 Jan ends on 11 Feb, so
            // step 2 runs from 1 Feb to 11 Feb instead of to 1 Mar.
            if (toCal.getTimeInMillis() > endCal.getTimeInMillis()) {
                toCal.setTimeInMillis(endCal.getTimeInMillis());
            }
            long diff = toCal.getTimeInMillis() - cal.getTimeInMillis();
            // The millisecond gap divided by one day's length, truncated to whole days; a step
            // over all of January gives 31.
            int duration = (int) (diff / (24 * 60 * 60 * 1000));

            // Simple daily interest on the step's opening balance: 100000 at 7% over 31 days gives
            // about 594.11.
            double interest = duration * dailyInterest(balance, rate);
            amount = amount + interest;
            emi = emi + interest;
            loanEntry.setPrincipal(balance);
            loanEntry.setInterest(interest);

            // Interest is settled every quarter and at maturity
            if (index % 3 == 0 || toCal.getTimeInMillis() == endCal.getTimeInMillis()) {

                // Cumulative: the accrued interest is added to balance, so later steps earn
                // interest on it.
                if (payoutMode == R.string.cumulative) {
                    balance = balance + amount;
                }
                // Quarterly payout shows the settled interest as the entry's emi, and cumulative
                // shows the amount it just compounded; amount then restarts at zero for every
                // mode.
                if (payoutMode == R.string.quarterly_payout || payoutMode == R.string.cumulative) {
                    loanEntry.setEmi(amount);
                }
                amount = 0;
            }
            // Monthly payout shows each step's own interest and clears amount every step, so
            // nothing builds up across steps for the quarterly block to settle.
            if (payoutMode == R.string.monthly_payout) {
                loanEntry.setEmi(interest);
                amount = 0;
            }
            // The entry's rate field carries the balance after any settlement in this step.
            loanEntry.setRate(balance);
            // Calendar.MONTH is zero-based, so a step ending in January stores 0.
            loanEntry.setMonths(toCal.get(Calendar.MONTH));

            loanEntry.setStartDate(cal.getTimeInMillis());
            loanEntry.setEndDate(toCal.getTimeInMillis());
            loanEntries.add(loanEntry);
            index++;

            // The next step starts where this one ended; after the clamp this equals endCal and
            // the loop stops.
            cal.setTimeInMillis(toCal.getTimeInMillis());
        }

        // Total holds the closing balance, plus the interest a short term deposit pays at
        // maturity, interest the principal and principal the summed interest.
        loanSchedule.setTotal(payoutMode == R.string.short_term_fd ? balance + emi : balance);
        loanSchedule.setEntries(loanEntries);
        loanSchedule.setInterest(principal);

        loanSchedule.setStartDate(startCal.getTimeInMillis());
        loanSchedule.setEndDate(endCal.getTimeInMillis());
        loanSchedule.setPrincipal(emi);

        return loanSchedule;
    }

    /**
     * Simple and compound interest. endCal moves one month per step, so end = start + months. Zero or
     * negative months give an empty schedule whose total equals deposit.
     */
    @Override
    public LoanSchedule computeSimpleCompoundInterest(double deposit, double rate, int months, int depositFrequency, int compounding, long startDate) {
        ArrayList<LoanEntry> loanEntries = new ArrayList<>();
        LoanSchedule loanSchedule = new LoanSchedule();
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startDate);
        Calendar endCal = Calendar.getInstance();

        endCal.setTimeInMillis(startDate);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);
        double emi = 0.0D;
        double interest = 0.0D;
        // amount is the running balance, opening with the first deposit; toal sums every deposit
        // made, starting with that one.
        double amount = deposit;
        double toal = amount;
        int index = 1;
        int tenure1 = 1;
        // Worked example: a deposit of 1000 at 12%, with monthly compounding and monthly deposits
        // over 2 months. Month 1 earns 10, giving a balance of 1010, and a further deposit makes
        // it 2010. Month 2 earns 20.10 and, being the last month, takes no deposit. Total 2030.10,
        // deposits 2000, interest 30.10.
        for (int i = 0; i < months; i++) {
            LoanEntry loanEntry = new LoanEntry();
            Calendar toCal = Calendar.getInstance();
            toCal.setTimeInMillis(startDate);
            toCal.add(Calendar.MONTH, i + 1);
            // Interest for one month on the balance so far, which includes interest already
            // credited; the local is named principal but holds interest.
            double principal = monthlyInterest(amount, rate);
            loanEntry.setPrincipal(amount);
            loanEntry.setInterest(principal);
            emi = emi + principal;
            interest = interest + principal;
            // index counts months since the last credit. A cycle closes at 12, 6, 4, 3 or 2
            // months, and the last month credits a part cycle, e.g. a tenure shorter than one
            // cycle. Monthly credits on every step.
            if ((compounding == R.string.yearly && (index == 12 || i == months - 1))
                    || (compounding == R.string.half_yearly && (index == 6 || i == months - 1))
                    || (compounding == R.string.thrice_yearly && (index == 4 || i == months - 1))
                    || (compounding == R.string.quarterly && (index == 3 || i == months - 1))
                    || (compounding == R.string.bi_monthly && (index == 2 || i == months - 1))
                    || (compounding == R.string.monthly)) {
                // Credit: interest since the last credit joins the balance and is shown as the
                // entry's emi; quarterly compounding over 10 months credits after months 3, 6, 9
                // and 10.
                amount = amount + emi;
                loanEntry.setEmi(emi);
                index = 0;
                emi = 0;
            } else if (compounding == R.string.simple_interest) {
                loanEntry.setEmi(emi);
                index = 0;
                emi = 0;
            }
            // A further deposit is made at each deposit interval except after the last month
            if (i != months - 1 && ((depositFrequency == R.string.yearly && tenure1 == 12)
                    || (depositFrequency == R.string.half_yearly && tenure1 == 6)
                    || (depositFrequency == R.string.thrice_yearly && tenure1 == 4)
                    || (depositFrequency == R.string.quarterly && tenure1 == 3)
                    || (depositFrequency == R.string.bi_monthly && tenure1 == 2)
                    || (depositFrequency == R.string.monthly))) {
                // tenure1 starts at 1, so quarterly deposits come after months 3, 6, 9 and so on,
                // each earning interest from the following month.
                toal = toal + deposit;
                amount = amount + deposit;

                tenure1 = 0;
            }
            loanEntry.setRate(amount);
            loanEntry.setMonths(toCal.get(Calendar.MONTH));

            loanEntry.setStartDate(cal.getTimeInMillis());
            loanEntry.setEndDate(toCal.getTimeInMillis());
            loanEntries.add(loanEntry);
            index++;
            // endCal follows the last step, so the schedule's end date is startDate plus months.
            endCal.setTimeInMillis(toCal.getTimeInMillis());

            cal.setTimeInMillis(toCal.getTimeInMillis());
            tenure1++;
        }

        // Total holds the closing balance, plus the interest earned under simple interest,
        // interest the sum deposited and principal the interest earned.
        loanSchedule.setTotal(compounding == R.string.simple_interest ? amount + interest : amount);
        loanSchedule.setEntries(loanEntries);
        loanSchedule.setInterest(toal);

        loanSchedule.setStartDate(startCal.getTimeInMillis());
        loanSchedule.setEndDate(endCal.getTimeInMillis());
        loanSchedule.setPrincipal(interest);

        return loanSchedule;
    }

    /**
     * Maturity ids other than the four known ones leave endCal at startDate, so the loop never
     * runs and the schedule's total is one deposit with none counted in toal. Interest is
     * monthlyInterest on amount, held in emi between credits.
     */
    @Override
    public LoanSchedule computePpf(double deposit, double rate, int mode, int maturity, long startDate) {
        LoanSchedule loanSchedule = new LoanSchedule();
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startDate);
        Calendar endCal = Calendar.getInstance();

        endCal.setTimeInMillis(startDate);
        if (maturity == R.string.ppf_maturity_15_years) {
            maturity = 15;
            endCal.add(Calendar.YEAR, maturity);
        } else if (maturity == R.string.ppf_maturity_20_years) {
            maturity = 20;
            endCal.add(Calendar.YEAR, maturity);
        } else if (maturity == R.string.ppf_maturity_25_years) {
            maturity = 25;
            endCal.add(Calendar.YEAR, maturity);
        } else if (maturity == R.string.ppf_maturity_30_years) {
            maturity = 30;
            endCal.add(Calendar.YEAR, maturity);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);
        ArrayList<LoanEntry> loanEntries = new ArrayList<>();
        double emi = 0.0D;
        double interest = 0.0D;
        // amount opens with the first deposit, while toal starts at 0 and counts a deposit each
        // time the mode schedules one. toal includes the deposit at the final step, which amount
        // skips, so the two tallies match. For 15 years in yearly mode, toal counts 15 deposits
        // and amount holds the opening deposit plus 14 added ones.
        double amount = deposit;
        double toal = 0.0D;

        int index = 1;
        while (cal.getTimeInMillis() < endCal.getTimeInMillis()) {
            LoanEntry loanEntry = new LoanEntry();
            Calendar toCal = Calendar.getInstance();

            // Each step ends a whole number of months after the start, so a start on the 29th to
            // 31st does not drift through short months into an extra step.
            toCal.setTimeInMillis(startDate);
            toCal.add(Calendar.MONTH, index);

            if (toCal.getTimeInMillis() > endCal.getTimeInMillis()) {
                toCal.setTimeInMillis(endCal.getTimeInMillis());
            }
            double principal = monthlyInterest(amount, rate);
            emi = emi + principal;
            interest = interest + principal;
            loanEntry.setPrincipal(amount);
            loanEntry.setInterest(principal);

            // Interest is credited once a year
            if ((index % 12) == 0) {
                // A 15-year term has 180 steps, so step 180 is a credit step too and the final
                // year's interest reaches the total.
                amount = amount + emi;
                loanEntry.setEmi(emi);
                emi = 0;
            }

            if (mode == R.string.ppf_mode_fixed_monthly) {
                toal = toal + deposit;
                // At the final step the deposit is counted in toal but not added to the balance.
                if (toCal.getTimeInMillis() != endCal.getTimeInMillis()) {
                    amount = amount + deposit;
                }
            } else if (mode == R.string.ppf_mode_fixed_yearly && (index % 12) == 0) {
                toal = toal + deposit;
                if (toCal.getTimeInMillis() != endCal.getTimeInMillis()) {
                    amount = amount + deposit;
                }
            }
            loanEntry.setRate(amount);
            loanEntry.setMonths(toCal.get(Calendar.MONTH));

            loanEntry.setStartDate(cal.getTimeInMillis());
            loanEntry.setEndDate(toCal.getTimeInMillis());
            loanEntries.add(loanEntry);
            index++;

            cal.setTimeInMillis(toCal.getTimeInMillis());
        }

        // Total is the closing balance, interest the deposits counted in toal, principal the
        // summed monthly interest.
        loanSchedule.setTotal(amount);
        loanSchedule.setEntries(loanEntries);
        loanSchedule.setInterest(toal);

        loanSchedule.setStartDate(startCal.getTimeInMillis());
        loanSchedule.setEndDate(endCal.getTimeInMillis());
        loanSchedule.setPrincipal(interest);

        return loanSchedule;
    }

    /**
     * Makes one deposit at the start of each monthly step until startDate plus months; zero or
     * negative months give an empty schedule with total 0. Each step earns dailyInterest on the
     * balance over its whole days, and the accrued interest joins the balance every third step.
     */
    @Override
    public LoanSchedule computeRecurringDeposit(double deposit, double rate, int months, long startDate) {
        LoanSchedule loanSchedule = new LoanSchedule();
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startDate);
        Calendar endCal = Calendar.getInstance();

        endCal.setTimeInMillis(startDate);
        if (months > 0) {

            endCal.add(Calendar.MONTH, months);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);
        ArrayList<LoanEntry> loanEntries = new ArrayList<>();
        double emi = 0.0D;
        double total = 0.0D;
        double balance = 0;
        double amount = 0;
        int index = 1;
        while (cal.getTimeInMillis() < endCal.getTimeInMillis()) {
            // The deposit lands before the step's interest, so the first month already earns on
            // one deposit.
            total = total + deposit;
            balance = balance + deposit;
            LoanEntry loanEntry = new LoanEntry();
            Calendar toCal = Calendar.getInstance();

            toCal.setTimeInMillis(startDate);
            toCal.add(Calendar.MONTH, index);

            if (toCal.getTimeInMillis() > endCal.getTimeInMillis()) {
                toCal.setTimeInMillis(endCal.getTimeInMillis());
            }
            long diff = toCal.getTimeInMillis() - cal.getTimeInMillis();
            int duration = (int) (diff / (24 * 60 * 60 * 1000));

            // Example: a balance of 1000 at 7% for 31 days earns 31 × 1000 × 7 / 100 / 365.25,
            // about 5.94.
            double interest = duration * dailyInterest(balance, rate);
            amount = amount + interest;
            emi = emi + interest;
            loanEntry.setPrincipal(balance);
            loanEntry.setInterest(interest);

            if (index % 3 == 0) {

                // The interest accrued over the last three steps joins balance and shows as the
                // entry's emi.
                balance = balance + amount;
                loanEntry.setEmi(amount);
                amount = 0;
            }
            loanEntry.setRate(balance);
            loanEntry.setMonths(toCal.get(Calendar.MONTH));

            loanEntry.setStartDate(cal.getTimeInMillis());
            loanEntry.setEndDate(toCal.getTimeInMillis());
            loanEntries.add(loanEntry);
            index++;

            cal.setTimeInMillis(toCal.getTimeInMillis());
        }

        // Total is balance, interest the sum deposited, principal all interest accrued in emi.
        loanSchedule.setTotal(balance);
        loanSchedule.setEntries(loanEntries);
        loanSchedule.setInterest(total);

        loanSchedule.setStartDate(startCal.getTimeInMillis());
        loanSchedule.setEndDate(endCal.getTimeInMillis());
        loanSchedule.setPrincipal(emi);

        return loanSchedule;
    }

    /**
     * Starts from one deposit and, during the first k months, withdraws amounts at the frequency
     * named by intervals before each month's interest. periods gives k in months, or in years when
     * intervalsm matches the years text; a null or empty periods means no withdrawals. Interest
     * crediting follows compounding in the same way as computeSimpleCompoundInterest.
     */
    @Override
    public LoanSchedule computeSwp(Context context, double deposit, double rate, int months, int compounding, long startDate, String amounts, String periods, String intervals, String intervalsm) {
        ArrayList<LoanEntry> loanEntries = new ArrayList<>();
        LoanSchedule loanSchedule = new LoanSchedule();
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startDate);
        Calendar endCal = Calendar.getInstance();

        endCal.setTimeInMillis(startDate);
        int k = 0;
        if (periods != null && periods.length() > 0) {
            // Integer.valueOf throws NumberFormatException on non-numeric text; "2" with years
            // chosen makes k 24.
            k = 0 + Integer.valueOf(periods);
            if (intervalsm.equalsIgnoreCase(context.getString(R.string.years))) {
                k = k * 12;
            }
        }
        double amt = 0D;
        if (amounts != null && amounts.length() > 0) {

            // Double.parseDouble also throws on non-numeric text; a null or empty amounts leaves
            // the withdrawal at 0.
            amt = amt + Double.parseDouble(amounts);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);
        double amount = deposit;
        // toal never changes, so the schedule's interest field is the starting deposit.
        double toal = amount;
        double interest = 0.0D;
        int tenure2 = 0;
        int index = 1;
        int tenure1 = 1;
        double emi = 0.0D;
        int compoundIndex = 1;
        // The loop stops after months steps or once the balance is zero at the end of a step, so
        // the schedule can hold fewer than months entries.
        while (tenure2 < months && amount > 0) {
            LoanEntry loanEntry = new LoanEntry();
            Calendar toCal = Calendar.getInstance();
            toCal.setTimeInMillis(startDate);
            toCal.add(Calendar.MONTH, index);
            // Withdrawals are taken during the first k months at the chosen interval
            if (index <= k) {

                if (intervals.equalsIgnoreCase(context.getString(R.string.yearly)) && tenure1 == 12) {
                    // A withdrawal larger than the balance empties it rather than taking it below
                    // zero.
                    if (amount > amt) {
                        amount = amount - amt;
                    } else {

                        amount = 0;
                    }
                    tenure1 = 0;
                } else if (intervals.equalsIgnoreCase(context.getString(R.string.half_yearly)) && tenure1 == 6) {
                    if (amount > amt) {
                        amount = amount - amt;
                    } else {

                        amount = 0;
                    }
                    tenure1 = 0;
                } else if (intervals.equalsIgnoreCase(context.getString(R.string.quarterly)) && tenure1 == 3) {
                    if (amount > amt) {
                        amount = amount - amt;
                    } else {

                        amount = 0;
                    }
                    tenure1 = 0;
                } else if (intervals.equalsIgnoreCase(context.getString(R.string.monthly))) {
                    if (amount > amt) {
                        amount = amount - amt;
                    } else {

                        amount = 0;
                    }
                    tenure1 = 0;
                }
            }
            // Interest is on the balance after this month's withdrawal: 100000 less 1000 at 12%
            // earns 990.
            double principal = monthlyInterest(amount, rate);
            loanEntry.setPrincipal(amount);
            loanEntry.setInterest(principal);
            emi = emi + principal;
            interest = interest + principal;
            // compoundIndex counts months since the last credit and tenure2 marks the final month.
            if ((compounding == R.string.yearly && (compoundIndex == 12 || tenure2 == months - 1))
                    || (compounding == R.string.half_yearly && (compoundIndex == 6 || tenure2 == months - 1))
                    || (compounding == R.string.thrice_yearly && (compoundIndex == 4 || tenure2 == months - 1))
                    || (compounding == R.string.quarterly && (compoundIndex == 3 || tenure2 == months - 1))
                    || (compounding == R.string.bi_monthly && (compoundIndex == 2 || tenure2 == months - 1))
                    || (compounding == R.string.monthly)) {
                amount = amount + emi;
                loanEntry.setEmi(emi);
                emi = 0;
                compoundIndex = 0;
            } else if (compounding == R.string.simple_interest) {
                loanEntry.setEmi(emi);
                emi = 0;
                compoundIndex = 0;
            }
            loanEntry.setRate(amount);
            loanEntry.setMonths(toCal.get(Calendar.MONTH));
            loanEntry.setStartDate(cal.getTimeInMillis());
            loanEntry.setEndDate(toCal.getTimeInMillis());
            loanEntries.add(loanEntry);
            tenure2++;
            endCal.setTimeInMillis(toCal.getTimeInMillis());

            cal.setTimeInMillis(toCal.getTimeInMillis());
            index++;
            tenure1++;
            compoundIndex++;
        }

        // Total is the remaining balance, principal the summed interest.
        loanSchedule.setTotal(amount);
        loanSchedule.setEntries(loanEntries);
        loanSchedule.setInterest(toal);

        loanSchedule.setStartDate(startCal.getTimeInMillis());
        loanSchedule.setEndDate(endCal.getTimeInMillis());
        loanSchedule.setPrincipal(interest);

        return loanSchedule;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so set on it changes
     * payoutModeIds; the other id getters work the same way on their arrays.
     */
    @Override
    public List<Integer> getIconIds() {
        return Arrays.asList(payoutModeIds);
    }

    /**
     * Resolves each recurringFrequencyIds id to text through the given Context, in array order.
     */
    @Override
    public List<String> getTitles(Context context) {
        List<String> strings = new ArrayList<>();
        for (Integer id : recurringFrequencyIds) {
            strings.add(context.getString(id));
        }
        return strings;
    }

    /**
     * Same steps as computeSimpleCompoundInterest, so identical arguments give identical schedules.
     */
    @Override
    public LoanSchedule computeSip(double deposit, double rate, int months, int depositFrequency, int compounding, long startDate) {
        ArrayList<LoanEntry> loanEntries = new ArrayList<>();
        LoanSchedule loanSchedule = new LoanSchedule();
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startDate);
        Calendar endCal = Calendar.getInstance();

        endCal.setTimeInMillis(startDate);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);
        double emi = 0.0D;
        double interest = 0.0D;
        double amount = deposit;
        double toal = amount;
        int index = 1;
        int tenure1 = 1;
        for (int i = 0; i < months; i++) {
            LoanEntry loanEntry = new LoanEntry();
            Calendar toCal = Calendar.getInstance();
            toCal.setTimeInMillis(startDate);
            toCal.add(Calendar.MONTH, i + 1);
            double principal = monthlyInterest(amount, rate);
            loanEntry.setPrincipal(amount);
            loanEntry.setInterest(principal);
            emi = emi + principal;
            interest = interest + principal;
            if ((compounding == R.string.yearly && (index == 12 || i == months - 1))
                    || (compounding == R.string.half_yearly && (index == 6 || i == months - 1))
                    || (compounding == R.string.thrice_yearly && (index == 4 || i == months - 1))
                    || (compounding == R.string.quarterly && (index == 3 || i == months - 1))
                    || (compounding == R.string.bi_monthly && (index == 2 || i == months - 1))
                    || (compounding == R.string.monthly)) {
                amount = amount + emi;
                loanEntry.setEmi(emi);
                index = 0;
                emi = 0;
            } else if (compounding == R.string.simple_interest) {
                loanEntry.setEmi(emi);
                index = 0;
                emi = 0;
            }
            if (i != months - 1 && ((depositFrequency == R.string.yearly && tenure1 == 12)
                    || (depositFrequency == R.string.half_yearly && tenure1 == 6)
                    || (depositFrequency == R.string.thrice_yearly && tenure1 == 4)
                    || (depositFrequency == R.string.quarterly && tenure1 == 3)
                    || (depositFrequency == R.string.bi_monthly && tenure1 == 2)
                    || (depositFrequency == R.string.monthly))) {
                toal = toal + deposit;
                amount = amount + deposit;

                tenure1 = 0;
            }
            loanEntry.setRate(amount);
            loanEntry.setMonths(toCal.get(Calendar.MONTH));

            loanEntry.setStartDate(cal.getTimeInMillis());
            loanEntry.setEndDate(toCal.getTimeInMillis());
            loanEntries.add(loanEntry);
            index++;
            endCal.setTimeInMillis(toCal.getTimeInMillis());

            cal.setTimeInMillis(toCal.getTimeInMillis());
            tenure1++;
        }

        // Total is the closing balance whatever the compounding, so with simple_interest, where
        // interest never joins amount, it holds only the deposits; computeSimpleCompoundInterest
        // adds the interest in that case.
        loanSchedule.setTotal(amount);
        loanSchedule.setEntries(loanEntries);
        loanSchedule.setInterest(toal);

        loanSchedule.setStartDate(startCal.getTimeInMillis());
        loanSchedule.setEndDate(endCal.getTimeInMillis());
        loanSchedule.setPrincipal(interest);

        return loanSchedule;
    }

    /**
     * Returns the PPF deposit mode ids.
     */
    @Override
    public List<Integer> getTitleIds() {
        return Arrays.asList(ppfModeIds);
    }

    /**
     * Returns the PPF maturity ids.
     */
    @Override
    public List<Integer> getSectionIconIds() {
        return Arrays.asList(ppfMaturityIds);
    }

    @Override
    public List<Integer> getSectionTitleIds() {
        return Arrays.asList(periodicCompoundingIds);
    }

    /**
     * Returns every compounding choice, simple_interest last.
     */
    @Override
    public List<Integer> getOptionIconIds() {
        return Arrays.asList(compoundingIds);
    }

    @Override
    public List<Integer> getOptionTitleIds() {
        return Arrays.asList(payoutFrequencyIds);
    }
}
