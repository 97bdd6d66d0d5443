/*
 * Dependency-injection factory that builds a BitmapDescriptorComposerProvider from three injected
 * providers.
 */
package com.prironia.map.composer;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.location.RegionModel;
import com.prironia.region.MapProviderFactory;

public final class BitmapDescriptorComposerProvider_Factory implements Factory<BitmapDescriptorComposerProvider> {
	private final Provider<Context> contextProvider;
	private final Provider<MapProviderFactory> mapProviderFactoryProvider;
	private final Provider<RegionModel> regionModelProvider;
	
	public BitmapDescriptorComposerProvider_Factory(Provider<Context> contextProvider, Provider<MapProviderFactory> mapProviderFactoryProvider, Provider<RegionModel> regionModelProvider) {  
		// These null checks run only when Java assertions are enabled; otherwise a null provider
		// is stored and fails with a NullPointerException when get() is called.
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert mapProviderFactoryProvider != null;
		this.mapProviderFactoryProvider = mapProviderFactoryProvider;
		assert regionModelProvider != null;
		this.regionModelProvider = regionModelProvider;
  }
	
	@Override
	public BitmapDescriptorComposerProvider get() {  
		return new BitmapDescriptorComposerProvider(contextProvider.get(), mapProviderFactoryProvider.get(), regionModelProvider.get());
  }
	
	/**
	 * Static entry point that does the same as calling the constructor.
	 */
	public static Factory<BitmapDescriptorComposerProvider> create(Provider<Context> contextProvider, Provider<MapProviderFactory> mapProviderFactoryProvider, Provider<RegionModel> regionModelProvider) {  
		return new BitmapDescriptorComposerProvider_Factory(contextProvider, mapProviderFactoryProvider, regionModelProvider);
  }
}
