/*
 * Turns each Location list passed to setData into markers for a layer that subscribes to
 * observeData. Markers sit at the location center with the icon centered on it, and they always
 * use the unselected icon; selecting or unselecting a marker changes nothing.
 */
package com.prironia.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.prironia.map.Layer;
import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.map.composer.LocationBitmapDescriptorComposer;
import com.prironia.model.Location;

import java.util.List;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

import rx.subjects.PublishSubject;

public class LocationAdapter implements Layer.MarkerAdapter<Location> {
    /**
     * Lists are pushed only to layers subscribed at the time setData is called.
     */
    private PublishSubject<List<Location>> dataSubject = PublishSubject.create();

    private BitmapDescriptorComposer<Location> composer;

    public LocationAdapter(BitmapDescriptorFactory descriptorFactory) {
        setComposer(null, descriptorFactory);
    }

    public void setData(List<Location> data) {
        dataSubject.onNext(data);
    }

    /**
     * Each call builds a new composer from the factory.
     */
    public void setComposer(@Nullable Context context, BitmapDescriptorFactory descriptorFactory) {
        composer = new LocationBitmapDescriptorComposer(descriptorFactory);
    }

    @Override
    public MarkerOptions getMarkerOptions(Location location, boolean highlighted) {
        return new MarkerOptions().position(location.center)
                .visible(highlighted)
                .anchor(0.5f, 0.5f)
                .icon(composer.compose(location, false));
    }

    @Override
    public void selectMarker(Marker marker, Location location) {
    }

    @Override
    public void unselectMarker(Marker marker, Location location) {
    }

    @Override
    public void setHighlightMask(Location.LocationFilterSet mask) {
        // Only the composer receives the mask; this adapter keeps no copy.
        composer.setHighlightMask(mask);
    }

    @Override
    public rx.Observable<List<Location>> observeData() {
        return dataSubject;
    }
}
