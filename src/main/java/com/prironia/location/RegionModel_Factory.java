/*
 * Builds a RegionModel from six injected source objects, creating a new model on every get() call,
 * so each instance re-reads the stored region in its own constructor. The constructor only stores
 * the sources; nothing is resolved until get().
 */
package com.prironia.location;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.communication.api.RestAdapterComponentProvider;
import com.prironia.persist.EnvironmentManager;
import com.prironia.region.MapStateModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class RegionModel_Factory implements b_2<RegionModel> {

	private final a_2<Context> contextProvider;
	private final a_2<UserLocationModel> userLocationModelProvider;
	private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
	private final a_2<EnvironmentManager> environmentManagerProvider;
	private final a_2<MapStateModel> mapStateModelProvider;
	private final a_2<RestAdapterComponentProvider>
			restAdapterComponentProvider;

	public RegionModel_Factory(
			a_2<Context> contextProvider,
			a_2<UserLocationModel> userLocationModelProvider,
			a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
			a_2<EnvironmentManager> environmentManagerProvider,
			a_2<MapStateModel> mapStateModelProvider,
			a_2<RestAdapterComponentProvider> restAdapterComponentProvider) {
		// These checks run only when the JVM has assertions enabled; otherwise a null source is
		// stored and fails later inside get().
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert userLocationModelProvider != null;
		this.userLocationModelProvider = userLocationModelProvider;
		assert sharedPreferenceWrapperProvider != null;
		this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
		assert environmentManagerProvider != null;
		this.environmentManagerProvider = environmentManagerProvider;
		assert mapStateModelProvider != null;
		this.mapStateModelProvider = mapStateModelProvider;
		assert restAdapterComponentProvider != null;
		this.restAdapterComponentProvider = restAdapterComponentProvider;
	}

	@Override
	public RegionModel get() {
		// Arguments follow the RegionModel constructor order. Five sources are resolved with get()
		// right now, while the map-state source is passed through a.a.a_2.b instead of being
		// resolved here.
		return new RegionModel(
				contextProvider.get(),
				userLocationModelProvider.get(),
				sharedPreferenceWrapperProvider.get(),
				environmentManagerProvider.get(),
				a.a.a_2.b(mapStateModelProvider),
				restAdapterComponentProvider.get());
	}

	/**
	 * Static entry point equivalent to calling the constructor with the same six sources.
	 */
	public static b_2<RegionModel> create(
			a_2<Context> contextProvider,
			a_2<UserLocationModel> userLocationModelProvider,
			a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
			a_2<EnvironmentManager> environmentManagerProvider,
			a_2<MapStateModel> mapStateModelProvider,
			a_2<RestAdapterComponentProvider> restAdapterComponentProvider) {
		return new RegionModel_Factory(
				contextProvider,
				userLocationModelProvider,
				sharedPreferenceWrapperProvider,
				environmentManagerProvider,
				mapStateModelProvider,
				restAdapterComponentProvider);
	}
}
