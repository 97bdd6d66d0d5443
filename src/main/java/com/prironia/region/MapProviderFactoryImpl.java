/*
 * Returns Baidu map components when the current region is China and Google components otherwise.
 * The region is looked up from stored preferences on every call rather than cached. A region
 * change therefore takes effect on the next call, while objects already returned keep their
 * backend. The three getters return each backend's getInstance result, and only
 * createMapContainerView builds a new object.
 */
package com.prironia.region;

import android.content.Context;
import android.util.AttributeSet;

import com.prironia.location.RegionModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.CameraUpdateFactory;
import net.syvodor.maps.MapContainerView;
import net.syvodor.maps.MapsConfiguration;
import net.syvodor.maps.baidu.MapView;

public class MapProviderFactoryImpl implements MapProviderFactory {

    private final Context context;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;

    public MapProviderFactoryImpl(Context context, SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.context = context;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
    }

    @Override
    public BitmapDescriptorFactory getBitmapDescriptorFactory() {
        return isRegionChina()
                ? net.syvodor.maps.baidu.BitmapDescriptorFactory.getInstance()
                : net.syvodor.maps.google.BitmapDescriptorFactory.getInstance();
    }

    @Override
    public CameraUpdateFactory getCameraUpdateFactory() {
        return isRegionChina()
                ? net.syvodor.maps.baidu.CameraUpdateFactory.getInstance()
                : net.syvodor.maps.google.CameraUpdateFactory.getInstance();
    }

    @Override
    public MapsConfiguration getMapsConfiguration() {
        return isRegionChina()
                ? net.syvodor.maps.baidu.MapsConfiguration.getInstance()
                : net.syvodor.maps.google.MapsConfiguration.getInstance();
    }

    @Override
    public MapContainerView createMapContainerView(Context context, AttributeSet attrs) {
        // The view is built with the context argument, not the stored field, so it gets the
        // caller's context. The region lookup still uses the stored context.
        return isRegionChina()
                ? new MapView(context, attrs)
                : new net.syvodor.maps.google.MapView(context, attrs);
    }

    private boolean isRegionChina() {
        return RegionModel.isCurrentRegionChina(context, sharedPreferenceWrapper);
    }
}
