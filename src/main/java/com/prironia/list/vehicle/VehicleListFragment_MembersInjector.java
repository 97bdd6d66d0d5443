/*
 * Fills in the five @Inject fields of VehicleListFragment for dependency injection. One Provider
 * per field is kept, and create returns a new injector built from them. Each call to injectMembers
 * asks every provider for a value and writes it straight into the fragment's package-private
 * fields. Whether a value is shared or new depends on each provider's binding.
 */
package com.prironia.list.vehicle;

import com.prironia.any2go.list.Any2GoVehicleListProvider;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.UserLocationModel;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleListFragment_MembersInjector implements MembersInjector<VehicleListFragment> {
  private final Provider<VehicleProvider> vehicleProvider;

  private final Provider<UserLocationModel> userLocationModelProvider;

  private final Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  private final Provider<Any2GoVehicleListProvider> any2GoVehicleListProvider;

  public VehicleListFragment_MembersInjector(
      Provider<VehicleProvider> vehicleProvider,
      Provider<UserLocationModel> userLocationModelProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<Any2GoVehicleListProvider> any2GoVehicleListProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert vehicleProvider != null;
    this.vehicleProvider = vehicleProvider;  
    assert userLocationModelProvider != null;
    this.userLocationModelProvider = userLocationModelProvider;  
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;  
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;  
    assert any2GoVehicleListProvider != null;
    this.any2GoVehicleListProvider = any2GoVehicleListProvider;
  }

  public static MembersInjector<VehicleListFragment> create(
      Provider<VehicleProvider> vehicleProvider,
      Provider<UserLocationModel> userLocationModelProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<Any2GoVehicleListProvider> any2GoVehicleListProvider) {
    return new VehicleListFragment_MembersInjector(vehicleProvider, userLocationModelProvider, sharedPreferenceWrapperProvider, currentLocationProvider, any2GoVehicleListProvider);
  }

  @Override
  public void injectMembers(VehicleListFragment instance) {
    // A null fragment is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Direct field writes work only because the fragment's fields are package-private and this
    // class is in the same package.
    instance.vehicleProvider = vehicleProvider.get();  
    instance.userLocationModel = userLocationModelProvider.get();  
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();  
    instance.currentLocationProvider = currentLocationProvider.get();  
    instance.any2GoVehicleListProvider = any2GoVehicleListProvider.get();
  }
}
