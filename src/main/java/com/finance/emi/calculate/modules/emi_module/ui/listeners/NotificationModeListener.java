/*
 * Callback through which a screen hands the chosen notification mode to its listener.
 */
package com.finance.emi.calculate.modules.emi_module.ui.listeners;

public interface NotificationModeListener {
    /**
     * The notification mode arrives as a plain int code, 1 for on and 0 for off.
     */
    void onNotificationModeSelected(int notificationMode);
}
