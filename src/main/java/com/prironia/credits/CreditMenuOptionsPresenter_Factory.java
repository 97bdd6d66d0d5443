/*
 * Creates a new CreditMenuOptionsPresenter on every get() call. The context, country model and
 * location provider are pulled from the three a_2 fields at that moment. create is a static
 * shorthand for the constructor, typed as b_2.
 */
package com.prironia.credits;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.provider.LocationProvider;

public final class CreditMenuOptionsPresenter_Factory implements b_2<CreditMenuOptionsPresenter> {
  private final a_2<Context> contextProvider;
  private final a_2<CreditsCountryModel> creditsCountryModelProvider;
  private final a_2<LocationProvider> locationProvider;

  public CreditMenuOptionsPresenter_Factory(a_2<Context> contextProvider, a_2<CreditsCountryModel> creditsCountryModelProvider, a_2<LocationProvider> locationProvider) {  
    // These null checks run only when Java assertions are enabled. Otherwise a null argument
    // surfaces later as a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert creditsCountryModelProvider != null;
    this.creditsCountryModelProvider = creditsCountryModelProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override public CreditMenuOptionsPresenter get() {  
    return new CreditMenuOptionsPresenter(contextProvider.get(), creditsCountryModelProvider.get(), locationProvider.get());
  }

  public static b_2<CreditMenuOptionsPresenter> create(a_2<Context> contextProvider, a_2<CreditsCountryModel> creditsCountryModelProvider, a_2<LocationProvider> locationProvider) {  
    return new CreditMenuOptionsPresenter_Factory(contextProvider, creditsCountryModelProvider, locationProvider);
  }
}
