/*
 * Builds CreditsToggleProvider instances from four held suppliers, one per constructor argument.
 * The constructor and create only store them. Each get call asks every supplier for its object and
 * passes the four results to a new CreditsToggleProvider, so each call yields a fresh provider
 * with its own combined stream.
 */
package com.prironia.credits;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.provider.UsersWhiteListTogglesProvider;

public final class CreditsToggleProvider_Factory implements b_2<CreditsToggleProvider> {
  private final a_2<AccountController> accountControllerProvider;

  private final a_2<CurrentLocationProvider> currentLocationProvider;

  private final a_2<UsersWhiteListTogglesProvider> usersWhiteListTogglesProvider;

  private final a_2<Context> contextProvider;

  public CreditsToggleProvider_Factory(
      a_2<AccountController> accountControllerProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<UsersWhiteListTogglesProvider> usersWhiteListTogglesProvider,
      a_2<Context> contextProvider) {  
    // These null checks run only when Java assertions are enabled. Otherwise a null supplier is
    // stored and get throws a NullPointerException when it calls that supplier.
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert usersWhiteListTogglesProvider != null;
    this.usersWhiteListTogglesProvider = usersWhiteListTogglesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreditsToggleProvider get() {  
    // The arguments must stay in constructor order: account controller, location provider,
    // white-list toggles provider, context.
    return new CreditsToggleProvider(
        accountControllerProvider.get(),
        currentLocationProvider.get(),
        usersWhiteListTogglesProvider.get(),
            contextProvider.get());
  }

  /**
   * A static shorthand for the constructor, returning the new factory under the interface type it
   * implements.
   */
  public static b_2<CreditsToggleProvider> create(
      a_2<AccountController> accountControllerProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<UsersWhiteListTogglesProvider> usersWhiteListTogglesProvider,
                                                 a_2<Context> contextProvider) {  
    return new CreditsToggleProvider_Factory(accountControllerProvider, currentLocationProvider, usersWhiteListTogglesProvider, contextProvider);
  }
}
