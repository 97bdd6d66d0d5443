/*
 * Builds CacheableOfflineDriverStateProvider from a CowClient supplier and a
 * CowDriverStateRepository supplier. Both are resolved with get() when get() is called, and the
 * results go to a new instance through newInstance.
 */
package com.prironia.cow.offlinedriverstate;

import sysalio.velbetia.sdk.l30.c;
import sysalio.velbetia.sdk.v50.a;

import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowDriverStateRepository;

public final class CacheableOfflineDriverStateProvider_Factory implements c<CacheableOfflineDriverStateProvider> {
  private final a<CowClient> cowClientProvider;

  private final a<CowDriverStateRepository> cowDriverStateRepositoryProvider;

  /**
   * Only stores the two suppliers; nothing is resolved until get() is called.
   */
  public CacheableOfflineDriverStateProvider_Factory(a<CowClient> cowClientProvider,
      a<CowDriverStateRepository> cowDriverStateRepositoryProvider) {
    this.cowClientProvider = cowClientProvider;
    this.cowDriverStateRepositoryProvider = cowDriverStateRepositoryProvider;
  }

  public static CacheableOfflineDriverStateProvider_Factory create(
      a<CowClient> cowClientProvider,
      a<CowDriverStateRepository> cowDriverStateRepositoryProvider) {
    return new CacheableOfflineDriverStateProvider_Factory(cowClientProvider, cowDriverStateRepositoryProvider);
  }

  public static CacheableOfflineDriverStateProvider newInstance(CowClient cowClient,
      CowDriverStateRepository cowDriverStateRepository) {
    return new CacheableOfflineDriverStateProvider(cowClient, cowDriverStateRepository);
  }

  @Override
  public CacheableOfflineDriverStateProvider get() {
    // The client comes first and the repository second, matching the constructor of
    // CacheableOfflineDriverStateProvider.
    return newInstance(cowClientProvider.get(), cowDriverStateRepositoryProvider.get());
  }
}
