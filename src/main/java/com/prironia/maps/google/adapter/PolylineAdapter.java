/*
 * Wraps a Google Maps Polyline behind the app's own Polyline interface, passing removal and
 * visibility changes directly to the wrapped line.
 */
package com.prironia.maps.google.adapter;

import com.prironia.maps.model.Polyline;

public class PolylineAdapter implements Polyline {

    private final com.google.android.gms.maps.model.Polyline polyline;

    public PolylineAdapter(com.google.android.gms.maps.model.Polyline polyline) {
        this.polyline = polyline;
    }

    @Override
    public void remove() {
        polyline.remove();
    }

    @Override
    public void setVisible(final boolean visible) {
        polyline.setVisible(visible);
    }
}
