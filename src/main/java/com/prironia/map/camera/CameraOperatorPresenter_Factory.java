/*
 * Builds CameraOperatorPresenter instances for Dagger by pulling each of the five constructor
 * dependencies from its own Provider. The providers are stored once at construction and resolved
 * again on every get call.
 */
package com.prironia.map.camera;

import dagger.internal.Factory;

import android.app.Activity;

import javax.inject.Provider;

import com.prironia.region.GeocoderFactory;
import com.prironia.region.MapProviderFactory;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class CameraOperatorPresenter_Factory implements Factory<CameraOperatorPresenter> {
    private final Provider<Activity> activityProvider;

    private final Provider<MapProviderFactory> mapProviderFactoryProvider;

    private final Provider<GeocoderFactory> geocoderFactoryProvider;

    private final Provider<CameraOperatorModel> cameraOperatorModelProvider;

    private final Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

    public CameraOperatorPresenter_Factory(Provider<Activity> activityProvider, Provider<MapProviderFactory> mapProviderFactoryProvider, Provider<GeocoderFactory> geocoderFactoryProvider, Provider<CameraOperatorModel> cameraOperatorModelProvider, Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // fails later in get.
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert mapProviderFactoryProvider != null;
        this.mapProviderFactoryProvider = mapProviderFactoryProvider;
        assert geocoderFactoryProvider != null;
        this.geocoderFactoryProvider = geocoderFactoryProvider;
        assert cameraOperatorModelProvider != null;
        this.cameraOperatorModelProvider = cameraOperatorModelProvider;
        assert sharedPreferenceWrapperProvider != null;
        this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    }

    /**
     * Returns a new presenter on each call, with no caching, resolving every provider in
     * constructor argument order.
     */
    @Override public CameraOperatorPresenter get() {  
        return new CameraOperatorPresenter(
        activityProvider.get(), mapProviderFactoryProvider.get(), geocoderFactoryProvider.get(), cameraOperatorModelProvider.get(), sharedPreferenceWrapperProvider.get()
        );
      }

    /**
     * Static entry point that simply wraps the constructor.
     */
    public static Factory<CameraOperatorPresenter> create(Provider<Activity> activityProvider, Provider<MapProviderFactory> mapProviderFactoryProvider, Provider<GeocoderFactory> geocoderFactoryProvider, Provider<CameraOperatorModel> cameraOperatorModelProvider, Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
        return new CameraOperatorPresenter_Factory(activityProvider, mapProviderFactoryProvider, geocoderFactoryProvider, cameraOperatorModelProvider, sharedPreferenceWrapperProvider);
    }
}
