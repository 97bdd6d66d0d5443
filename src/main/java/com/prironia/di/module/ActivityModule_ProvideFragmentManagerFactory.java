/*
 * Adapts ActivityModule to b_2. Each get() calls provideFragmentManager, which calls
 * getSupportFragmentManager on the stored activity again, and returns whatever d_2.a gives back
 * for it with a fixed message.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.support.v4.app.v;

public final class ActivityModule_ProvideFragmentManagerFactory implements b_2<v> {
  private final ActivityModule module;

  public ActivityModule_ProvideFragmentManagerFactory(ActivityModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module is stored and
    // fails later, at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public v get() {
    return d_2.a(
        module.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<v> create(ActivityModule module) {
    return new ActivityModule_ProvideFragmentManagerFactory(module);
  }
}
