/*
 * Drives the loan-profile screens end to end under Robolectric and checks what each screen shows
 * against profiles held in a ProfileDatabaseHelper on the test application. Profiles enter in one
 * of two ways. Either the create screen's sheets are filled with fill, committed with
 * ProCalculatorTest's save and sealed with the saveProfile button, or insertRunningLoan writes
 * them straight to the database. Each test then reads them back from the database, the list
 * screen, or the statistics screen reached through follow. DepositScreens.pin in setUp is always
 * paired with unpin in tearDown, so every test starts from the same pinned state.
 * insertRunningLoan is public and static so the notification tests can seed their loans with it.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import static com.finance.emi.calculate.AppDriver.follow;
import static com.finance.emi.calculate.AppDriver.home;
import static com.finance.emi.calculate.AppDriver.idle;
import static com.finance.emi.calculate.AppDriver.openFromHome;
import static com.finance.emi.calculate.AppDriver.start;
import static com.finance.emi.calculate.AppDriver.tap;
import static com.finance.emi.calculate.AppDriver.text;
import static com.finance.emi.calculate.modules.DepositScreens.column;
import static com.finance.emi.calculate.modules.DepositScreens.mailedWorkbook;
import static com.finance.emi.calculate.modules.DepositScreens.toast;
import static com.finance.emi.calculate.modules.emi_module.ui.ProCalculatorTest.oneTime;
import static com.finance.emi.calculate.modules.emi_module.ui.ProCalculatorTest.save;
import static com.finance.emi.calculate.modules.emi_module.ui.ProCalculatorTest.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.finance.emi.calculate.modules.DepositScreens;
import com.finance.emi.calculate.modules.emi_module.data.LoanDetails;
import com.finance.emi.calculate.modules.emi_module.database.ProfileDatabaseHelper;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestSaver;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.charts.LineChart;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.charts.PieChart;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.LineDataSet;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieData;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieEntry;
import com.finance.emi.calculate.paid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProProfilesTest {

    /**
     * Opened fresh on the test application before every test; assertions read profiles back
     * through it rather than through the screens.
     */
    private ProfileDatabaseHelper profiles;

    @Before
    public void setUp() {
        DepositScreens.pin();
        profiles = new ProfileDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        DepositScreens.unpin();
    }

    /** A 100000 loan at 12 % over 12 months whose first EMI is due this month. */
    public static void insertRunningLoan(ProfileDatabaseHelper profiles, String name, long firstEmi, int notification) {
        // The same firstEmi value fills both date arguments. Notification 1 turns the reminder on
        // and 0 leaves it off, which is what the notification tests vary. Worked numbers for this
        // loan at a monthly rate of 1 %: the EMI is 8,884.88, which the screens round to 8,885, so
        // the total payable shows as 12 × 8,885 = 106,620.
        profiles.insertProfile(name, 100000.0, 12.0, 12.0, 0.0, 0.0, 0.0, firstEmi, firstEmi,
                true, "ac-7", "HDFC", "12345", "loans@hdfc.example", "22", null, null, null, null, null, notification);
    }

    /**
     * Joins every stored field with "|" so one assertEquals compares a whole profile and a
     * mismatch points at the exact field; the timestamp is included, so an edit that rewrote it
     * would fail the round-trip check.
     */
    private static String stored(LoanDetails p) {
        return p.getLabel() + "|" + p.getPrincipal() + "|" + p.getTenureMonths() + "|" + p.getInterestRate() + "|" + p.getLoanType()
                + "|" + p.getLoanAccountNumber() + "|" + p.getLoanTakenFrom() + "|" + p.getContactNumber() + "|" + p.getContactEmail()
                + "|" + p.getRepaymentsJson() + "|" + p.getInterestChangesJson() + "|" + p.getFeesChargesJson() + "|" + p.getInterestSaversJson()
                + "|" + p.getMoratoriumsJson() + "|" + p.getTimestamp() + "|" + p.getNotification();
    }

    /**
     * Sets the text directly on the sheet's view rather than typing it key by key.
     */
    private static void fill(Dialog sheet, int id, String value) {
        ((TextView) sheet.findViewById(id)).setText(value);
    }

    /**
     * Saves a profile through every sheet, checks the stored row, then reopens it for editing and
     * saves again without changes. Tenure is entered in years and stored in months (20 becomes
     * 240.0), the second spinner entry is stored as loan type "22", and the switched-off reminder
     * is stored as 0.
     */
    @Test
    public void createdProfileIsStoredAndReadBackUnchangedOnEdit() {
        Activity create = openFromHome(home(), R.string.menu_create_loan_profile);
        Dialog loan = sheet(create, R.id.loanDetailsCard);
        fill(loan, R.id.profile_name, "Home");
        ((Spinner) loan.findViewById(R.id.loanTypeSpinner)).setSelection(1);
        fill(loan, R.id.principal, "2500000");
        fill(loan, R.id.interest, "8.5");
        fill(loan, R.id.loan_tenure, "20");
        save(loan);
        Dialog provider = sheet(create, R.id.providerDetailsCard);
        fill(provider, R.id.loan_account_num, "ac-7");
        fill(provider, R.id.loan_taken_from, "HDFC");
        fill(provider, R.id.contact_number, "12345");
        fill(provider, R.id.contact_email, "loans@hdfc.example");
        save(provider);
        Dialog reminder = sheet(create, R.id.notificationCard);
        ((Switch) reminder.findViewById(R.id.notificationSwitch)).setChecked(false);
        save(reminder);
        Dialog repayments = sheet(create, R.id.extraRepaymentCard);
        oneTime(repayments, "10000", "6");
        save(repayments);
        tap(create, R.id.saveProfile);
        // The create screen finishes and hands over to the profile list.
        assertTrue(create.isFinishing());
        assertEquals(LoanProfilesProListActivity.class.getName(),
                shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        LoanDetails saved = profiles.getAllProfiles().get(0);
        assertEquals("Home|2500000.0|240.0|8.5|22|ac-7|HDFC|12345|loans@hdfc.example"
                + "|[{\"repaymentMode\":\"one_time\",\"repaymentAmount\":10000.0,\"month\":6.0,\"effectOfRepayment\":0}]"
                + "|null|null|null|null|" + saved.getTimestamp() + "|0", stored(saved));

        // The edit screen is started the same way the statistics screen starts it, with the stored
        // LoanDetails under the "EmiProfilesModels" extra.
        Activity edit = start(CreateLoanProfileProActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateLoanProfileProActivity.class).putExtra("EmiProfilesModels", saved));
        // Each sheet must show the stored values again, and saving them unchanged has to leave the
        // row identical, timestamp included.
        Dialog reopened = sheet(edit, R.id.providerDetailsCard);
        assertEquals("HDFC", ((TextView) reopened.findViewById(R.id.loan_taken_from)).getText().toString());
        save(reopened);
        Dialog reminderAgain = sheet(edit, R.id.notificationCard);
        assertFalse(((Switch) reminderAgain.findViewById(R.id.notificationSwitch)).isChecked());
        save(reminderAgain);
        save(sheet(edit, R.id.loanDetailsCard));
        save(sheet(edit, R.id.extraRepaymentCard));
        tap(edit, R.id.saveProfile);
        assertTrue(edit.isFinishing());
        assertEquals(stored(saved), stored(profiles.getAllProfiles().get(0)));
    }

    /**
     * An interest rate of 0 is rejected by clearing the field and keeping the sheet open, while
     * "." gives the interest-rate toast. Because the loan sheet is never accepted, saving the
     * profile only shows the mandatory-fields toast and stores nothing.
     */
    @Test
    public void savingWithoutLoanDetailsAsksForThemAndStoresNothing() {
        Activity create = openFromHome(home(), R.string.menu_create_loan_profile);
        Dialog loan = sheet(create, R.id.loanDetailsCard);
        fill(loan, R.id.profile_name, "Car");
        fill(loan, R.id.principal, "500000");
        fill(loan, R.id.interest, "0");
        fill(loan, R.id.loan_tenure, "5");
        save(loan);
        assertTrue(loan.isShowing());
        assertEquals("", ((TextView) loan.findViewById(R.id.interest)).getText().toString());
        fill(loan, R.id.interest, ".");
        save(loan);
        assertTrue(loan.isShowing());
        assertEquals(create.getString(R.string.please_enter_interest_rate), toast());
        loan.dismiss();
        tap(create, R.id.saveProfile);
        assertEquals(create.getString(R.string.please_enter_mandatory_fields), toast());
        assertEquals(0, profiles.getAllProfiles().size());
    }

    /**
     * Under a comma-decimal default locale the sheet must still reopen with the dot fractions that
     * were typed, so values are not reformatted through the locale on the way back.
     */
    @Test
    public void loanSheetReopensWithItsFractionsInACommaDecimalLocale() {
        Locale.setDefault(Locale.GERMANY);
        Activity create = openFromHome(home(), R.string.menu_create_loan_profile);
        Dialog loan = sheet(create, R.id.loanDetailsCard);
        fill(loan, R.id.profile_name, "Home");
        fill(loan, R.id.principal, "2500000.5");
        fill(loan, R.id.interest, "8.5");
        fill(loan, R.id.loan_tenure, "20");
        save(loan);
        Dialog reopened = sheet(create, R.id.loanDetailsCard);
        assertEquals("2500000.5 8.5", ((TextView) reopened.findViewById(R.id.principal)).getText()
                + " " + ((TextView) reopened.findViewById(R.id.interest)).getText());
    }

    /**
     * Worked numbers for the inserted loan: one EMI of 8,885 counts as paid this month, leaving
     * 106,620 − 8,885 = 97,735, and 8,885 / 106,620 ≈ 8.3 % shows as 8%.
     */
    @Test
    public void listShowsEachProfileWithTotalsAndPaidShareAndOpensItsStatistics() {
        insertRunningLoan(profiles, "Car", System.currentTimeMillis(), 1);
        Activity list = openFromHome(home(), R.string.menu_view_loan_profile);
        assertEquals(" EMI 8,884.88 ₹", text(list, R.id.emi));
        assertEquals("106,620 ₹", text(list, R.id.totalGoal));
        assertEquals("8,885 ₹", text(list, R.id.totalAmountPaid));
        assertEquals("97,735 ₹", text(list, R.id.totalBalance));
        assertEquals("8%", text(list, R.id.progress));

        // Tapping the row opens the statistics screen for that profile.
        tap(list, R.id.parent);
        Activity stats = follow(list);
        assertTrue(stats instanceof EMIProStatisticsActivity);
        assertEquals(": 100,000 ₹", text(stats, R.id.LA));
    }

    /**
     * The first EMI lies two months back and a single one-time saver of 10000 sits in month 1. The
     * statistics must show 10,000 for the current month rather than a total accumulated over the
     * past months.
     */
    @Test
    public void interestSaverShowsThisMonthsBalanceNotTheSumOfPastOnes() {
        InterestSaver saver = new InterestSaver();
        saver.setInterestSaverMode("one_time");
        saver.setInterestSaverAmount(10000);
        saver.setMonth(1);
        Calendar firstEmi = Calendar.getInstance();
        firstEmi.add(Calendar.MONTH, -2);
        profiles.insertProfile("Car", 100000.0, 12.0, 12.0, 0.0, 0.0, 0.0, firstEmi.getTimeInMillis(), firstEmi.getTimeInMillis(),
                true, "ac-7", "HDFC", "12345", "loans@hdfc.example", "22", null, null, null, new ArrayList<>(Arrays.asList(saver)), null, 1);
        Activity list = openFromHome(home(), R.string.menu_view_loan_profile);
        tap(list, R.id.parent);
        assertEquals(": 10,000 ₹", text(follow(list), R.id.totInterestSaver));
    }

    /**
     * Uses the same 100000 loan. The first month's interest is 1 % of 100,000 = 1,000 and its
     * principal is 8,885 − 1,000 = 7,885; total interest is 12 × 8,884.88 − 100,000 ≈ 6,619.
     */
    @Test
    public void statisticsShowTheProfileChartsAndScheduleAndEditDeleteAndExport() throws Exception {
        insertRunningLoan(profiles, "Car", System.currentTimeMillis(), 1);
        Activity list = openFromHome(home(), R.string.menu_view_loan_profile);
        tap(list, R.id.parent);
        Activity stats = follow(list);

        assertEquals(": 12.0", text(stats, R.id.interest));
        assertEquals(": 106,620 ₹", text(stats, R.id.totalPayableAmount));
        assertEquals(": 1 Years", text(stats, R.id.duration));
        assertEquals(": 8,884.9 ₹", text(stats, R.id.emi));
        assertEquals(": 6,619 ₹", text(stats, R.id.totInterest));
        assertEquals(": 1,000 ₹", text(stats, R.id.totInterestPaid));
        assertEquals(": 7,885 ₹", text(stats, R.id.totPrincipalPaid));
        assertEquals(": HDFC", text(stats, R.id.loanTakenFrom));
        assertEquals(": loans@hdfc.example", text(stats, R.id.contactEmail));

        // The pie chart's data is read by reflection from its "data" field; the first slice is the
        // principal share, 100,000 / 106,618.56 ≈ 0.9379.
        PieData pie = ReflectionHelpers.getField(stats.findViewById(R.id.pie_chart), "data");
        List<PieEntry> slices = pie.getDataSet().getEntries();
        assertEquals(2, slices.size());
        assertEquals(0.9379f, slices.get(0).getY(), 0.0001f);
        // The first two line series start at the first month's principal paid and interest paid.
        List<LineDataSet> lines = ((LineChart) stats.findViewById(R.id.line_chart)).getData().getDataSets();
        assertEquals(4, lines.size());
        assertEquals(7885f, lines.get(0).getEntries().get(0).getY(), 0f);
        assertEquals(1000f, lines.get(1).getEntries().get(0).getY(), 0f);

        // Monthly mode lists one row per EMI. Selecting the second spinner entry groups the 12
        // EMIs by calendar year, so the first row is this year, and a second year appears unless
        // the loan starts in January.
        assertEquals(12, column(stats, R.id.reschedulePaymentRecyclerView, R.id.val_1).size());
        ((Spinner) stats.findViewById(R.id.statsSpinner)).setSelection(1);
        idle();
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), column(stats, R.id.reschedulePaymentRecyclerView, R.id.val_1).get(0));
        assertEquals(now.get(Calendar.MONTH) == 0 ? 1 : 2, column(stats, R.id.reschedulePaymentRecyclerView, R.id.val_1).size());

        // The export writes to external storage, so the permission is granted and storage is
        // reported mounted before the share tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(stats, R.id.shareRepaymentStats);
        // the workbook's Loan Amount and Tenure (months) come from the profile opened from the list
        String[] cells = mailedWorkbook(stats);
        assertEquals("100,000 12", cells[0] + " " + cells[2]);

        tap(stats, R.id.editOption);
        Intent edit = shadowOf(stats).getNextStartedActivity();
        assertEquals(CreateLoanProfileProActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Car", ((LoanDetails) edit.getSerializableExtra("EmiProfilesModels")).getLabel());

        // Deleting asks for confirmation; after the positive button the row is gone and the
        // statistics screen finishes.
        tap(stats, R.id.deleteOption);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, profiles.getAllProfiles().size());
        assertTrue(stats.isFinishing());
    }
}
