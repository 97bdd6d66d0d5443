/*
 * Builds OfflineDriverStateRepository from a single dependency, a ReactiveStorage taken from the
 * stored supplier when get() runs. newInstance creates a new repository on each call.
 */
package com.prironia.cow.offlinedriverstate;

import sysalio.velbetia.sdk.l30.c;
import sysalio.velbetia.sdk.v50.a;

import com.prironia.storage.ReactiveStorage;

public final class OfflineDriverStateRepository_Factory implements c<OfflineDriverStateRepository> {
  private final a<ReactiveStorage> reactiveStorageProvider;

  public OfflineDriverStateRepository_Factory(a<ReactiveStorage> reactiveStorageProvider) {
    this.reactiveStorageProvider = reactiveStorageProvider;
  }

  public static OfflineDriverStateRepository_Factory create(
      a<ReactiveStorage> reactiveStorageProvider) {
    return new OfflineDriverStateRepository_Factory(reactiveStorageProvider);
  }

  public static OfflineDriverStateRepository newInstance(ReactiveStorage reactiveStorage) {
    return new OfflineDriverStateRepository(reactiveStorage);
  }

  @Override
  public OfflineDriverStateRepository get() {
    // The storage supplier is queried on each call, so repeated get() calls each build a new
    // repository around whatever storage the supplier returns.
    return newInstance(reactiveStorageProvider.get());
  }
}
