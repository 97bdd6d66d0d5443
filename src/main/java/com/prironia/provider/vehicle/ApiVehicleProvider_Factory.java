/*
 * Creates a new ApiVehicleProvider on every get(), taking both source providers at that moment, so
 * each call gives a separate combined stream.
 */
package com.prironia.provider.vehicle;

import a.a.Factory;

import c.a.Provider;

public final class ApiVehicleProvider_Factory implements Factory<ApiVehicleProvider> {
	private final Provider<UnreservedApiVehicleProvider> unreservedApiVehicleProvider;
	private final Provider<ReservedApiVehicleProvider> reservedApiVehicleProvider;

	public ApiVehicleProvider_Factory(Provider<UnreservedApiVehicleProvider> unreservedApiVehicleProviderProvider, Provider<ReservedApiVehicleProvider> reservedApiVehicleProviderProvider) {
		// These asserts only check when assertions are enabled; otherwise a null provider is
		// stored and fails later in get().
		assert unreservedApiVehicleProviderProvider != null;
		unreservedApiVehicleProvider = unreservedApiVehicleProviderProvider;
		assert reservedApiVehicleProviderProvider != null;
		reservedApiVehicleProvider = reservedApiVehicleProviderProvider;
	}

	@Override
	public ApiVehicleProvider get() {
		// Both sources are looked up here rather than in the constructor, so that lookup waits
		// until an instance is requested.
		return new ApiVehicleProvider(unreservedApiVehicleProvider.get(), reservedApiVehicleProvider.get());
	}

	public static Factory<ApiVehicleProvider> create(Provider<UnreservedApiVehicleProvider> unreservedApiVehicleProviderProvider, Provider<ReservedApiVehicleProvider> reservedApiVehicleProviderProvider) {
		return new ApiVehicleProvider_Factory(unreservedApiVehicleProviderProvider, reservedApiVehicleProviderProvider);
	}

}
