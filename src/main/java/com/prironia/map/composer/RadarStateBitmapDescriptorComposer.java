/*
 * Picks one of two radar icons depending on whether the radar is scheduled, caching each
 * descriptor so repeat calls skip decoding. The highlight flag and the mask are ignored.
 */
package com.prironia.map.composer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.prironia.model.Location;
import com.prironia.model.Radar;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;

public class RadarStateBitmapDescriptorComposer implements BitmapDescriptorComposer<Radar> {
	private final Context context;
	private final BitmapDescriptorFactory bitmapDescriptorFactory;
	private final LruCache<Boolean, BitmapDescriptor> cache;

	public RadarStateBitmapDescriptorComposer(Context context, BitmapDescriptorFactory bitmapDescriptorFactory) {
		this.context = context;
		this.bitmapDescriptorFactory = bitmapDescriptorFactory;
		// Capacity 2 matches the two possible Boolean keys, so once an entry is built it is never
		// evicted.
		this.cache = new LruCache<>(2);
	}

	@Override
	public BitmapDescriptor compose(Radar radar, boolean highlight) {
		// Only the scheduled flag selects the icon; the highlight argument plays no part.
		boolean scheduled = radar.isScheduled();
		BitmapDescriptor bitmapDescriptor = cache.get(scheduled);
		if (bitmapDescriptor == null) {
			bitmapDescriptor = composeBitmapDescriptor(scheduled);
			cache.put(scheduled, bitmapDescriptor);
		}
		return bitmapDescriptor;
	}

	@Override
	public void setHighlightMask(Location.LocationFilterSet mask) {
		// NOOP
	}

	private BitmapDescriptor composeBitmapDescriptor(boolean scheduled) {
		int resource;
		if (scheduled) {
			resource = 2130837824;
		} else {
			resource = 2130837822;
		}
		// The decoded bitmap goes straight to the factory, with no extra drawing.
		return bitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), resource));
	}
}
