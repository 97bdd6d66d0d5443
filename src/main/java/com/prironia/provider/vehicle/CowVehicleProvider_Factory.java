/*
 * Creates a new CowVehicleProvider on every get() from the location provider, COW model and COW
 * client fetched at that moment. Each call therefore builds its own replayed vehicle stream.
 */
package com.prironia.provider.vehicle;

import a.a.Factory;

import c.a.Provider;

import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.location.CurrentLocationProvider;

public final class CowVehicleProvider_Factory implements Factory<CowVehicleProvider> {
	private final Provider<CurrentLocationProvider> userLocationProvider;
	private final Provider<CowModel> cowModelProvider;
	private final Provider<CowClient> cowClientProvider;

	public CowVehicleProvider_Factory(Provider<CurrentLocationProvider> userLocationProviderProvider, Provider<CowModel> cowModelProvider, Provider<CowClient> cowClientProvider) {
		// These asserts only check when assertions are enabled; otherwise a null provider is
		// stored and fails later in get().
		assert userLocationProviderProvider != null;
		userLocationProvider = userLocationProviderProvider;
		assert cowModelProvider != null;
		this.cowModelProvider = cowModelProvider;
		assert cowClientProvider != null;
		this.cowClientProvider = cowClientProvider;
	}

	@Override
	public CowVehicleProvider get() {
		return new CowVehicleProvider(userLocationProvider.get(), cowModelProvider.get(), cowClientProvider.get());
	}

	/**
	 * Static entry point that only wraps the constructor.
	 */
	public static Factory<CowVehicleProvider> create(Provider<CurrentLocationProvider> userLocationProviderProvider, Provider<CowModel> cowModelProvider, Provider<CowClient> cowClientProvider) {
		return new CowVehicleProvider_Factory(userLocationProviderProvider, cowModelProvider, cowClientProvider);
	}

}
