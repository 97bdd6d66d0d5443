/*
 * Builds CowPreconditions from five stored suppliers: connectivity, auth token, user account
 * manager, driver-state repository and a scheduler. Inside get(), every supplier is resolved with
 * get(), so the object receives plain instances and none of them is wrapped with b.a. The
 * constructor and create only store the suppliers.
 */
package com.prironia.cow.lifecycle.application;

import sysalio.velbetia.sdk.i40.u;
import sysalio.velbetia.sdk.l30.c;
import sysalio.velbetia.sdk.token.AuthToken;
import sysalio.velbetia.sdk.v50.a;

import com.prironia.account.UserAccountManager;

public final class CowPreconditions_Factory implements c<CowPreconditions> {
  private final a<CowConnectivity> cowConnectivityProvider;

  private final a<AuthToken> authTokenProvider;

  private final a<UserAccountManager> userAccountManagerProvider;

  private final a<CowDriverStateRepository> cowDriverStateRepositoryProvider;

  /**
   * Only one scheduler is taken here, unlike the two that CowListener receives, and it is resolved
   * on every get() call.
   */
  private final a<u> schedulerProvider;

  public CowPreconditions_Factory(a<CowConnectivity> cowConnectivityProvider,
      a<AuthToken> authTokenProvider, a<UserAccountManager> userAccountManagerProvider,
      a<CowDriverStateRepository> cowDriverStateRepositoryProvider,
      a<u> schedulerProvider) {
    this.cowConnectivityProvider = cowConnectivityProvider;
    this.authTokenProvider = authTokenProvider;
    this.userAccountManagerProvider = userAccountManagerProvider;
    this.cowDriverStateRepositoryProvider = cowDriverStateRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static CowPreconditions_Factory create(a<CowConnectivity> cowConnectivityProvider,
      a<AuthToken> authTokenProvider, a<UserAccountManager> userAccountManagerProvider,
      a<CowDriverStateRepository> cowDriverStateRepositoryProvider,
      a<u> schedulerProvider) {
    return new CowPreconditions_Factory(cowConnectivityProvider, authTokenProvider, userAccountManagerProvider, cowDriverStateRepositoryProvider, schedulerProvider);
  }

  /**
   * Constructs a new CowPreconditions on every call and passes the five arguments in the order
   * given. It can be called directly when the dependencies are already at hand.
   */
  public static CowPreconditions newInstance(CowConnectivity cowConnectivity, AuthToken authToken,
      UserAccountManager userAccountManager, CowDriverStateRepository cowDriverStateRepository,
      u scheduler) {
    return new CowPreconditions(cowConnectivity, authToken, userAccountManager, cowDriverStateRepository, scheduler);
  }

  @Override
  public CowPreconditions get() {
    // The driver-state repository comes from its own supplier, so whether this object shares that
    // repository with CowListener depends on what the supplier returns, not on this factory.
    return newInstance(cowConnectivityProvider.get(), authTokenProvider.get(), userAccountManagerProvider.get(), cowDriverStateRepositoryProvider.get(), schedulerProvider.get());
  }
}
