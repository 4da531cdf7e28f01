/*
 * Assigns a KeyValueDatabase to GSTCalculatorActivity's currencyHolder field through a static
 * call.
 */
package com.finance.emi.calculate.modules.gst_vat_module;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class GstCalculatorFieldSetter {

  public static void setModel(GSTCalculatorActivity instance, KeyValueDatabase model) {
    instance.currencyHolder = model;
  }
}
