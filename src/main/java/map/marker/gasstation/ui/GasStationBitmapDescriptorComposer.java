/*
 * Renders the gas-station marker and adds a shadow beneath the icon when the item is a selected
 * actual station. compose reduces the item to a one-flag MarkerState and checks the LRU cache.
 * Only on a miss does it decode the drawables onto a new ARGB_8888 bitmap and hand that to the
 * marker factory.
 */
package map.marker.gasstation.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.LruCache;

import java.util.Objects;

import app.config.BitmapMarkerFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import feature.map.marker.R;
import map.marker.domain.DescriptorComposer;
import map.markers.MapItem;

public class GasStationBitmapDescriptorComposer implements DescriptorComposer<MapItem> {
	private final Context context;
	private final BitmapMarkerFactory bitmapDescriptorFactory;
	private final LruCache<MarkerState, BitmapDescriptor> cache;

	public GasStationBitmapDescriptorComposer(Context context, BitmapMarkerFactory bitmapDescriptorFactory) {
		this.context = context;
		this.bitmapDescriptorFactory = bitmapDescriptorFactory;
		// Capacity 2 matches the two possible states, so cached entries are never evicted.
		this.cache = new LruCache<>(2);
	}

	@Override
	public BitmapDescriptor compose(MapItem gasStation) {
		// The station itself is ignored; the key depends only on the flag (a cluster is never selected).
		boolean select = gasStation instanceof MapItem.Actual && ((MapItem.Actual) gasStation).getSelected();
		MarkerState markerState = new MarkerState(select);
		// Equal states return the same descriptor object, so each state is decoded and drawn only
		// once.
		BitmapDescriptor bitmapDescriptor = cache.get(markerState);
		if (bitmapDescriptor == null) {
			bitmapDescriptor = composeBitmapDescriptor(markerState);
			cache.put(markerState, bitmapDescriptor);
		}
		return bitmapDescriptor;
	}

	private BitmapDescriptor composeBitmapDescriptor(MarkerState markerState) {
		// gas station icon
		Bitmap backBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_gas_station);
		// The result is sized to the station icon, so the shadow, drawn at the origin, is clipped
		// to that size.
		Bitmap resultBitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);

		// The flag is true only for a selected actual station, which is the only case that gets a
		// shadow.
		if (markerState.highlighted) {
			// shadow drawn beneath the icon
			Bitmap shadowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_gas_station_shadow);
			canvas.drawBitmap(shadowBitmap, 0, 0, null);
		}
		// Drawing the icon after the shadow keeps the shadow underneath. No tint paint is used
		// here.
		canvas.drawBitmap(backBitmap, 0, 0, null);
		return bitmapDescriptorFactory.createMarkerIcon(resultBitmap);
	}

	/**
	 * A single-flag cache key. equals and hashCode compare only that flag, so the two states map
	 * to two separate entries.
	 */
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
			return Objects.equals(highlighted, that.highlighted);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(highlighted);
		}

		@Override
		public String toString() {
			return "MarkerState{highlighted=" + highlighted + "}";
		}
	}

}
