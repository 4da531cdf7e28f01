/*
 * Checks the monthly and yearly rows that EmiUtils builds for an 18-month loan of 100,000 at 10%,
 * for payments in arrears and in advance.
 */
package com.finance.emi.calculate.modules.emi_module.calculation;

import static org.junit.Assert.assertEquals;

import com.finance.emi.calculate.modules.emi_module.data.ScheduleRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EmiUtilsScheduleTest {

    /**
     * Returns midnight on the 15th of the given month: clear drops the current time fields, and a
     * mid-month day keeps month steps away from month ends.
     */
    private static long start(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 15);
        return c.getTimeInMillis();
    }

    /**
     * Formats each row as "label:principal/balance", and the long cast truncates both amounts to
     * whole numbers.
     */
    private static String years(ArrayList<ScheduleRow> rows) {
        StringBuilder b = new StringBuilder();
        for (ScheduleRow row : rows) {
            b.append(row.iYearMonth).append(':').append((long) row.principalPart).append('/').append((long) row.balance).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void yearlyRowsCloseAtDecemberAndAfterTheLastInstalment() {
        double emi = EmiUtils.calculateEmi(100000d, 10d, 1.5);
        // Starting in November 2024, row 0 is Nov 2024 and row 17 is seventeen months on, Apr
        // 2026, where the balance reaches 0. The yearly rows therefore cover 2024, 2025 and 2026.
        HashMap<String, ArrayList<ScheduleRow>> arrears = EmiUtils.buildSchedule(100000, 18, 10, emi, start(2024, Calendar.NOVEMBER));
        ArrayList<ScheduleRow> months = arrears.get("monthly");
        assertEquals("Dec 2024", months.get(1).iYearMonth);
        assertEquals("Jan 2025", months.get(2).iYearMonth);
        assertEquals("Apr 2026", months.get(17).iYearMonth);
        assertEquals(0, Math.round(months.get(17).balance));
        assertEquals("2024 2025 2026", (arrears.get("yearly").get(0).iSerial + " " + arrears.get("yearly").get(1).iSerial
                + " " + arrears.get("yearly").get(2).iSerial));

        double advanceEmi = EmiUtils.calculateAdvanceEmi(100000d, 10d, 1.5);
        HashMap<String, ArrayList<ScheduleRow>> advance = EmiUtils.buildDeferredSchedule(100000, 18, 10, advanceEmi, start(2024, Calendar.JANUARY));
        // Starting in January 2024, the 2024 row repays 65,283 and leaves 34,717, which the 2025
        // row repays down to 0.
        assertEquals("2024:65283/34717 2025:34717/0", years(advance.get("yearly")));
    }
}
