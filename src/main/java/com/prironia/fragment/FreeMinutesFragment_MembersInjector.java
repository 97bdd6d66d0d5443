/*
 * Fills the injected fields of a FreeMinutesFragment from seven a_2 handles. The handles are
 * passed to the constructor, usually through create, and kept in final fields. injectMembers then
 * calls get() on each handle and assigns the result to the matching field of the given fragment.
 * Writing those fields from another class works only because they are not private and the fragment
 * is in the same package.
 */
package com.prironia.fragment;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.FreeMinutesProvider;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class FreeMinutesFragment_MembersInjector implements b_2<FreeMinutesFragment> {
  private final a_2<AccountController> accountControllerProvider;
  private final a_2<FreeMinutesProvider> freeMinutesProvider;
  private final a_2<RegionModel> regionModelProvider;
  private final a_2<CurrentLocationProvider> currentLocationProvider;
  private final a_2<CreditsToggleProvider> creditsToggleProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final a_2<FragmentNavigationController> fragmentNavigationControllerProvider;

  public FreeMinutesFragment_MembersInjector(
      a_2<AccountController> accountControllerProvider,
      a_2<FreeMinutesProvider> freeMinutesProvider,
      a_2<RegionModel> regionModelProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<CreditsToggleProvider> creditsToggleProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<FragmentNavigationController> fragmentNavigationControllerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null handle is accepted here
    // and fails later with a NullPointerException in injectMembers.
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert freeMinutesProvider != null;
    this.freeMinutesProvider = freeMinutesProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert creditsToggleProvider != null;
    this.creditsToggleProvider = creditsToggleProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert fragmentNavigationControllerProvider != null;
    this.fragmentNavigationControllerProvider = fragmentNavigationControllerProvider;
  }

  /**
   * Returns the injector typed as b_2, so callers depend only on that interface.
   */
  public static b_2<FreeMinutesFragment> create(
      a_2<AccountController> accountControllerProvider,
      a_2<FreeMinutesProvider> freeMinutesProvider,
      a_2<RegionModel> regionModelProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<CreditsToggleProvider> creditsToggleProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<FragmentNavigationController> fragmentNavigationControllerProvider) {
    return new FreeMinutesFragment_MembersInjector(
      accountControllerProvider, 
      freeMinutesProvider, 
      regionModelProvider, 
      currentLocationProvider, 
      creditsToggleProvider, 
      sharedPreferenceWrapperProvider, 
      fragmentNavigationControllerProvider);
  }

  @Override
  public void injectMembers(FreeMinutesFragment instance) {
    // Rejects null with a clear message before any handle is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called afresh on each injection, so each fragment gets whatever the handle returns
    // at that moment, assigned in the order the fields are declared.
    instance.accountController = accountControllerProvider.get();
    instance.freeMinutesProvider = freeMinutesProvider.get();
    instance.regionModel = regionModelProvider.get();
    instance.currentLocationProvider = currentLocationProvider.get();
    instance.creditsToggleProvider = creditsToggleProvider.get();
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
    instance.fragmentNavigationController = fragmentNavigationControllerProvider.get();
  }
}
