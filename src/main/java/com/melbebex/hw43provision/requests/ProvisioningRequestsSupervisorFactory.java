package com.melbebex.hw43provision.requests;

import com.melbebex.hw43provision.ProvisionedVehicleCodeRepository;
import com.melbebex.hw43provision.location.BleCityRepository;
import h7.e_2;
import qa.a_2;
import sdk.BluetoothSdkClient;
import sdk.VehicleProvider;

/**
 * Builds InversBluetoothSdkProvisioningRequestsSupervisor from four providers. It shares the
 * client, vehicle, city and code repository dependencies with the clear-requests supervisor
 * factory, but not the observers.
 */
public final class ProvisioningRequestsSupervisorFactory implements e_2<InversBluetoothSdkProvisioningRequestsSupervisor> {
  private final a_2<BluetoothSdkClient> bluetoothSdkClientProvider;

  private final a_2<VehicleProvider> vehicleProvider;

  /**
   * Supplies a BleCityRepository despite the name locationProvider.
   */
  private final a_2<BleCityRepository> locationProvider;

  private final a_2<ProvisionedVehicleCodeRepository> dependenciesProvider;

  public ProvisioningRequestsSupervisorFactory(a_2<BluetoothSdkClient> bluetoothSdkClientProvider,
      a_2<VehicleProvider> vehicleProvider, a_2<BleCityRepository> locationProvider,
      a_2<ProvisionedVehicleCodeRepository> dependenciesProvider) {
    this.bluetoothSdkClientProvider = bluetoothSdkClientProvider;
    this.vehicleProvider = vehicleProvider;
    this.locationProvider = locationProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static ProvisioningRequestsSupervisorFactory create(
      a_2<BluetoothSdkClient> bluetoothSdkClientProvider,
      a_2<VehicleProvider> vehicleProvider,
      a_2<BleCityRepository> locationProvider,
      a_2<ProvisionedVehicleCodeRepository> dependenciesProvider) {
    return new ProvisioningRequestsSupervisorFactory(bluetoothSdkClientProvider, vehicleProvider, locationProvider, dependenciesProvider);
  }

  /**
   * Takes already resolved dependencies in the same order that get() passes them. Reordering
   * either side silently swaps arguments only where the types allow, so keep the two in step.
   */
  public static InversBluetoothSdkProvisioningRequestsSupervisor newInstance(
      BluetoothSdkClient bluetoothSdkClient, VehicleProvider vehicleProvider,
      BleCityRepository bleCityRepository,
      ProvisionedVehicleCodeRepository provisionedVehicleCodeRepository) {
    return new InversBluetoothSdkProvisioningRequestsSupervisor(bluetoothSdkClient, vehicleProvider, bleCityRepository, provisionedVehicleCodeRepository);
  }

  @Override
  public InversBluetoothSdkProvisioningRequestsSupervisor get() {
    // Every call builds a new supervisor and re-resolves all four providers.
    return newInstance(bluetoothSdkClientProvider.get(), vehicleProvider.get(), locationProvider.get(), dependenciesProvider.get());
  }
}
