/*
 * Builds GeocoderFactory instances from five suppliers, one per constructor argument, passed in
 * the same order. Each call to get asks every supplier for a fresh value and constructs a new
 * GeocoderFactory. That constructor reads the stored region and subscribes to the region stream of
 * the RegionModel it receives. So every get call adds one more subscription to that stream.
 */
package com.prironia.region;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.geocoder.baidu.BaiduGeocodingApi;
import com.prironia.geocoder.google.GoogleGeocodingApi;
import com.prironia.location.RegionModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class GeocoderFactory_Factory implements b_2<GeocoderFactory> {
  private final a_2<Context> contextProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final a_2<BaiduGeocodingApi> baiduGeocodingApiProvider;
  private final a_2<GoogleGeocodingApi> googleGeocodingApiProvider;
  private final a_2<RegionModel> regionModelProvider;

  public GeocoderFactory_Factory(a_2<Context> contextProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<BaiduGeocodingApi> baiduGeocodingApiProvider,
      a_2<GoogleGeocodingApi> googleGeocodingApiProvider,
      a_2<RegionModel> regionModelProvider) {  
    // These null checks run only when assertions are enabled; otherwise a null supplier surfaces
    // as a NullPointerException in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert baiduGeocodingApiProvider != null;
    this.baiduGeocodingApiProvider = baiduGeocodingApiProvider;
    assert googleGeocodingApiProvider != null;
    this.googleGeocodingApiProvider = googleGeocodingApiProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  @Override
  public GeocoderFactory get() {  
    // Nothing is cached here, so each get yields a separate GeocoderFactory with its own Baidu and
    // Google geocoder instances.
    return new GeocoderFactory(contextProvider.get(), sharedPreferenceWrapperProvider.get(), baiduGeocodingApiProvider.get(), googleGeocodingApiProvider.get(), regionModelProvider.get());
  }

  public static b_2<GeocoderFactory> create(a_2<Context> contextProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<BaiduGeocodingApi> baiduGeocodingApiProvider,
      a_2<GoogleGeocodingApi> googleGeocodingApiProvider,
      a_2<RegionModel> regionModelProvider) {  
    // Returns the same object the constructor builds, typed as b_2.
    return new GeocoderFactory_Factory(contextProvider, sharedPreferenceWrapperProvider, baiduGeocodingApiProvider, googleGeocodingApiProvider, regionModelProvider);
  }
}
