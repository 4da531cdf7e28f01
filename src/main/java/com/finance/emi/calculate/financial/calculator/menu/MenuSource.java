/*
 * Lists the menu and info lists a caller can request. Each method returns an ArrayList of IntRange
 * pairs for one menu section or one calculator's info screen, and the single-info list holds
 * exactly one entry in MenuProvider.
 */
package com.finance.emi.calculate.financial.calculator.menu;

import com.finance.emi.calculate.financial.calculator.model.IntRange;

import java.util.ArrayList;

public interface MenuSource {
    ArrayList<IntRange> getDepositItems();

    ArrayList<IntRange> getEmiItems();

    ArrayList<IntRange> getInfoItems();

    ArrayList<IntRange> getRdInfoItems();

    ArrayList<IntRange> getPpfInfoItems();

    ArrayList<IntRange> getSipInfoItems();

    ArrayList<IntRange> getAdvanceSipInfoItems();

    ArrayList<IntRange> getSwpInfoItems();

    ArrayList<IntRange> getLumpsumInfoItems();

    ArrayList<IntRange> getElssInfoItems();

    ArrayList<IntRange> getLoanProfileItems();

    ArrayList<IntRange> getSingleInfoItems();

    ArrayList<IntRange> getSipItems();

    ArrayList<IntRange> getTaxItems();
}
