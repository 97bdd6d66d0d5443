/*
 * Dagger factory that builds an AccountNotificationConverter from whatever RegionChecker an
 * injected provider supplies. The static create method wraps a provider in a new factory.
 */
package com.prironia.account.notifications.dto;

import com.prironia.region.detection.RegionChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountNotificationConverter_Factory implements Factory<AccountNotificationConverter> {
  private final Provider<RegionChecker> selectedRegionProvider;

  public AccountNotificationConverter_Factory(Provider<RegionChecker> selectedRegionProvider) {
    assert selectedRegionProvider != null;
    this.selectedRegionProvider = selectedRegionProvider;
  }

  @Override
  public AccountNotificationConverter get() {
    // Each call asks the provider again, so every converter gets the RegionChecker the provider
    // yields at that moment.
    return new AccountNotificationConverter(selectedRegionProvider.get());
  }

  public static Factory<AccountNotificationConverter> create(Provider<RegionChecker> selectedRegionProvider) {
    return new AccountNotificationConverter_Factory(selectedRegionProvider);
  }
}
