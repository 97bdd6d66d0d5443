/*
 * Dagger factory for InversBluetoothSdkProvisioningRequestsSupervisor, built from a
 * RentalVehicleInfoProvider, a RentedVehicleInfoProvider, a BleCityRepository and a
 * ProvisionedVehicleCodeRepository. The four Providers are stored at creation and resolved only in
 * get(), in constructor order. newInstance then passes the resolved values to the supervisor
 * constructor.
 */
package com.melbebex.hw43provision.requests;

import com.melbebex.hw43provision.ProvisionedVehicleCodeRepository;
import com.melbebex.hw43provision.location.BleCityRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import injection.factories.RentalVehicleInfoProvider;
import injection.factories.RentedVehicleInfoProvider;

public final class ProvisioningRequestsSupervisorFactory implements Factory<InversBluetoothSdkProvisioningRequestsSupervisor> {
  /**
   * Typed Provider<RentalVehicleInfoProvider> despite the client name; it differs from
   * vehicleProvider, which yields the Rented type.
   */
  private final Provider<RentalVehicleInfoProvider> bluetoothSdkClientProvider;

  private final Provider<RentedVehicleInfoProvider> vehicleProvider;

  /**
   * Yields a BleCityRepository, the type LocationDataFactory produces, not a location value.
   */
  private final Provider<BleCityRepository> locationProvider;

  /**
   * Yields the ProvisionedVehicleCodeRepository, the last constructor argument.
   */
  private final Provider<ProvisionedVehicleCodeRepository> dependenciesProvider;

  public ProvisioningRequestsSupervisorFactory(Provider<RentalVehicleInfoProvider> bluetoothSdkClientProvider,
      Provider<RentedVehicleInfoProvider> vehicleProvider, Provider<BleCityRepository> locationProvider,
      Provider<ProvisionedVehicleCodeRepository> dependenciesProvider) {
    this.bluetoothSdkClientProvider = bluetoothSdkClientProvider;
    this.vehicleProvider = vehicleProvider;
    this.locationProvider = locationProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static ProvisioningRequestsSupervisorFactory create(
      Provider<RentalVehicleInfoProvider> bluetoothSdkClientProvider,
      Provider<RentedVehicleInfoProvider> vehicleProvider,
      Provider<BleCityRepository> locationProvider,
      Provider<ProvisionedVehicleCodeRepository> dependenciesProvider) {
    return new ProvisioningRequestsSupervisorFactory(bluetoothSdkClientProvider, vehicleProvider, locationProvider, dependenciesProvider);
  }

  /**
   * Lets code that already holds the four values build the supervisor without going through
   * Providers.
   */
  public static InversBluetoothSdkProvisioningRequestsSupervisor newInstance(
      RentalVehicleInfoProvider bluetoothSdkClient, RentedVehicleInfoProvider vehicleProvider,
      BleCityRepository bleCityRepository,
      ProvisionedVehicleCodeRepository provisionedVehicleCodeRepository) {
    return new InversBluetoothSdkProvisioningRequestsSupervisor(bluetoothSdkClient, vehicleProvider, bleCityRepository, provisionedVehicleCodeRepository);
  }

  @Override
  public InversBluetoothSdkProvisioningRequestsSupervisor get() {
    // A new supervisor is constructed on each call.
    return newInstance(bluetoothSdkClientProvider.get(), vehicleProvider.get(), locationProvider.get(), dependenciesProvider.get());
  }
}
