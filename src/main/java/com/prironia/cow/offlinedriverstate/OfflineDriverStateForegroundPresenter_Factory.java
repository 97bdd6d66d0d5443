/*
 * Builds OfflineDriverStateForegroundPresenter and, unlike the other factories here, resolves none
 * of its six dependencies in get(). Every stored supplier, including the io scheduler and the
 * CacheableOfflineDriverStateProvider supplier, is passed through b.a, so the presenter's
 * constructor receives six k30.a wrappers. Creating a presenter therefore calls get() on no
 * supplier within this code, and what happens to the suppliers after that is left to b.a and the
 * wrappers.
 */
package com.prironia.cow.offlinedriverstate;

import sysalio.velbetia.sdk.i40.u;
import sysalio.velbetia.sdk.l30.b;
import sysalio.velbetia.sdk.l30.c;
import sysalio.velbetia.sdk.offlinevehicle.OfflineRentedVehicleRepository;
import sysalio.velbetia.sdk.v50.a;

import com.prironia.account.UserAccountManager;
import com.prironia.cow.client.CowClient;

public final class OfflineDriverStateForegroundPresenter_Factory implements c<OfflineDriverStateForegroundPresenter> {
  private final a<CowClient> cowClientProvider;

  private final a<UserAccountManager> userAccountManagerProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix in its name. It is still the
   * supplier of CacheableOfflineDriverStateProvider, and it becomes the offlineDriverState
   * argument of newInstance.
   */
  private final a<CacheableOfflineDriverStateProvider> offlineDriverStateProvider;

  private final a<OfflineDriverStateRepository> offlineDriverStateRepositoryProvider;

  private final a<OfflineRentedVehicleRepository> offlineRentedVehicleRepositoryProvider;

  /**
   * The scheduler is wrapped like the rest, so the presenter gets a k30.a<u> instead of a u.
   */
  private final a<u> ioSchedulerProvider;

  public OfflineDriverStateForegroundPresenter_Factory(a<CowClient> cowClientProvider,
      a<UserAccountManager> userAccountManagerProvider,
      a<CacheableOfflineDriverStateProvider> offlineDriverStateProvider,
      a<OfflineDriverStateRepository> offlineDriverStateRepositoryProvider,
      a<OfflineRentedVehicleRepository> offlineRentedVehicleRepositoryProvider,
      a<u> ioSchedulerProvider) {
    this.cowClientProvider = cowClientProvider;
    this.userAccountManagerProvider = userAccountManagerProvider;
    this.offlineDriverStateProvider = offlineDriverStateProvider;
    this.offlineDriverStateRepositoryProvider = offlineDriverStateRepositoryProvider;
    this.offlineRentedVehicleRepositoryProvider = offlineRentedVehicleRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static OfflineDriverStateForegroundPresenter_Factory create(
      a<CowClient> cowClientProvider,
      a<UserAccountManager> userAccountManagerProvider,
      a<CacheableOfflineDriverStateProvider> offlineDriverStateProvider,
      a<OfflineDriverStateRepository> offlineDriverStateRepositoryProvider,
      a<OfflineRentedVehicleRepository> offlineRentedVehicleRepositoryProvider,
      a<u> ioSchedulerProvider) {
    return new OfflineDriverStateForegroundPresenter_Factory(cowClientProvider, userAccountManagerProvider, offlineDriverStateProvider, offlineDriverStateRepositoryProvider, offlineRentedVehicleRepositoryProvider, ioSchedulerProvider);
  }

  /**
   * Every parameter is a k30.a wrapper, so a caller that holds plain instances cannot pass them
   * here directly. Each call builds a new presenter.
   */
  public static OfflineDriverStateForegroundPresenter newInstance(sysalio.velbetia.sdk.k30.a<CowClient> cowClient,
      sysalio.velbetia.sdk.k30.a<UserAccountManager> userAccountManager,
      sysalio.velbetia.sdk.k30.a<CacheableOfflineDriverStateProvider> offlineDriverState,
      sysalio.velbetia.sdk.k30.a<OfflineDriverStateRepository> offlineDriverStateRepository,
      sysalio.velbetia.sdk.k30.a<OfflineRentedVehicleRepository> offlineRentedVehicleRepository, sysalio.velbetia.sdk.k30.a<u> ioScheduler) {
    return new OfflineDriverStateForegroundPresenter(cowClient, userAccountManager, offlineDriverState, offlineDriverStateRepository, offlineRentedVehicleRepository, ioScheduler);
  }

  @Override
  public OfflineDriverStateForegroundPresenter get() {
    // Makes six b.a calls in constructor order: client, account manager, cached driver-state
    // provider, driver-state repository, rented-vehicle repository and scheduler.
    return newInstance(b.a(cowClientProvider), b.a(userAccountManagerProvider), b.a(offlineDriverStateProvider), b.a(offlineDriverStateRepositoryProvider), b.a(offlineRentedVehicleRepositoryProvider), b.a(ioSchedulerProvider));
  }
}
