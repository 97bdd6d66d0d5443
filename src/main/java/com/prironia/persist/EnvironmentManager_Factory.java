/*
 * Builds EnvironmentManager objects on demand from a Context provider and a
 * SharedPreferenceWrapper provider.
 */
package com.prironia.persist;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class EnvironmentManager_Factory implements Factory<EnvironmentManager> {
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  public EnvironmentManager_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  @Override
  public EnvironmentManager get() {  
    // Resolves both providers on every call, so each call runs the constructor's resource checks
    // again.
    return new EnvironmentManager(contextProvider.get(), sharedPreferenceWrapperProvider.get());
  }

  public static Factory<EnvironmentManager> create(
      Provider<Context> contextProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
    // Static shortcut that stores both providers in a new factory.
    return new EnvironmentManager_Factory(contextProvider, sharedPreferenceWrapperProvider);
  }
}
