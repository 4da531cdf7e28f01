/*
 * Callback receiving FeesCharges entries, passed together as one ArrayList per notification.
 */
package com.finance.emi.calculate.modules.emi_module.ui.listeners;

import com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges;
import java.util.ArrayList;

public interface FeesChargesListener {
    void onFeesChargesChanged(ArrayList<FeesCharges> feesCharges);
}
