/*
 * Supplies UsersWhiteListTogglesProvider instances from three held dependency sources. Each get()
 * call builds a new provider, so every instance sets up its own login-driven stream and replay
 * buffer, and two instances share no cached toggles. create is a static shortcut to the
 * constructor.
 */
package com.prironia.provider;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;

public final class UsersWhiteListTogglesProvider_Factory implements b_2<UsersWhiteListTogglesProvider> {
  private final a_2<Context> contextProvider;

  private final a_2<AccountController> accountControllerProvider;

  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;

  public UsersWhiteListTogglesProvider_Factory(a_2<Context> contextProvider, a_2<AccountController> accountControllerProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider) {  
    // These null checks run only when JVM assertions are enabled; otherwise a null source is
    // stored and throws only when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
  }

  @Override
  public UsersWhiteListTogglesProvider get() {  
    // Dependencies are resolved here on each call, not when the factory is built.
    return new UsersWhiteListTogglesProvider(contextProvider.get(), accountControllerProvider.get(), authenticatedApiClientProvider.get());
  }

  public static b_2<UsersWhiteListTogglesProvider> create(a_2<Context> contextProvider, a_2<AccountController> accountControllerProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider) {  
    return new UsersWhiteListTogglesProvider_Factory(contextProvider, accountControllerProvider, authenticatedApiClientProvider);
  }
}
