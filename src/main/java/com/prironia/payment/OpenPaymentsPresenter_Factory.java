/*
 * Builds a new OpenPaymentsPresenter on each get() call, using the model and adapter read from the
 * two stored sources at that moment.
 */
package com.prironia.payment;

import a.a.b_2;

import c.a.a_2;

public final class OpenPaymentsPresenter_Factory implements b_2<OpenPaymentsPresenter> {
  private final a_2<OpenPaymentsModel> openPaymentsModelProvider;
  private final a_2<OpenPaymentsAdapter> adapterProvider;

  public OpenPaymentsPresenter_Factory(a_2<OpenPaymentsModel> openPaymentsModelProvider,
      a_2<OpenPaymentsAdapter> adapterProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null source is stored
    // and fails later, at get().
    assert openPaymentsModelProvider != null;
    this.openPaymentsModelProvider = openPaymentsModelProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OpenPaymentsPresenter get() {  
    return new OpenPaymentsPresenter(openPaymentsModelProvider.get(), adapterProvider.get());
  }

  /**
   * Only forwards to the constructor and returns the factory as its interface type.
   */
  public static b_2<OpenPaymentsPresenter> create(
      a_2<OpenPaymentsModel> openPaymentsModelProvider,
      a_2<OpenPaymentsAdapter> adapterProvider) {  
    return new OpenPaymentsPresenter_Factory(openPaymentsModelProvider, adapterProvider);
  }
}
