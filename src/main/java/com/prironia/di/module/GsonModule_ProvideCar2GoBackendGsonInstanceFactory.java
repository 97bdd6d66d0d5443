/*
 * Supplies the configured f through b_2. Each get() asks the context provider for a Context and
 * passes it to GsonModule's backend method, which builds a new instance. That result is handed to
 * d_2.a, together with a message about null results, before it is returned.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.Context;

import c.a.a_2;

import com.google.b.f;

public final class GsonModule_ProvideCar2GoBackendGsonInstanceFactory implements b_2<f> {
  private final GsonModule module;
  private final a_2<Context> contextProvider;

  public GsonModule_ProvideCar2GoBackendGsonInstanceFactory(GsonModule module, a_2<Context> contextProvider) {
    // These assert checks run only when Java assertions are enabled. Otherwise a null module or
    // provider is stored and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public f get() {
    return d_2.a(module.provideCar2GoBackendGsonInstance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<f> create(GsonModule module, a_2<Context> contextProvider) {
    return new GsonModule_ProvideCar2GoBackendGsonInstanceFactory(module, contextProvider);
  }
}
