package com.finance.emi.calculate.financial.calculator.menu;

import com.finance.emi.calculate.financial.calculator.model.IntRange;

import java.util.ArrayList;

/**
 * Implementations return IntRange items with the icon drawable id as first and the title string id
 * as second, as MenuProvider does.
 */
public interface MenuSource {
    ArrayList<IntRange> getDepositItems();

    ArrayList<IntRange> getEmiItems();

    ArrayList<IntRange> getInfoItems();

    ArrayList<IntRange> getInfoItems2();

    ArrayList<IntRange> getInfoItems3();

    ArrayList<IntRange> getInfoItems4();

    ArrayList<IntRange> getInfoItems5();

    ArrayList<IntRange> getInfoItems6();

    ArrayList<IntRange> getInfoItems7();

    ArrayList<IntRange> getInfoItems8();

    ArrayList<IntRange> getLoanProfileItems();

    ArrayList<IntRange> getSingleInfoItems();

    ArrayList<IntRange> getSipItems();

    ArrayList<IntRange> getTaxItems();
}
