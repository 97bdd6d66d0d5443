/*
 * Exposes a Google Maps Polygon through the app's Polygon interface, converting coordinates
 * between the app's LatLng and the Google LatLng with ModelAdapter. Removal and visibility go
 * straight to the wrapped polygon.
 */
package com.prironia.maps.google.adapter;

import sysalio.velbetia.sdk.mapadapter.ModelAdapter;

import com.prironia.maps.model.LatLng;
import com.prironia.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonAdapter implements Polygon {

    private final com.google.android.gms.maps.model.Polygon polygon;

    public PolygonAdapter(com.google.android.gms.maps.model.Polygon polygon) {
        this.polygon = polygon;
    }

    @Override
    public List<LatLng> getPoints() {
        // Converts the polygon's current points into app-side LatLng values on every call.
        return ModelAdapter.adapt(com.google.android.gms.maps.model.LatLng.class, polygon.getPoints());
    }

    @Override
    public void remove() {
        polygon.remove();
    }

    @Override
    public void setHoles(List<List<LatLng>> holes) {
        polygon.setHoles(toNativeHoles(holes));
    }

    @Override
    public void setVisible(final boolean visible) {
        polygon.setVisible(visible);
    }

    /**
     * Converts hole by hole, keeping the order of the holes. An empty list yields an empty native
     * list, so the polygon is left with no holes, and a null list throws NullPointerException in
     * the loop.
     */
    private List<? extends List<com.google.android.gms.maps.model.LatLng>> toNativeHoles(List<List<LatLng>> holes) {
        final List<List<com.google.android.gms.maps.model.LatLng>> nativeHoles = new ArrayList<>();
        for(List<LatLng> hole : holes) {
            nativeHoles.add(ModelAdapter.adapt(LatLng.class, hole));
        }
        return nativeHoles;
    }

}
