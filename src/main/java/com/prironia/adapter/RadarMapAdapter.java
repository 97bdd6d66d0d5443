/*
 * Supplies map markers for radars: lists given to setData reach subscribers of observeData, and
 * getMarkerOptions builds one marker per radar. Icons come from a composer created in the
 * constructor and replaceable through setComposer, which also receives the highlight mask;
 * selection leaves markers unchanged.
 */
package com.prironia.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prironia.map.Layer;
import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.map.composer.RadarStateBitmapDescriptorComposer;
import com.prironia.model.Location;
import com.prironia.model.Radar;

import java.util.List;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RadarMapAdapter implements Layer.MarkerAdapter<Radar> {

    private BitmapDescriptorComposer<Radar> composer;

    /**
     * Emits only to current subscribers.
     */
    private PublishSubject<List<Radar>> dataSubject = PublishSubject.create();

    public RadarMapAdapter(@NonNull Context context, @NonNull BitmapDescriptorFactory descriptorFactory) {
        composer = new RadarStateBitmapDescriptorComposer(context, descriptorFactory);
    }

    public void setData(List<Radar> data) {
        dataSubject.onNext(data);
    }

    /**
     * Markers built afterwards take their icons from the new composer.
     */
    public void setComposer(@NonNull Context context, @NonNull BitmapDescriptorFactory descriptorFactory) {
        composer = new RadarStateBitmapDescriptorComposer(context, descriptorFactory);
    }

    @Override
    public MarkerOptions getMarkerOptions(Radar radar, boolean visible) {
        // Coordinates are copied into a new LatLng; the icon is always the unselected variant and
        // sits centered on the position.
        return new MarkerOptions()
                .position(new LatLng(radar.coordinates.latitude, radar.coordinates.longitude))
                .visible(visible)
                .icon(composer.compose(radar, false))
                .anchor(0.5f, 0.5f)
                .alpha(getAlpha(radar));
    }

    /**
     * Local radars draw at half opacity and all others fully opaque: local true gives 0.5, false
     * gives 1.
     */
    private float getAlpha(Radar radar) {
        return radar.local ? 0.5f : 1f;
    }

    @Override
    public void selectMarker(Marker marker, Radar radar) {

    }

    @Override
    public void unselectMarker(Marker marker, Radar radar) {

    }

    @Override
    public void setHighlightMask(Location.LocationFilterSet mask) {
        composer.setHighlightMask(mask);
    }

    @Override
    public Observable<List<Radar>> observeData() {
        return dataSubject;
    }
}
