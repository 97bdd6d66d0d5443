/*
 * Chooses between a Baidu geocoder and a Google geocoder based on the selected region. The
 * constructor reads the starting region from stored preferences. Later changes arrive through the
 * RegionModel's region stream and update the flag that getGeocoder reads on each call.
 */
package com.prironia.region;

import android.content.Context;

import com.prironia.geocoder.baidu.BaiduGeocoder;
import com.prironia.geocoder.baidu.BaiduGeocodingApi;
import com.prironia.geocoder.base.AnyGeocoder;
import com.prironia.geocoder.google.GoogleGeocoder;
import com.prironia.geocoder.google.GoogleGeocodingApi;
import com.prironia.location.Region;
import com.prironia.location.RegionModel;
import com.prironia.rx.ViewActionException;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public class GeocoderFactory {

    private final BaiduGeocoder baiduGeocoder;
    private final GoogleGeocoder googleGeocoder;
    private boolean isRegionChina;

    public GeocoderFactory(final Context context, SharedPreferenceWrapper sharedPreferenceWrapper, BaiduGeocodingApi baiduApi, GoogleGeocodingApi googleApi, RegionModel regionModel) {
        baiduGeocoder = new BaiduGeocoder(baiduApi);
        googleGeocoder = new GoogleGeocoder(googleApi);
        isRegionChina = Region.isChina(RegionModel.getCurrentlySelected(context, sharedPreferenceWrapper));

        regionModel.observableRegion()
                .subscribe(
                        this::onRegionChanged,
                        throwable -> ViewActionException.create(GeocoderFactory.class.getName(), throwable)
                );
    }

    public AnyGeocoder getGeocoder() {
        // Both geocoders are built once in the constructor, so a region switch only changes which
        // existing instance is returned.
        return isRegionChina ? baiduGeocoder : googleGeocoder ;
    }

    final void onRegionChanged(final Region region) {
        // Any region for which Region.isChina is false selects Google.
        isRegionChina = Region.isChina(region);
    }
}
