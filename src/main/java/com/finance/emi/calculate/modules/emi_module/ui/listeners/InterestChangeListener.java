/*
 * Callback receiving InterestChange entries, passed together as one ArrayList per notification.
 */
package com.finance.emi.calculate.modules.emi_module.ui.listeners;

import com.finance.emi.calculate.modules.emi_module.ui.models.InterestChange;
import java.util.ArrayList;

public interface InterestChangeListener {
    void onInterestChangesChanged(ArrayList<InterestChange> interestChanges);
}
