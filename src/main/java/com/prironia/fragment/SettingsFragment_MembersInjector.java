/*
 * Fills the seven injectable fields of a SettingsFragment from providers stored at construction,
 * calling each provider's get() once per field every time injectMembers runs. The static inject
 * methods each set one field from a provider passed in as an argument, independent of the stored
 * ones. SettingsFragment reads mapProviderFactory right after its inject(this) call, and its later
 * callbacks use viewModel, sharedPreferenceWrapper and c2gTutorialController, so these must all be
 * set by the end of injection.
 */
package com.prironia.fragment;

import b.b_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.ApiManager;
import com.prironia.location.RegionModel;
import com.prironia.region.MapProviderFactory;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.view.Car2goTutorialController;
import com.prironia.viewmodel.ViewModel;

import d.a.a_2;

public final class SettingsFragment_MembersInjector implements b_2<SettingsFragment> {
  /**
   * Each provider fills the SettingsFragment field of the same name without the Provider suffix,
   * and they are listed in the order injectMembers assigns them.
   */
  private final a_2<AccountController> accountControllerProvider;
  private final a_2<ApiManager> apiServiceProvider;
  private final a_2<Car2goTutorialController> c2gTutorialControllerProvider;
  private final a_2<ViewModel> viewModelProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final a_2<MapProviderFactory> mapProviderFactoryProvider;
  private final a_2<RegionModel> regionModelProvider;

  /**
   * These asserts take effect only when JVM assertions are enabled; otherwise a null provider is
   * kept and throws a NullPointerException at its get() call inside injectMembers.
   */
  public SettingsFragment_MembersInjector(
      a_2<AccountController> accountControllerProvider,
      a_2<ApiManager> apiServiceProvider,
      a_2<Car2goTutorialController> c2gTutorialControllerProvider,
      a_2<ViewModel> viewModelProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<MapProviderFactory> mapProviderFactoryProvider,
      a_2<RegionModel> regionModelProvider) {  
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert c2gTutorialControllerProvider != null;
    this.c2gTutorialControllerProvider = c2gTutorialControllerProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert mapProviderFactoryProvider != null;
    this.mapProviderFactoryProvider = mapProviderFactoryProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  /**
   * Static equivalent of the constructor that returns the instance typed as b_2, taking the same
   * seven providers in the same order.
   */
  public static b_2<SettingsFragment> create(
      a_2<AccountController> accountControllerProvider,
      a_2<ApiManager> apiServiceProvider,
      a_2<Car2goTutorialController> c2gTutorialControllerProvider,
      a_2<ViewModel> viewModelProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<MapProviderFactory> mapProviderFactoryProvider,
      a_2<RegionModel> regionModelProvider) {  
    return new SettingsFragment_MembersInjector(accountControllerProvider, apiServiceProvider, c2gTutorialControllerProvider, viewModelProvider, sharedPreferenceWrapperProvider, mapProviderFactoryProvider, regionModelProvider);
  }

  /**
   * A null fragment is rejected before any provider is touched. After that, all seven fields are
   * assigned in declaration order, so a provider that throws leaves later fields unchanged.
   * Calling this twice calls every provider again and reassigns every field.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountController = accountControllerProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.c2gTutorialController = c2gTutorialControllerProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
    instance.mapProviderFactory = mapProviderFactoryProvider.get();
    instance.regionModel = regionModelProvider.get();
  }

  /**
   * Unlike injectMembers, this and the other static setters do not check instance, so a null one
   * throws a NullPointerException at the assignment after the provider's get() has already run.
   */
  public static void injectAccountController(SettingsFragment instance, a_2<AccountController> accountControllerProvider) {
    instance.accountController = accountControllerProvider.get();
  }

  /**
   * Sets only apiService; the other six fields are left as they are.
   */
  public static void injectApiService(SettingsFragment instance, a_2<ApiManager> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectC2gTutorialController(SettingsFragment instance, a_2<Car2goTutorialController> c2gTutorialControllerProvider) {
    instance.c2gTutorialController = c2gTutorialControllerProvider.get();
  }

  /**
   * viewModel must be set before onStart, because subscribeToSpecialHomeArea calls specialZones()
   * on it.
   */
  public static void injectViewModel(SettingsFragment instance, a_2<ViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  /**
   * sharedPreferenceWrapper is used in onResume for listener registration and in
   * attachSettingsToSpinners, so it must be set before the fragment resumes.
   */
  public static void injectSharedPreferenceWrapper(SettingsFragment instance, a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
  }

  /**
   * mapProviderFactory is read in onCreateView straight after injection, so a null value there
   * fails at once.
   */
  public static void injectMapProviderFactory(SettingsFragment instance, a_2<MapProviderFactory> mapProviderFactoryProvider) {
    instance.mapProviderFactory = mapProviderFactoryProvider.get();
  }

  public static void injectRegionModel(SettingsFragment instance, a_2<RegionModel> regionModelProvider) {
    instance.regionModel = regionModelProvider.get();
  }
}
