/*
 * Builds each of the three API clients by passing the given Context straight to that client's
 * constructor. Every call creates a new instance, and nothing is cached.
 */
package com.prironia.di.module;

import android.content.Context;

import com.prironia.communication.api.AuthenticatedApi;
import com.prironia.communication.api.geocode.GeoCodeApiClient;
import com.prironia.communication.api.radar.RadarApiClient;

public class ApiClientModule {

    public RadarApiClient
    provideRadarApiClient(Context context) {
        return new RadarApiClient(context);
    }

    public GeoCodeApiClient
    provideGeoCodeApiClient(Context context) {
        return new GeoCodeApiClient(context);
    }

    public AuthenticatedApi
    provideAuthenticatedApi(Context context) {
        return new AuthenticatedApi(context);
    }
}
