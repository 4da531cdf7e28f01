/*
 * Supplies the app's menu and info lists as fixed pairs of drawable and string resource ids. Every
 * getter loops over a title array, takes the icon at the same index, and wraps each pair in a new
 * IntRange with the icon in first and the title in second. Each call builds a new list from final
 * arrays, so changing a returned list does not alter the arrays or later results. The info getters
 * each read their own copy of one shared six-entry layout, so the copies can be edited
 * independently.
 */
package com.finance.emi.calculate.financial.calculator.menu;

import android.content.Context;

import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.paid.R;

import java.util.ArrayList;

public class MenuProvider implements MenuSource {
    /**
     * Stored from the constructor, where MenuProviderFactory passes the injected Context.
     */
    private Context context;
    /**
     * Deposit menu icons, in the same order as depositTitleIds: FD, RD, PPF, then simple/compound
     * interest.
     */
    private final int[] depositIconIds = new int[]{R.drawable.ic_fd_calculator, R.drawable.ic_rd_calculator, R.drawable.ic_ppf_calculator, R.drawable.ic_simple_compound_interest};
    /**
     * The title arrays set the loop length, so each matching icon array must be at least this
     * long; otherwise the loop throws ArrayIndexOutOfBoundsException, and any extra icons are
     * never read.
     */
    private final int[] depositTitleIds = new int[]{R.string.menu_fd_calculator, R.string.menu_rd_calculator, R.string.menu_ppf_calculator, R.string.simple_compound_calculator};
    /**
     * EMI menu icons, which pair by index with emiTitleIds: basic, pro, compare loan,
     * advance/arrears.
     */
    private final int[] emiIconIds = new int[]{R.drawable.ic_emi_calculator_img, R.drawable.ic_pro_emi_calculator_img, R.drawable.ic_compare_loan_img, R.drawable.ic_emi_in_advance_areears_img};
    private final int[] emiTitleIds = new int[]{R.string.emi_calculator, R.string.emi_calculator_pro, R.string.menu_compare_loan, R.string.menu_emi_in_advance_arrears};
    /**
     * This and the next seven icon arrays hold identical entries, and each one feeds exactly one
     * info getter, so editing one array changes only that getter's list.
     */
    private final int[] infoIconIds = new int[]{R.drawable.ic_info, R.drawable.ic_advantages, R.drawable.ic_disadvantages, R.drawable.ic_eligibility, R.drawable.ic_tax_deduction, R.drawable.ic_nomination};
    private final int[] infoIconIds2 = new int[]{R.drawable.ic_info, R.drawable.ic_advantages, R.drawable.ic_disadvantages, R.drawable.ic_eligibility, R.drawable.ic_tax_deduction, R.drawable.ic_nomination};
    private final int[] infoIconIds3 = new int[]{R.drawable.ic_info, R.drawable.ic_advantages, R.drawable.ic_disadvantages, R.drawable.ic_eligibility, R.drawable.ic_tax_deduction, R.drawable.ic_nomination};
    private final int[] infoIconIds4 = new int[]{R.drawable.ic_info, R.drawable.ic_advantages, R.drawable.ic_disadvantages, R.drawable.ic_eligibility, R.drawable.ic_tax_deduction, R.drawable.ic_nomination};
    private final int[] infoIconIds5 = new int[]{R.drawable.ic_info, R.drawable.ic_advantages, R.drawable.ic_disadvantages, R.drawable.ic_eligibility, R.drawable.ic_tax_deduction, R.drawable.ic_nomination};
    private final int[] infoIconIds6 = new int[]{R.drawable.ic_info, R.drawable.ic_advantages, R.drawable.ic_disadvantages, R.drawable.ic_eligibility, R.drawable.ic_tax_deduction, R.drawable.ic_nomination};
    private final int[] infoIconIds7 = new int[]{R.drawable.ic_info, R.drawable.ic_advantages, R.drawable.ic_disadvantages, R.drawable.ic_eligibility, R.drawable.ic_tax_deduction, R.drawable.ic_nomination};
    private final int[] infoIconIds8 = new int[]{R.drawable.ic_info, R.drawable.ic_advantages, R.drawable.ic_disadvantages, R.drawable.ic_eligibility, R.drawable.ic_tax_deduction, R.drawable.ic_nomination};
    /**
     * Info titles that pair by index with infoIconIds. The numbered copies that follow pair the
     * same way with the icon array carrying the same suffix.
     */
    private final int[] infoTitleIds = new int[]{R.string.info, R.string.advantages, R.string.disadvantages, R.string.eligibilty, R.string.tax_deduction, R.string.nominations};
    private final int[] infoTitleIds2 = new int[]{R.string.info, R.string.advantages, R.string.disadvantages, R.string.eligibilty, R.string.tax_deduction, R.string.nominations};
    private final int[] infoTitleIds3 = new int[]{R.string.info, R.string.advantages, R.string.disadvantages, R.string.eligibilty, R.string.tax_deduction, R.string.nominations};
    private final int[] infoTitleIds4 = new int[]{R.string.info, R.string.advantages, R.string.disadvantages, R.string.eligibilty, R.string.tax_deduction, R.string.nominations};
    private final int[] infoTitleIds5 = new int[]{R.string.info, R.string.advantages, R.string.disadvantages, R.string.eligibilty, R.string.tax_deduction, R.string.nominations};
    private final int[] infoTitleIds6 = new int[]{R.string.info, R.string.advantages, R.string.disadvantages, R.string.eligibilty, R.string.tax_deduction, R.string.nominations};
    private final int[] infoTitleIds7 = new int[]{R.string.info, R.string.advantages, R.string.disadvantages, R.string.eligibilty, R.string.tax_deduction, R.string.nominations};
    private final int[] infoTitleIds8 = new int[]{R.string.info, R.string.advantages, R.string.disadvantages, R.string.eligibilty, R.string.tax_deduction, R.string.nominations};
    /**
     * Three loan profile icons, matched by index with loanProfileTitleIds: create, view, home loan
     * eligibility.
     */
    private final int[] loanProfileIconIds = new int[]{R.drawable.ic_create_loan_profile, R.drawable.ic_view_loan_profile, R.drawable.ic_home_loan_eligibility};
    private final int[] loanProfileTitleIds = new int[]{R.string.menu_create_loan_profile, R.string.menu_view_loan_profile, R.string.menu_home_loan_eligibility};
    /**
     * One-element arrays, so getSingleInfoItems always returns exactly one pair.
     */
    private final int[] singleInfoIconIds = new int[]{R.drawable.ic_info};
    private final int[] singleInfoTitleIds = new int[]{R.string.info};
    /**
     * Five SIP-family icons, matched by index with sipTitleIds: SIP, advance SIP, SWP, lumpsum,
     * ELSS.
     */
    private final int[] sipIconIds = new int[]{R.drawable.ic_systematic_investment_plan, R.drawable.ic_advance_sip, R.drawable.ic_systematic_withdraw_plan, R.drawable.ic_lumpsum_calculator, R.drawable.ic_equity_linked_saving_scheme};
    private final int[] sipTitleIds = new int[]{R.string.sip_calculator, R.string.advance_sip_calculator, R.string.swp_calculator, R.string.lumpsum_calculator, R.string.equity_linked_calculator};
    /**
     * Two tax icons, matched by index with taxTitleIds: GST then VAT.
     */
    private final int[] taxIconIds = new int[]{R.drawable.ic_gst_calculator, R.drawable.ic_vat_calculator};
    private final int[] taxTitleIds = new int[]{R.string.menu_gst_calculator, R.string.menu_vat_calculator};

