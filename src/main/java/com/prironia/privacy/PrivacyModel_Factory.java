/*
 * Builds a new PrivacyModel on each get() call. It resolves the country provider, the preferences
 * wrapper and the activity at that moment.
 */
package com.prironia.privacy;

import dagger.internal.Factory;

import android.app.Activity;

import javax.inject.Provider;

import com.prironia.location.CurrentCountryProvider;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class PrivacyModel_Factory implements Factory<PrivacyModel> {
  private final Provider<CurrentCountryProvider> currentLocationProvider;
  private final Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  /**
   * The activity goes into the model, which reads its assets each time a country is emitted.
   */
  private final Provider<Activity> activityProvider;

  public PrivacyModel_Factory(
      Provider<CurrentCountryProvider> currentLocationProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      Provider<Activity> activityProvider) {
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public PrivacyModel get() {
    // Nothing is cached here: every get() makes a new model with its own replayed URL stream, so
    // whether a model is reused depends on how this factory is bound.
    return new PrivacyModel(currentLocationProvider.get(), sharedPreferenceWrapperProvider.get(), activityProvider.get());
  }

  public static Factory<PrivacyModel> create(
      Provider<CurrentCountryProvider> currentLocationProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      Provider<Activity> activityProvider) {  
      return new PrivacyModel_Factory(currentLocationProvider, sharedPreferenceWrapperProvider, activityProvider);
  }
}
