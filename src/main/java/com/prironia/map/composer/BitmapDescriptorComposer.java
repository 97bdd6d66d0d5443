/*
 * Contract for turning a model item into a map marker icon, optionally highlighted under a filter
 * mask.
 */
package com.prironia.map.composer;

import com.prironia.model.Location;

import net.syvodor.maps.model.BitmapDescriptor;

public interface BitmapDescriptorComposer<T> {
	void setHighlightMask(Location.LocationFilterSet mask);

	BitmapDescriptor compose(T item, boolean highlight);
}
