/*
 * Supplies a MapProviderFactory through b_2. On every get() it pulls a Context and a
 * SharedPreferenceWrapper from its two providers and passes them, in that order, to MapsModule.
 * The module creates a new implementation on each call, so repeated get() calls return distinct
 * objects. Each result passes through d_2.a, with a message about null results, before it is
 * returned.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.region.MapProviderFactory;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class MapsModule_ProvideMapProviderFactoryFactory implements b_2<MapProviderFactory> {
  private final MapsModule module;
  private final a_2<Context> contextProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  public MapsModule_ProvideMapProviderFactoryFactory(MapsModule module,
                                                     a_2<Context> contextProvider,
                                                     a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    // These asserts are skipped unless assertions are enabled. Without them a null argument is
    // stored here and only fails with a NullPointerException when get() runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  @Override
  public MapProviderFactory get() {
    return d_2.a(module.provideMapProviderFactory(contextProvider.get(), sharedPreferenceWrapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<MapProviderFactory> create(MapsModule module,
                                               a_2<Context> contextProvider,
                                               a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    // Static entry point equivalent to the constructor, typed as b_2 so callers depend only on
    // that interface.
    return new MapsModule_ProvideMapProviderFactoryFactory(module, contextProvider, sharedPreferenceWrapperProvider);
  }
}
