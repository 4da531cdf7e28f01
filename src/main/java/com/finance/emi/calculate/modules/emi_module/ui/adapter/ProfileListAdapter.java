/*
 * Binds each LoanDetails to a RecyclerView row. It builds the loan's repayment schedule, sums the
 * schedule rows, fills the row views and writes the sums back onto the LoanDetails through its
 * setters. When the last loan in the list is bound, updateTotals reads those stored values from
 * every loan to fill four summary TextViews passed in by the caller. The totals therefore come
 * from state left on the LoanDetails objects by earlier binds.
 */
package com.finance.emi.calculate.modules.emi_module.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.data.LoanDetails;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.models.LoanCalculationState;
import com.finance.emi.calculate.modules.emi_module.ui.schedule.ScheduleCalculator;
import com.finance.emi.calculate.modules.emi_module.ui.schedule.ScheduleCalculatorFactory;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ProfileListAdapter extends RecyclerView.Adapter {

    /**
     * These summary views sit outside the list, are owned by the caller and are written only by
     * updateTotals.
     */
    private final TextView progressPercentView;
    private final TextView paidPercentView;
    private final TextView loanPaidView;
    private final TextView loanDueView;
    /**
     * Uses the default locale and is capped at two fraction digits in the constructor, so 1234.567
     * shows as 1,234.57 in an English locale.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private Context context;

    private ArrayList<LoanDetails> loans;
    private final ScheduleCalculator listHelper;
    private final View.OnClickListener clickListener;
    /**
     * Passed to EmiUtils.getCurrencySymbol for every amount label.
     */
    private KeyValueDatabase currency;

    /**
     * Caches the row's child views once per inflated row so binding does not repeat findViewById.
     */
    static class ProfileViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        TextView rowTextView;
        TextView rowTextViewRate;
        TextView totalAmountView;
        TextView totalGoal;
        TextView loanProviderDetails;
        ProgressBar progressBar;

        ProfileViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.parent);

            rowTextView = (TextView) itemView.findViewById(R.id.loanType);
            rowTextViewRate = (TextView) itemView.findViewById(R.id.emi);
            totalAmountView = (TextView) itemView.findViewById(R.id.totalAmountPaid);
            totalGoal = (TextView) itemView.findViewById(R.id.totalGoal);
            loanProviderDetails = (TextView) itemView.findViewById(R.id.loanProviderDetails);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBarHorizontal);
        }
    }

    /**
     * totalView is stored as paidPercentView and receives the summed current EMI. percentView is
     * stored as progressPercentView and receives the paid percentage.
     */
    public ProfileListAdapter(Context context, ArrayList<LoanDetails> loans,
                              View.OnClickListener clickListener, TextView totalPaidView,
                              TextView remainingView, TextView totalView, TextView percentView,
                              KeyValueDatabase currency) {

        this.context = context;
        this.loans = loans;

        this.clickListener = clickListener;

        this.loanPaidView = totalPaidView;
        this.loanDueView = remainingView;
        this.paidPercentView = totalView;
        this.progressPercentView = percentView;

        numberFormat.setMaximumFractionDigits(2);
        this.listHelper = ScheduleCalculatorFactory.create();
        this.currency = currency;
    }

    /**
     * Walks the schedule once, keeping running sums of the principal, interest, fees and balloon
     * parts and of their total. At the row matching today's month and year it copies the sums so
     * far onto the loan and fills the EMI and paid-so-far labels; at the last row it shows the
     * grand total. For example, 12 rows of 1000 with today on the third row give pointPaid 3000,
     * totalAmount 12000 and 25 percent.
     */
    private int calculatePaidPercent(ProfileViewHolder holder, ArrayList<LoanCalculationState> repayments,
                                     LoanDetails loan) {

        int percent = 0;

        // currentMonth holds Calendar.MONTH (0-based) and currentYear the current year; the match
        // below compares them in that order.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // pointPaid stays 0 when no row matches the current month, such as for a schedule entirely
        // in the past or future, which gives 0 percent.
        double pointPaid = 0;
        double currentPaid=0;

        double totalInterest=0;
        double repayAmount=0;

        double totalAmount=0;
        // As the loop shows, monthlyRate accumulates fees charges and annualRate accumulates
        // balloon amounts.
        double monthlyRate=0;
        double annualRate=0;

        // Holds the interest-saver balance of the latest row seen rather than a sum.
        double totalRemaining =0;

        // totalAmount adds principal part, interest part, fees charges and balloon amount of
        // every row up to the current one.
        for (int i = 0; i < repayments.size(); i++) {
            LoanCalculationState item = repayments.get(i);

            // Running total of all components up to this row
            totalAmount += item.getPrincipalPart();
            totalAmount += item.getInterestPart();
            totalAmount += item.getFeesCharges();
            totalAmount += item.getBalloonAmount();

            totalInterest += item.getInterestPart();

            repayAmount += item.getPrincipalPart();

            monthlyRate += item.getFeesCharges();

            annualRate += item.getBalloonAmount();

            totalRemaining = item.getInterestSaverBalance();

            // Row of the current month and year
            if (item.getMonth() == currentMonth && item.getYear() == currentYear) {
                pointPaid = totalAmount;
                currentPaid = item.getEmi();

                // Each setter receives a running value: prepaymentRate gets the amount paid so
                // far, emi the current EMI, rateChange the interest so far, balloon the principal
                // so far, fee the fees so far, prepaymentPaid the balloon so far and totalPayment
                // the current interest-saver balance.
                loan.setPrepaymentRate(pointPaid);
                loan.setEmi(currentPaid);
                loan.setRateChange(totalInterest);

                loan.setBalloon(repayAmount);
                loan.setFee(monthlyRate);
                loan.setPrepaymentPaid(annualRate);
                loan.setTotalPayment(totalRemaining);

                holder.rowTextViewRate.setText(" EMI " + numberFormat.format(item.getEmi()) + " " + EmiUtils.getCurrencySymbol(currency));
                holder.totalAmountView.setText(numberFormat.format(pointPaid) + " " + EmiUtils.getCurrencySymbol(currency));
            }

            // The last row's running total is the whole schedule's total.
            if(i == repayments.size()-1) {
                holder.totalGoal.setText(numberFormat.format(totalAmount)+" "+EmiUtils.getCurrencySymbol(currency));
            }
        }
        // The cast truncates: 2999 out of 12000 is 24.99, which becomes 24.
        percent = (int) (pointPaid * 100 / (totalAmount));

        // Set after the loop so every loan carries its full total, interest and percent even when
        // no row matched today; updateTotals reads getPrepayment from here.
        loan.setPrepayment(totalAmount);
        loan.setTotalInterest(totalInterest);
        loan.setMoratorium(percent);

        return percent;
    }

    /**
     * Builds a fresh schedule on each bind, computes progress from it, and tags the row root with
     * the schedule and the loan under two ids so a click handler can fetch both from that view.
     */
    private void bindLoanRow(ProfileViewHolder holder, LoanDetails loan) {
        ArrayList<LoanCalculationState> schedule = new EmiUtils().createScheduleRows(loan);
        int progress = calculatePaidPercent(holder, schedule, loan);
        holder.rootLayout.setTag(R.id.repaymentDetails, schedule);
        holder.rootLayout.setTag(R.id.emi_loan_1, loan);

        holder.progressBar.setProgress(progress);
        holder.rowTextView.setText(loan.getLabel());

        // The icon index is the position of the loan's code in loanTypeCodes, so code "33" gives
        // index 2.
        int count = 0;
        // loan.getLoanType() must match one of the six codes; with no match count ends at 6, one
        // past the last icon.
        for (String ele : LoanTypeSpinnerAdapter.loanTypeCodes) {
            if (ele.equalsIgnoreCase(loan.getLoanType())) {
                break;
            }
            count++;
        }
        holder.rowTextView.setCompoundDrawablesWithIntrinsicBounds(LoanTypeSpinnerAdapter.loanTypeIcons[count], 0, 0, 0);

        // The provider text is set to empty when getLoanTakenFrom is null or empty, so a reused
        // row never keeps the previous loan's provider.
        StringBuilder advancedProviderStrBuffer = new StringBuilder();
        if (loan.getLoanTakenFrom() != null && loan.getLoanTakenFrom().length() > 0) {
            advancedProviderStrBuffer.append(loan.getLoanTakenFrom());
        }

        holder.loanProviderDetails.setText(advancedProviderStrBuffer);

        // Totals refresh only when the last loan in the list is bound, for example as it scrolls
        // into view. indexOf uses equals, so the position of the first equal loan decides.
        int indexPosition = loans.indexOf(loan);
        if(indexPosition == loans.size() -1) {
            updateTotals();
        }
    }

    /**
     * Sums values that calculatePaidPercent stored on each loan: getPrepaymentRate as paid,
     * getPrepayment as total, getEmi as current EMI.
     */
    private void updateTotals() {
        double mostRecentPaid = 0;
        double totalPayable = 0;
        double loanAmount = 0;
        double moratorium =0;

        for (LoanDetails loan : loans) {

            // Sums each loan's current-row EMI; a loan with no row for this month keeps whatever
            // EMI value it held before.
            mostRecentPaid += loan.getEmi();
            totalPayable += loan.getPrepayment();
            loanAmount += loan.getPrepaymentRate();
            moratorium = loan.getMoratorium();
        }

        // Update UI table
        loanPaidView.setText(numberFormat.format(loanAmount)+ " " +EmiUtils.getCurrencySymbol(currency));
        // The amount due is total minus paid, so 12000 total and 3000 paid show 9000.
        loanDueView.setText(numberFormat.format(totalPayable - loanAmount) + " " +EmiUtils.getCurrencySymbol(currency));
        paidPercentView.setText(numberFormat.format(mostRecentPaid) + " " +EmiUtils.getCurrencySymbol(currency));
        // The overall percent is truncated, so 3000 paid of 12000 shows 25%.
        progressPercentView.setText(String.valueOf(((int) (loanAmount * 100 / (totalPayable)))) + "%");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (loans != null ? loans.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.profile_list_pro_row, parent, false);
        // The listener is set on the inflated root here and again on rootLayout at each bind.
        rootView.setOnClickListener(clickListener);
        return new ProfileViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProfileViewHolder) holder, position);
    }

    /**
     * Called by onBindViewHolder. It rebinds the click listener before filling the row.
     */
    public void bindItem(ProfileViewHolder holder, int position) {
        LoanDetails item = loans.get(position);
        holder.rootLayout.setOnClickListener(clickListener);
        bindLoanRow(holder, item);
    }

    /**
     * Replaces the list without notifying the RecyclerView, so callers must send a change
     * notification for the new loans to appear.
     */
    public void setLoans(ArrayList<LoanDetails> loans) {
        this.loans = loans;
    }
}
