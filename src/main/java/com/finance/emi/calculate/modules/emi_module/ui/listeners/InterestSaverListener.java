/*
 * Callback receiving InterestSaver entries, passed together as one ArrayList per notification.
 */
package com.finance.emi.calculate.modules.emi_module.ui.listeners;

import com.finance.emi.calculate.modules.emi_module.ui.models.InterestSaver;
import java.util.ArrayList;

public interface InterestSaverListener {
    void onInterestSaversChanged(ArrayList<InterestSaver> interestSavers);
}
