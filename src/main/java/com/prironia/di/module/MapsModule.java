/*
 * Creates a new MapProviderFactoryImpl on each call from the given Context and
 * SharedPreferenceWrapper, and exposes it only through the MapProviderFactory interface.
 */
package com.prironia.di.module;

import android.content.Context;

import com.prironia.region.MapProviderFactory;
import com.prironia.region.MapProviderFactoryImpl;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public class MapsModule {

    public MapProviderFactory provideMapProviderFactory(Context context, SharedPreferenceWrapper sharedPreferenceWrapper) {
        return new MapProviderFactoryImpl(context, sharedPreferenceWrapper);
    }
}
