/*
 * Wraps GsonModule.provideDefaultGsonInstance as a b_2. Each get() builds a new unconfigured f and
 * passes it through d_2.a, with a message about null results, before returning it.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import com.google.b.f;

public final class GsonModule_ProvideDefaultGsonInstanceFactory implements b_2<f> {
  private final GsonModule module;

  public GsonModule_ProvideDefaultGsonInstanceFactory(GsonModule module) {
    // Checked only when assertions are enabled. A null module otherwise surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override public f get() {
    return d_2.a(module.provideDefaultGsonInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<f> create(GsonModule module) {
    return new GsonModule_ProvideDefaultGsonInstanceFactory(module);
  }
}
