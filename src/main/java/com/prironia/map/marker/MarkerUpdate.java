/*
 * Carries one batch of marker changes: options for markers to draw and already registered markers
 * to remove, both keyed by their selectable model.
 */
package com.prironia.map.marker;

import java.beans.ConstructorProperties;
import java.util.Map;

import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

public class MarkerUpdate<T> {
	public final Map<Selectable<T>, MarkerOptions> toAdd;
	public final Map<Selectable<T>, Marker> toRemove; // Mapped with the markers that are registered to the map already

	@ConstructorProperties({"toAdd", "toRemove"})
	public MarkerUpdate(Map<Selectable<T>, MarkerOptions> toAdd, Map<Selectable<T>, Marker> toRemove) {
		this.toAdd = toAdd;
		this.toRemove = toRemove;
	}

	boolean isNotEmpty() {
		// True when either map has entries, so one addition with no removals counts.
		return !toAdd.isEmpty() || !toRemove.isEmpty();
	}

	@Override
	public String toString() {
		return "MarkerUpdate. toAdd: " + toAdd.size() + ", toRemove: " + toRemove.size();
	}
}
