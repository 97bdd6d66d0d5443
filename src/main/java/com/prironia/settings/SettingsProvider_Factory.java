/*
 * Builds a new SettingsProvider on every get call, taking the SharedPreferenceWrapper from
 * sharedPreferenceWrapperProvider at that moment rather than at construction. The static create
 * method only calls the constructor. The null assert on the provider runs only when assertions are
 * enabled.
 */
package com.prironia.settings;

import a.a.b_2;

import c.a.a_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class SettingsProvider_Factory implements b_2<SettingsProvider> {
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  public SettingsProvider_Factory(a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  @Override
  public SettingsProvider get() {  
    return new SettingsProvider(sharedPreferenceWrapperProvider.get());  
  }

  public static b_2<SettingsProvider> create(a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    return new SettingsProvider_Factory(sharedPreferenceWrapperProvider);
  }
}
