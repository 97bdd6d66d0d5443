/*
 * Fills RentalFragment's six injected fields through the Dagger MembersInjector interface. create
 * wraps one provider per dependency. On each injectMembers call, every provider's get is called
 * once and the result is assigned straight to the fragment's field. That direct assignment needs
 * those fields to be non-private and in the same package.
 */
package com.prironia.trip;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.map.RentalModel;
import com.prironia.provider.LocationProvider;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.view.Car2goTutorialController;

public final class RentalFragment_MembersInjector implements MembersInjector<RentalFragment> {
  private final Provider<LocationProvider> locationProvider;
  private final Provider<Car2goTutorialController> c2gTutorialControllerProvider;
  private final Provider<SharedPreferenceWrapper> preferenceWrapperProvider;
  private final Provider<RentalModel> rentalModelProvider;
  private final Provider<CowClient> cowClientProvider;
  private final Provider<CowModel> cowModelProvider;

  public RentalFragment_MembersInjector(Provider<LocationProvider> locationProvider, Provider<Car2goTutorialController> c2gTutorialControllerProvider, Provider<SharedPreferenceWrapper> preferenceWrapperProvider, Provider<RentalModel> rentalModelProvider, Provider<CowClient> cowClientProvider, Provider<CowModel> cowModelProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert c2gTutorialControllerProvider != null;
    this.c2gTutorialControllerProvider = c2gTutorialControllerProvider;
    assert preferenceWrapperProvider != null;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    assert rentalModelProvider != null;
    this.rentalModelProvider = rentalModelProvider;
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;
    assert cowModelProvider != null;
    this.cowModelProvider = cowModelProvider;
  }

  public static MembersInjector<RentalFragment> create(Provider<LocationProvider> locationProvider, Provider<Car2goTutorialController> c2gTutorialControllerProvider, Provider<SharedPreferenceWrapper> preferenceWrapperProvider, Provider<RentalModel> rentalModelProvider, Provider<CowClient> cowClientProvider, Provider<CowModel> cowModelProvider) {  
      return new RentalFragment_MembersInjector(locationProvider, c2gTutorialControllerProvider, preferenceWrapperProvider, rentalModelProvider, cowClientProvider, cowModelProvider);
  }

  @Override
  public void injectMembers(RentalFragment instance) {  
    // A null fragment fails with this message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values come from the providers on every call, so whether instances are shared between
    // fragments depends on how the providers are scoped.
    instance.locationProvider = locationProvider.get();
    instance.c2gTutorialController = c2gTutorialControllerProvider.get();
    instance.preferenceWrapper = preferenceWrapperProvider.get();
    instance.rentalModel = rentalModelProvider.get();
    instance.cowClient = cowClientProvider.get();
    instance.cowModel = cowModelProvider.get();
  }

}
