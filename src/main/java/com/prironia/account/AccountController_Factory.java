/*
 * Builds an AccountController by calling each of its three Providers on every get(), so each call
 * yields a new controller.
 */
package com.prironia.account;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import com.prironia.authentication.ClearCacheOnLogoutTransformer;
import com.prironia.location.StoreRegionFromLoginTransformer;

public final class AccountController_Factory implements Factory<AccountController> {
  private final Provider<Context> contextProvider;
  private final Provider<StoreRegionFromLoginTransformer> storeRegionFromLoginTransformerProvider;
  private final Provider<ClearCacheOnLogoutTransformer> clearCacheOnLogoutTransformerProvider;

  public AccountController_Factory(
      Provider<Context> contextProvider,
      Provider<StoreRegionFromLoginTransformer> storeRegionFromLoginTransformerProvider,
      Provider<ClearCacheOnLogoutTransformer> clearCacheOnLogoutTransformerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storeRegionFromLoginTransformerProvider != null;
    this.storeRegionFromLoginTransformerProvider = storeRegionFromLoginTransformerProvider;
    assert clearCacheOnLogoutTransformerProvider != null;
    this.clearCacheOnLogoutTransformerProvider = clearCacheOnLogoutTransformerProvider;
  }

  @Override
  public AccountController get() {
    // Dependencies are fetched in constructor order: context, region transformer, then
    // cache-clearing transformer.
    return new AccountController(
        contextProvider.get(),
        storeRegionFromLoginTransformerProvider.get(),
        clearCacheOnLogoutTransformerProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns the instance as its Factory interface.
   */
  public static Factory<AccountController> create(
      Provider<Context> contextProvider,
      Provider<StoreRegionFromLoginTransformer> storeRegionFromLoginTransformerProvider,
      Provider<ClearCacheOnLogoutTransformer> clearCacheOnLogoutTransformerProvider) {
    return new AccountController_Factory(
        contextProvider,
        storeRegionFromLoginTransformerProvider,
        clearCacheOnLogoutTransformerProvider);
  }
}
