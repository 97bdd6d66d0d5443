package com.prironia.region;

import android.content.Context;
import android.util.AttributeSet;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.CameraUpdateFactory;
import net.syvodor.maps.MapContainerView;
import net.syvodor.maps.MapsConfiguration;

/**
 * Lists the map parts that vary by map backend: bitmap descriptors, camera updates, configuration,
 * and the map view, which callers create from a context and layout attributes.
 */
public interface MapProviderFactory {
    BitmapDescriptorFactory getBitmapDescriptorFactory();
    CameraUpdateFactory getCameraUpdateFactory();
    MapsConfiguration getMapsConfiguration();
    MapContainerView createMapContainerView(Context context, AttributeSet attrs);
}
