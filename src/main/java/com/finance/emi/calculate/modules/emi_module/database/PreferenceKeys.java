/*
 * Groups the key strings used for stored configuration values under one nested class, so that code
 * reads them by field name rather than repeating the literal text.
 */
package com.finance.emi.calculate.modules.emi_module.database;

public interface PreferenceKeys {

    /**
     * A class nested in an interface is implicitly public and static, so callers reach each key as
     * ConfigKeys.configVersion and so on, without any instance.
     */
    class ConfigKeys {
        public static String configVersion = "configVer";
        public static String appVersion = "appVersion";
        public static String syncTime = "syncTime";
        public static String lastTimeAdDisplayed = "lastTimeAdDisp";
        public static String currencyUnicode = "currencyUnicode";
        public static String isShowExperienceContainer = "isShowExperienceContainer";
        public static String isShowExperienceContainerSecondary = "isShowExperienceContainerSecondary";
        public static String lastTimeRateDisplayed = "lastTimeRateThisAppDisp";
    }

}
