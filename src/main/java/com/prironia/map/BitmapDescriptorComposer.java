/*
 * Turns a map item and its highlight flag into a marker icon.
 */
package com.prironia.map;

import com.google.android.gms.maps.model.BitmapDescriptor;

public interface BitmapDescriptorComposer<T> {

    BitmapDescriptor compose(final T instance, final boolean isHighlighted);

}
