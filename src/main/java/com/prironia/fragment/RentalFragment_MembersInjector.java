/*
 * Fills the four injectable fields of a RentalFragment from providers stored at construction,
 * calling each provider's get() once per field every time injectMembers runs. The static inject
 * methods each set a single field from a provider passed as an argument, bypassing the stored
 * providers. The fields are assigned directly, so they must stay visible within this package.
 */
package com.prironia.fragment;

import b.b_2;

import com.prironia.communication.api.ApiManager;
import com.prironia.map.RentalModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.view.Car2goTutorialController;

import d.a.a_2;

public final class RentalFragment_MembersInjector implements b_2<RentalFragment> {
  private final a_2<ApiManager> apiManagerProvider;
  private final a_2<Car2goTutorialController> c2gTutorialControllerProvider;
  private final a_2<SharedPreferenceWrapper> preferenceWrapperProvider;
  private final a_2<RentalModel> rentalModelProvider;

  /**
   * The asserts only take effect when assertions are enabled for the JVM; otherwise a null
   * provider is stored and surfaces as a NullPointerException during injectMembers.
   */
  public RentalFragment_MembersInjector(
      a_2<ApiManager> apiManagerProvider,
      a_2<Car2goTutorialController> c2gTutorialControllerProvider,
      a_2<SharedPreferenceWrapper> preferenceWrapperProvider,
      a_2<RentalModel> rentalModelProvider) {  
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert c2gTutorialControllerProvider != null;
    this.c2gTutorialControllerProvider = c2gTutorialControllerProvider;
    assert preferenceWrapperProvider != null;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    assert rentalModelProvider != null;
    this.rentalModelProvider = rentalModelProvider;
  }

  public static b_2<RentalFragment> create(
      a_2<ApiManager> apiManagerProvider,
      a_2<Car2goTutorialController> c2gTutorialControllerProvider,
      a_2<SharedPreferenceWrapper> preferenceWrapperProvider,
      a_2<RentalModel> rentalModelProvider) {  
    return new RentalFragment_MembersInjector(apiManagerProvider, c2gTutorialControllerProvider, preferenceWrapperProvider, rentalModelProvider);
  }

  @Override
  public void injectMembers(RentalFragment instance) {  
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, so if a provider throws, the earlier fields are
    // already set and the later ones keep their old values.
    instance.apiManager = apiManagerProvider.get();
    instance.c2gTutorialController = c2gTutorialControllerProvider.get();
    instance.preferenceWrapper = preferenceWrapperProvider.get();
    instance.rentalModel = rentalModelProvider.get();
  }

  /**
   * There is no null check on instance: a null one throws a NullPointerException at the
   * assignment, after the provider's get() has already run.
   */
  public static void injectApiManager(RentalFragment instance, a_2<ApiManager> apiManagerProvider) {
    instance.apiManager = apiManagerProvider.get();
  }

  public static void injectC2gTutorialController(RentalFragment instance, a_2<Car2goTutorialController> c2gTutorialControllerProvider) {
    instance.c2gTutorialController = c2gTutorialControllerProvider.get();
  }

  public static void injectPreferenceWrapper(RentalFragment instance, a_2<SharedPreferenceWrapper> preferenceWrapperProvider) {
    instance.preferenceWrapper = preferenceWrapperProvider.get();
  }

  public static void injectRentalModel(RentalFragment instance, a_2<RentalModel> rentalModelProvider) {
    instance.rentalModel = rentalModelProvider.get();
  }
}
