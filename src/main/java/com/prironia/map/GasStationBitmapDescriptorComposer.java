/*
 * Builds fuel-pin marker icons for gas stations, with an optional highlight layer drawn beneath
 * the pin. Only the highlight flag goes into the LRU cache key, so all stations share one of two
 * BitmapDescriptors, each drawn once on first use.
 */
package com.prironia.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.LruCache;

import com.prironia.R;
import com.prironia.model.GasStation;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public class GasStationBitmapDescriptorComposer implements BitmapDescriptorComposer<GasStation> {

    /**
     * Two entries hold both possible states, highlighted and not, so neither is ever evicted.
     */
    private static final int MARKERS_TO_CACHE = 2;

    private final Context context;
    private final LruCache<MarkerState, BitmapDescriptor> cache;

    public GasStationBitmapDescriptorComposer(final Context context) {
        this.context = context;
        this.cache = new LruCache<>(MARKERS_TO_CACHE);
    }

    @Override
    public BitmapDescriptor compose(final GasStation gasStation, final boolean isHighlighted) {
        final MarkerState markerState = new MarkerState(isHighlighted);
        BitmapDescriptor bitmapDescriptor = cache.get(markerState);
        if (bitmapDescriptor == null) {
            bitmapDescriptor = composeBitmapDescriptor(markerState);
            cache.put(markerState, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }

    private BitmapDescriptor composeBitmapDescriptor(final MarkerState markerState) {
        final Bitmap base = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_pin_fuel);
        // The canvas has the fuel pin's size. The highlight is drawn first so the pin covers it,
        // and any part of the highlight beyond the pin's size is clipped.
        final Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        if (markerState.highlighted) {
            final Bitmap highlight = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_pin_highlighted);
            canvas.drawBitmap(highlight, 0, 0, null);
        }

        canvas.drawBitmap(base, 0, 0, null);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Cache key; equals and hashCode over the single flag let LruCache find the stored icon when a
     * state repeats.
     */
    private static class MarkerState {

        public final boolean highlighted;

        private MarkerState(final boolean highlighted) {
            this.highlighted = highlighted;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            final MarkerState that = (MarkerState) other;
            return Objects.equal(this.highlighted, that.highlighted);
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
