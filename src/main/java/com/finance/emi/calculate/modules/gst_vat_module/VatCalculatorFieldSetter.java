package com.finance.emi.calculate.modules.gst_vat_module;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

/**
 * Assigns the database to the activity's package-visible currencySettings field.
 */
public final class VatCalculatorFieldSetter {

  public static void setModel(VATCalculatorActivity instance, KeyValueDatabase model) {
    instance.currencySettings = model;
  }
}
