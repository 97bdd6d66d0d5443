/*
 * Callback given the visible map bounds, their center and the zoom level on change.
 */
package com.prironia.listener;

import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;

public interface ViewportListener {
    public void onViewportChange(final LatLngBounds viewport, final LatLng center, final float zoom);
}
