/*
 * Creates AuthenticatedPreconditionsManager instances from an account controller provider and a
 * region model provider, pulling fresh values from both on every get.
 */
package com.prironia.communication.api.authenticated;

import a.a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.location.RegionModel;

public final class AuthenticatedPreconditionsManager_Factory implements b_2<AuthenticatedPreconditionsManager> {
  private final a_2<AccountController> accountControllerProvider;
  private final a_2<RegionModel> regionModelProvider;
  public AuthenticatedPreconditionsManager_Factory(a_2<AccountController> accountControllerProvider, a_2<RegionModel> regionModelProvider) {  
    // These asserts run only with assertions enabled, so null providers otherwise pass through
    // until get is called.
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  /**
   * A new manager is constructed on each call, with the account controller as the first argument
   * to match the manager's constructor order.
   */
  @Override public AuthenticatedPreconditionsManager get() {  
    return new AuthenticatedPreconditionsManager(accountControllerProvider.get(), regionModelProvider.get());
  }

  public static b_2<AuthenticatedPreconditionsManager> create(a_2<AccountController> accountControllerProvider, a_2<RegionModel> regionModelProvider) {  
    return new AuthenticatedPreconditionsManager_Factory(accountControllerProvider, regionModelProvider);
  }
}
