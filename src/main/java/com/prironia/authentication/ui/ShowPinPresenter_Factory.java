/*
 * Creates a fresh ShowPinPresenter on each get(), fetching the AccountNotificationsProvider from
 * its Provider at call time. The assertion on the constructor argument only runs with assertions
 * enabled, and create simply wraps the constructor.
 */
package com.prironia.authentication.ui;

import a.a.Factory;

import c.a.Provider;

import com.prironia.provider.AccountNotificationsProvider;

public final class ShowPinPresenter_Factory implements Factory<ShowPinPresenter> {
  private final Provider<AccountNotificationsProvider> accountNotificationsProvider;

  public ShowPinPresenter_Factory(
      Provider<AccountNotificationsProvider> accountNotificationsProvider) {
    assert accountNotificationsProvider != null;
    this.accountNotificationsProvider = accountNotificationsProvider;
  }

  @Override
  public ShowPinPresenter get() {
    return new ShowPinPresenter(accountNotificationsProvider.get());
  }

  public static Factory<ShowPinPresenter> create(
      Provider<AccountNotificationsProvider> accountNotificationsProvider) {
    return new ShowPinPresenter_Factory(accountNotificationsProvider);
  }
}
