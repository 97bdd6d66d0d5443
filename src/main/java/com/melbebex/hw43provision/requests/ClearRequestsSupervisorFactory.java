/*
 * Dagger factory for InversBluetoothSdkClearRequestsSupervisor, which needs six inputs: a
 * DriverStateObserver, a LoginStateObservable, a RentalVehicleInfoProvider, a
 * RentedVehicleInfoProvider, a BleCityRepository and a ProvisionedVehicleCodeRepository. Each is
 * held as a Provider and resolved only when get() runs, so building the factory builds none of
 * them. get() resolves all six left to right and hands them to newInstance, which calls the
 * supervisor constructor in that same order. Its last four inputs are the same types, in the same
 * order, as those of ProvisioningRequestsSupervisorFactory.
 */
package com.melbebex.hw43provision.requests;

import com.melbebex.hw43provision.ProvisionedVehicleCodeRepository;
import com.melbebex.hw43provision.location.BleCityRepository;
import app.privilor.DriverStateObserver;
import dagger.internal.Factory;
import app.webview.login.LoginStateObservable;
import javax.inject.Provider;
import injection.factories.RentalVehicleInfoProvider;
import injection.factories.RentedVehicleInfoProvider;

public final class ClearRequestsSupervisorFactory implements Factory<InversBluetoothSdkClearRequestsSupervisor> {
  private final Provider<DriverStateObserver> driverStateObserverProvider;

  private final Provider<LoginStateObservable> loginStateObservableProvider;

  /**
   * Named for a client but typed Provider<RentalVehicleInfoProvider>; keep it apart from
   * vehicleProvider, whose type is RentedVehicleInfoProvider.
   */
  private final Provider<RentalVehicleInfoProvider> bluetoothSdkClientProvider;

  private final Provider<RentedVehicleInfoProvider> vehicleProvider;

  /**
   * Despite its name, this yields a BleCityRepository, the type LocationDataFactory produces.
   */
  private final Provider<BleCityRepository> locationProvider;

  /**
   * Despite its name, this yields only the ProvisionedVehicleCodeRepository, the supervisor's last
   * constructor argument.
   */
  private final Provider<ProvisionedVehicleCodeRepository> dependenciesProvider;

  public ClearRequestsSupervisorFactory(Provider<DriverStateObserver> driverStateObserverProvider,
      Provider<LoginStateObservable> loginStateObservableProvider, Provider<RentalVehicleInfoProvider> bluetoothSdkClientProvider,
      Provider<RentedVehicleInfoProvider> vehicleProvider, Provider<BleCityRepository> locationProvider,
      Provider<ProvisionedVehicleCodeRepository> dependenciesProvider) {
    this.driverStateObserverProvider = driverStateObserverProvider;
    this.loginStateObservableProvider = loginStateObservableProvider;
    this.bluetoothSdkClientProvider = bluetoothSdkClientProvider;
    this.vehicleProvider = vehicleProvider;
    this.locationProvider = locationProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static ClearRequestsSupervisorFactory create(Provider<DriverStateObserver> driverStateObserverProvider,
      Provider<LoginStateObservable> loginStateObservableProvider, Provider<RentalVehicleInfoProvider> bluetoothSdkClientProvider,
      Provider<RentedVehicleInfoProvider> vehicleProvider, Provider<BleCityRepository> locationProvider,
      Provider<ProvisionedVehicleCodeRepository> dependenciesProvider) {
    return new ClearRequestsSupervisorFactory(driverStateObserverProvider, loginStateObservableProvider, bluetoothSdkClientProvider, vehicleProvider, locationProvider, dependenciesProvider);
  }

  /**
   * Builds the supervisor straight from resolved values; the parameter order must match the
   * supervisor constructor.
   */
  public static InversBluetoothSdkClearRequestsSupervisor newInstance(
      DriverStateObserver driverStateObserver, LoginStateObservable loginStateObservable,
      RentalVehicleInfoProvider bluetoothSdkClient, RentedVehicleInfoProvider vehicleProvider,
      BleCityRepository bleCityRepository,
      ProvisionedVehicleCodeRepository provisionedVehicleCodeRepository) {
    return new InversBluetoothSdkClearRequestsSupervisor(driverStateObserver, loginStateObservable, bluetoothSdkClient, vehicleProvider, bleCityRepository, provisionedVehicleCodeRepository);
  }

  @Override
  public InversBluetoothSdkClearRequestsSupervisor get() {
    // Each call constructs a new supervisor; whether its six inputs are shared with other objects
    // depends on how their Providers are bound.
    return newInstance(driverStateObserverProvider.get(), loginStateObservableProvider.get(), bluetoothSdkClientProvider.get(), vehicleProvider.get(), locationProvider.get(), dependenciesProvider.get());
  }
}