    public MenuProvider(Context context) {
        this.context = context;
    }

    // Each item pairs a title string id with the icon drawable at the same index.
    @Override
    public ArrayList<IntRange> getEmiItems() {
        // A new list on every call, so callers own the result.
        ArrayList<IntRange> intRanges = new ArrayList();
        // The title array's length bounds the loop, and the icon array is indexed with the same
        // value.
        for (int index = 0; index < this.emiTitleIds.length; index++) {
            IntRange intRange = new IntRange();
            // The title goes into second and the icon into first, so index 0 yields first =
            // ic_emi_calculator_img and second = emi_calculator, and readers must take the icon
            // from first.
            intRange.setSecond(this.emiTitleIds[index]);
            intRange.setFirst(this.emiIconIds[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Three items, built the same way from the loan profile arrays.
     */
    @Override
    public ArrayList<IntRange> getLoanProfileItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.loanProfileTitleIds.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.loanProfileTitleIds[index]);
            intRange.setFirst(this.loanProfileIconIds[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Four items, with FD first and simple/compound interest last.
     */
    @Override
    public ArrayList<IntRange> getDepositItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.depositTitleIds.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.depositTitleIds[index]);
            intRange.setFirst(this.depositIconIds[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Five items, from SIP through ELSS.
     */
    @Override
    public ArrayList<IntRange> getSipItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.sipTitleIds.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.sipTitleIds[index]);
            intRange.setFirst(this.sipIconIds[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Two items: GST first, then VAT.
     */
    @Override
    public ArrayList<IntRange> getTaxItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.taxTitleIds.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.taxTitleIds[index]);
            intRange.setFirst(this.taxIconIds[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Six items, from info through nominations. The other info getters below return the same six pairs.
     */
    @Override
    public ArrayList<IntRange> getInfoItems() {
        // The loop length comes from infoTitleIds alone, so it must stay no longer than
        // infoIconIds.
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.infoTitleIds.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.infoTitleIds[index]);
            intRange.setFirst(this.infoIconIds[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Reads the second copies of the info arrays and returns the same six pairs as getInfoItems,
     * in the same order.
     */
    @Override
    public ArrayList<IntRange> getRdInfoItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.infoTitleIds2.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.infoTitleIds2[index]);
            intRange.setFirst(this.infoIconIds2[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Reads the third copies of the info arrays.
     */
    @Override
    public ArrayList<IntRange> getPpfInfoItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.infoTitleIds3.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.infoTitleIds3[index]);
            intRange.setFirst(this.infoIconIds3[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Always exactly one item, the info icon paired with the info title.
     */
    @Override
    public ArrayList<IntRange> getSingleInfoItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.singleInfoTitleIds.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.singleInfoTitleIds[index]);
            intRange.setFirst(this.singleInfoIconIds[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Reads the fourth copies of the info arrays.
     */
    @Override
    public ArrayList<IntRange> getSipInfoItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.infoTitleIds4.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.infoTitleIds4[index]);
            intRange.setFirst(this.infoIconIds4[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Reads the fifth copies of the info arrays.
     */
    @Override
    public ArrayList<IntRange> getAdvanceSipInfoItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.infoTitleIds5.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.infoTitleIds5[index]);
            intRange.setFirst(this.infoIconIds5[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Reads the sixth copies of the info arrays.
     */
    @Override
    public ArrayList<IntRange> getSwpInfoItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.infoTitleIds6.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.infoTitleIds6[index]);
            intRange.setFirst(this.infoIconIds6[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Reads the seventh copies of the info arrays.
     */
    @Override
    public ArrayList<IntRange> getLumpsumInfoItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.infoTitleIds7.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.infoTitleIds7[index]);
            intRange.setFirst(this.infoIconIds7[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }

    /**
     * Reads the eighth copies of the info arrays, the last of the six-pair info lists.
     */
    @Override
    public ArrayList<IntRange> getElssInfoItems() {
        ArrayList<IntRange> intRanges = new ArrayList();
        for (int index = 0; index < this.infoTitleIds8.length; index++) {
            IntRange intRange = new IntRange();
            intRange.setSecond(this.infoTitleIds8[index]);
            intRange.setFirst(this.infoIconIds8[index]);
            intRanges.add(intRange);
        }
        return intRanges;
    }
}
