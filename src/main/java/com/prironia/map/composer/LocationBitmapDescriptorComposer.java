/*
 * Maps a location id to a fixed zone icon resource, falling back to a default icon for ids not in
 * the table. No caching is done, and neither the highlight flag nor the mask has any effect.
 */
package com.prironia.map.composer;

import android.util.SparseIntArray;

import com.prironia.model.Location;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;

public class LocationBitmapDescriptorComposer implements BitmapDescriptorComposer<Location> {
	// location id -> zone drawable resource
	static final SparseIntArray CITY_ICONS = new SparseIntArray();
	static {
		CITY_ICONS.put(2, 2130837752);
		CITY_ICONS.put(3, 2130837759);
		CITY_ICONS.put(4, 2130837767);
		CITY_ICONS.put(5, 2130837769);
		CITY_ICONS.put(7, 2130837770);
		CITY_ICONS.put(8, 2130837771);
		CITY_ICONS.put(9, 2130837772);
		CITY_ICONS.put(11, 2130837746);
		CITY_ICONS.put(12, 2130837747);
		CITY_ICONS.put(13, 2130837748);
		CITY_ICONS.put(15, 2130837749);
		CITY_ICONS.put(18, 2130837750);
		CITY_ICONS.put(19, 2130837751);
		CITY_ICONS.put(20, 2130837753);
		CITY_ICONS.put(21, 2130837754);
		CITY_ICONS.put(24, 2130837755);
		CITY_ICONS.put(25, 2130837756);
		CITY_ICONS.put(26, 2130837757);
		CITY_ICONS.put(29, 2130837758);
		CITY_ICONS.put(30, 2130837760);
		CITY_ICONS.put(31, 2130837761);
		CITY_ICONS.put(33, 2130837762);
		CITY_ICONS.put(34, 2130837763);
		CITY_ICONS.put(36, 2130837764);
		CITY_ICONS.put(37, 2130837765);
		CITY_ICONS.put(39, 2130837766);
		CITY_ICONS.put(44, 2130837768);
		CITY_ICONS.put(1001, 2130837745);
	}

	private final BitmapDescriptorFactory bitmapDescriptorFactory;

	/**
	 * indexOfKey separates absent ids from present ones, because a plain get returns 0 for a
	 * missing key. For example, id 6 is absent and gets the default resource, while id 7 gets its
	 * table entry.
	 */
	private static int getResourceForLocationId(int locationId) {
		return CITY_ICONS.indexOfKey(locationId) >= 0
				? CITY_ICONS.get(locationId)
				: 2130837744;
	}

	public LocationBitmapDescriptorComposer(BitmapDescriptorFactory bitmapDescriptorFactory) {
		this.bitmapDescriptorFactory = bitmapDescriptorFactory;
	}

	@Override
	public void setHighlightMask(Location.LocationFilterSet mask) {
		// NOOP
	}

	@Override
	public BitmapDescriptor compose(Location model, boolean highlight) {
		// The cast keeps only the low 32 bits of the id before the lookup.
		return bitmapDescriptorFactory.fromResource(getResourceForLocationId((int) model.id));
	}
}
