/*
 * Supplies a SmartLockProvider through b_2. Each get() takes an r from the injected provider and
 * lets SmartLockModule pick the real or stub implementation for it. That new object goes through
 * d_2.a, with a null-result message, before it is returned.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.support.v4.app.r;

import c.a.a_2;

import com.prironia.smartlock.SmartLockProvider;

public final class SmartLockModule_ProvideSmartLockFactory implements b_2<SmartLockProvider> {
  private final SmartLockModule module;
  private final a_2<r> contextProvider;

  public SmartLockModule_ProvideSmartLockFactory(SmartLockModule module, a_2<r> contextProvider) {
    // Enforced only when assertions are enabled. A null otherwise fails in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public SmartLockProvider get() {
    return d_2.a(module.provideSmartLock(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SmartLockProvider> create(SmartLockModule module, a_2<r> contextProvider) {
    return new SmartLockModule_ProvideSmartLockFactory(module, contextProvider);
  }
}
