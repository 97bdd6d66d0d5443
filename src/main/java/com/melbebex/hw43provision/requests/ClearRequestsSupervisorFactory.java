package com.melbebex.hw43provision.requests;

import com.melbebex.hw43provision.ProvisionedVehicleCodeRepository;
import com.melbebex.hw43provision.location.BleCityRepository;
import app.privilor.DriverStateObserver;
import h7.e_2;
import app.webview.login.LoginStateObservable;
import qa.a_2;
import sdk.BluetoothSdkClient;
import sdk.VehicleProvider;

/**
 * Builds InversBluetoothSdkClearRequestsSupervisor from six providers. Unlike the provisioning
 * supervisor factory, it also needs driver state and login state observers.
 */
public final class ClearRequestsSupervisorFactory implements e_2<InversBluetoothSdkClearRequestsSupervisor> {
  private final a_2<DriverStateObserver> driverStateObserverProvider;

  private final a_2<LoginStateObservable> loginStateObservableProvider;

  private final a_2<BluetoothSdkClient> bluetoothSdkClientProvider;

  private final a_2<VehicleProvider> vehicleProvider;

  /**
   * The field is named locationProvider but supplies a BleCityRepository. The name is kept to
   * match the constructor and create parameters.
   */
  private final a_2<BleCityRepository> locationProvider;

  /**
   * The field is named dependenciesProvider but supplies the ProvisionedVehicleCodeRepository.
   */
  private final a_2<ProvisionedVehicleCodeRepository> dependenciesProvider;

  public ClearRequestsSupervisorFactory(a_2<DriverStateObserver> driverStateObserverProvider,
      a_2<LoginStateObservable> loginStateObservableProvider, a_2<BluetoothSdkClient> bluetoothSdkClientProvider,
      a_2<VehicleProvider> vehicleProvider, a_2<BleCityRepository> locationProvider,
      a_2<ProvisionedVehicleCodeRepository> dependenciesProvider) {
    this.driverStateObserverProvider = driverStateObserverProvider;
    this.loginStateObservableProvider = loginStateObservableProvider;
    this.bluetoothSdkClientProvider = bluetoothSdkClientProvider;
    this.vehicleProvider = vehicleProvider;
    this.locationProvider = locationProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static ClearRequestsSupervisorFactory create(a_2<DriverStateObserver> driverStateObserverProvider,
      a_2<LoginStateObservable> loginStateObservableProvider, a_2<BluetoothSdkClient> bluetoothSdkClientProvider,
      a_2<VehicleProvider> vehicleProvider, a_2<BleCityRepository> locationProvider,
      a_2<ProvisionedVehicleCodeRepository> dependenciesProvider) {
    return new ClearRequestsSupervisorFactory(driverStateObserverProvider, loginStateObservableProvider, bluetoothSdkClientProvider, vehicleProvider, locationProvider, dependenciesProvider);
  }

  /**
   * Static entry point that takes resolved instances, so the supervisor can be built without
   * providers. The parameter order here must match the supervisor constructor exactly, because
   * several neighbouring parameters are all plain references.
   */
  public static InversBluetoothSdkClearRequestsSupervisor newInstance(
      DriverStateObserver driverStateObserver, LoginStateObservable loginStateObservable,
      BluetoothSdkClient bluetoothSdkClient, VehicleProvider vehicleProvider,
      BleCityRepository bleCityRepository,
      ProvisionedVehicleCodeRepository provisionedVehicleCodeRepository) {
    return new InversBluetoothSdkClearRequestsSupervisor(driverStateObserver, loginStateObservable, bluetoothSdkClient, vehicleProvider, bleCityRepository, provisionedVehicleCodeRepository);
  }

  @Override
  public InversBluetoothSdkClearRequestsSupervisor get() {
    // Resolves all six providers on every call and returns a new supervisor each time; nothing
    // here keeps the previous one.
    return newInstance(driverStateObserverProvider.get(), loginStateObservableProvider.get(), bluetoothSdkClientProvider.get(), vehicleProvider.get(), locationProvider.get(), dependenciesProvider.get());
  }
}
