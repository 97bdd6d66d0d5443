/*
 * Adapts ActivityModule to b_2 so that each get() asks the module for the stored activity. It
 * returns whatever d_2.a gives back for that value and a fixed message. create() only forwards to
 * the constructor.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.support.v4.app.r;

public final class ActivityModule_ProvideFragmentActivityFactory implements b_2<r> {
  private final ActivityModule module;

  public ActivityModule_ProvideFragmentActivityFactory(ActivityModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module is stored and
    // fails later, at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public r get() {
    return d_2.a(
        module.provideFragmentActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<r> create(ActivityModule module) {
    return new ActivityModule_ProvideFragmentActivityFactory(module);
  }
}
