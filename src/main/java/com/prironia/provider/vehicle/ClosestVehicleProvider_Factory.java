/*
 * Creates a new ClosestVehicleProvider on every get() from the vehicle provider and the user
 * location model fetched at that moment.
 */
package com.prironia.provider.vehicle;

import a.a.Factory;

import c.a.Provider;

import com.prironia.location.UserLocationModel;

public final class ClosestVehicleProvider_Factory implements Factory<ClosestVehicleProvider> {
	private final Provider<VehicleProvider> vehicleProvider;
	private final Provider<UserLocationModel> userLocationModelProvider;

	public ClosestVehicleProvider_Factory(Provider<VehicleProvider> vehicleProviderProvider, Provider<UserLocationModel> userLocationModelProvider) {
		// These asserts only check when assertions are enabled; otherwise a null provider is
		// accepted until get() dereferences it.
		assert vehicleProviderProvider != null;
		vehicleProvider = vehicleProviderProvider;
		assert userLocationModelProvider != null;
		this.userLocationModelProvider = userLocationModelProvider;
	}

	@Override
	public ClosestVehicleProvider get() {
		return new ClosestVehicleProvider(vehicleProvider.get(), userLocationModelProvider.get());
	}

	/**
	 * Static entry point that only wraps the constructor.
	 */
	public static Factory<ClosestVehicleProvider> create(Provider<VehicleProvider> vehicleProviderProvider, Provider<UserLocationModel> userLocationModelProvider) {
		return new ClosestVehicleProvider_Factory(vehicleProviderProvider, userLocationModelProvider);
	}

}
