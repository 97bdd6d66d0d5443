package com.prironia.map.composer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.LruCache;

import com.prironia.model.GasStation;
import com.prironia.model.Location;
import com.google.a.a.MoreObjects;
import com.google.a.a.Objects;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;

/**
 * Every gas station gets the same icon; only the highlight flag changes the result.
 */
public class GasStationBitmapDescriptorComposer implements BitmapDescriptorComposer<GasStation> {
	private final Context context;
	private final BitmapDescriptorFactory bitmapDescriptorFactory;
	private final LruCache<MarkerState, BitmapDescriptor> cache;

	public GasStationBitmapDescriptorComposer(Context context, BitmapDescriptorFactory bitmapDescriptorFactory) {
		this.context = context;
		this.bitmapDescriptorFactory = bitmapDescriptorFactory;
		// Two entries cover both highlight states, so after warm-up nothing is decoded again.
		this.cache = new LruCache<>(2);
	}

	@Override
	public BitmapDescriptor compose(GasStation gasStation, boolean select) {
		// The station itself is ignored; the key depends only on the flag.
		MarkerState markerState = new MarkerState(select);
		BitmapDescriptor bitmapDescriptor = cache.get(markerState);
		if (bitmapDescriptor == null) {
			bitmapDescriptor = composeBitmapDescriptor(markerState);
			cache.put(markerState, bitmapDescriptor);
		}
		return bitmapDescriptor;
	}

	@Override
	public void setHighlightMask(Location.LocationFilterSet mask) {
		// NOOP
	}

	private BitmapDescriptor composeBitmapDescriptor(MarkerState markerState) {
		// gas station icon
		Bitmap backBitmap = BitmapFactory.decodeResource(context.getResources(), 2130837774);
		// Result matches the icon size, so the shadow is clipped to those bounds.
		Bitmap resultBitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);

		if (markerState.highlighted) {
			// shadow drawn beneath the icon
			Bitmap shadowBitmap = BitmapFactory.decodeResource(context.getResources(), 2130837775);
			// Drawn before the icon so it sits beneath it.
			canvas.drawBitmap(shadowBitmap, 0, 0, null);
		}
		canvas.drawBitmap(backBitmap, 0, 0, null);
		return bitmapDescriptorFactory.fromBitmap(resultBitmap);
	}

	private static class MarkerState {
		public final boolean highlighted;

		private MarkerState(boolean highlighted) {
			this.highlighted = highlighted;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			final MarkerState that = (MarkerState) o;
			return Objects.equal(highlighted, that.highlighted);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(highlighted);
		}

		@Override
		public String toString() {
			return MoreObjects.toStringHelper(this)
					.add("highlighted", highlighted)
					.toString();
		}
	}

}
