/*
 * Builds a CurrentLocationProviderImpl from a map viewport model and a LocationProvider. The
 * implementation's constructor takes them in the reverse order, provider first.
 */
package com.prironia.di.module;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.CurrentLocationProviderImpl;
import com.prironia.map.MapViewPortModel;
import com.prironia.provider.LocationProvider;

public class ModelModule {

    public CurrentLocationProvider provideCurrentLocationProvider(MapViewPortModel model, LocationProvider provider) {
        return new CurrentLocationProviderImpl(provider, model);
    }
}
