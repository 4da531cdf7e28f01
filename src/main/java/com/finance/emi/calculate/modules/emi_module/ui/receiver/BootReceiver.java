/*
 * Broadcast receiver whose onReceive takes no action on any intent it receives.
 */
package com.finance.emi.calculate.modules.emi_module.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
