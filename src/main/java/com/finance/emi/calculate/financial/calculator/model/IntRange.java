/*
 * Holds a mutable pair of ints, first and second, which start at zero and can be set independently
 * with no check between them.
 */
package com.finance.emi.calculate.financial.calculator.model;

public class IntRange {

    private int first, second;

    public IntRange() {
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
