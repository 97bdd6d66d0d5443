/*
 * Wraps a Google Maps Circle behind the app's own Circle interface, forwarding removal and
 * visibility changes straight to the wrapped map object.
 */
package com.prironia.maps.google.adapter;

import com.prironia.maps.model.Circle;

public class CircleAdapter implements Circle {

    private final com.google.android.gms.maps.model.Circle circle;

    public CircleAdapter(com.google.android.gms.maps.model.Circle circle) {
        this.circle = circle;
    }

    @Override
    public void remove() {
        circle.remove();
    }

    @Override
    public void setVisible(final boolean visible) {
        circle.setVisible(visible);
    }
}
