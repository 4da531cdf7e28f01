/*
 * Supplies DepositCalculator instances for dependency injection, each get building a new one with
 * the Context the Provider returns at that moment.
 */
package com.finance.emi.calculate.financial.calculator.menu;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DepositCalculatorFactory implements Factory<DepositCalculator> {
  private final Provider<Context> provider;

  public DepositCalculatorFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static DepositCalculatorFactory create(Provider<Context> provider) {
    return new DepositCalculatorFactory(provider);
  }

  /**
   * Nothing is cached; every call asks the provider again.
   */
  public DepositCalculator createCalculator() {
    return new DepositCalculator(provider.get());
  }

  @Override
  public DepositCalculator get() {
    return createCalculator();
  }
}
