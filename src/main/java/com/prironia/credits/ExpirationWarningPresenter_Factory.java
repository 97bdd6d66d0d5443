/*
 * Creates a new ExpirationWarningPresenter on each get call, using the model its held supplier
 * returns at that moment. create wraps the constructor. Whether several presenters share one model
 * depends on what that supplier returns.
 */
package com.prironia.credits;

import a.a.b_2;

import c.a.a_2;

public final class ExpirationWarningPresenter_Factory implements b_2<ExpirationWarningPresenter> {
  private final a_2<ExpirationWarningModel> expirationWarningModelProvider;

  public ExpirationWarningPresenter_Factory(a_2<ExpirationWarningModel> expirationWarningModelProvider) {  
    // Checked only when Java assertions are enabled.
    assert expirationWarningModelProvider != null;
    this.expirationWarningModelProvider = expirationWarningModelProvider;
  }

  @Override
  public ExpirationWarningPresenter get() {  
    return new ExpirationWarningPresenter(expirationWarningModelProvider.get());
  }

  public static b_2<ExpirationWarningPresenter> create(a_2<ExpirationWarningModel> expirationWarningModelProvider) {  
    return new ExpirationWarningPresenter_Factory(expirationWarningModelProvider);
  }
}
