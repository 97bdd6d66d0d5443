/*
 * A drawable map polygon whose outline points can be read and whose holes replaced.
 */
package com.prironia.maps.model;

import java.util.List;

public interface Polygon extends DrawableComponent {

    void setHoles(List<List<LatLng>> holes);

    List<LatLng> getPoints();
}
