/*
 * Callback receiving Moratorium entries, passed together as one ArrayList per notification.
 */
package com.finance.emi.calculate.modules.emi_module.ui.listeners;

import com.finance.emi.calculate.modules.emi_module.ui.models.Moratorium;
import java.util.ArrayList;

public interface MoratoriumListener {
    void onMoratoriumsChanged(ArrayList<Moratorium> moratoriums);
}
