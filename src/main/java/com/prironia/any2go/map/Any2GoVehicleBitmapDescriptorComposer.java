/*
 * Produces map marker icons for vehicles in just two variants, plain and highlighted. compose
 * turns the highlight flag into a MarkerState and looks it up in a two-entry LRU cache. On a miss
 * it draws the icon with composeBitmapDescriptor and stores it, so repeated calls with the same
 * flag reuse one descriptor. The vehicle argument does not affect the icon, and setHighlightMask
 * has no effect.
 */
package com.prironia.any2go.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.LruCache;

import com.prironia.R;
import com.prironia.any2go.api.Any2GoVehicle;
import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.model.Location;
import com.google.a.a.a_2;
import com.google.a.a.b_2;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;

public class Any2GoVehicleBitmapDescriptorComposer implements BitmapDescriptorComposer<Any2GoVehicle> {

    private final Context context;
    private final BitmapDescriptorFactory bitmapDescriptorFactory;
    private final LruCache<MarkerState, BitmapDescriptor> cache;

    public Any2GoVehicleBitmapDescriptorComposer(Context context,
                                                 BitmapDescriptorFactory bitmapDescriptorFactory) {
        this.context = context;
        this.bitmapDescriptorFactory = bitmapDescriptorFactory;
        // A capacity of two matches the two possible MarkerState values, so with the default entry
        // size neither variant is evicted.
        cache = new LruCache<>(2);
    }

    @Override
    public BitmapDescriptor compose(Any2GoVehicle vehicle, boolean highlight) {
        MarkerState state = new MarkerState(highlight);
        BitmapDescriptor icon = cache.get(state);
        if (icon == null) {
            icon = composeBitmapDescriptor(state);
            cache.put(state, icon);
        }
        return icon;
    }

    @Override
    public void setHighlightMask(Location.LocationFilterSet set) {
        // unused
    }

    private BitmapDescriptor composeBitmapDescriptor(MarkerState state) {
        Bitmap pinBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.map_marker_with_icon_mask);
        // The output takes the pin's size, so any part of the overlay that extends past the pin's
        // bounds is cut off.
        Bitmap mergedBitmap = Bitmap.createBitmap(pinBitmap.getWidth(), pinBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);

        // The overlay is drawn before the pin so the pin lies on top of it. It is centred
        // horizontally and aligned to the top: a pin 100 wide with an overlay 60 wide gives an x
        // offset of (100 - 60) / 2 = 20.
        if (state.highlighted) {
            Bitmap highlightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.any2go_overlay_round);
            canvas.drawBitmap(highlightBitmap, (pinBitmap.getWidth() - highlightBitmap.getWidth()) / 2, 0, null);
        }
        canvas.drawBitmap(pinBitmap, 0, 0, null);

        return bitmapDescriptorFactory.fromBitmap(mergedBitmap);
    }

    /**
     * Serves as the cache key in compose, so instances with the same highlighted flag must be
     * equal and share a hash code.
     */
    private static class MarkerState {
        public final boolean highlighted;

        private MarkerState(boolean highlighted) {
            this.highlighted = highlighted;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass instead of using instanceof means only exact MarkerState
            // instances can be equal.
            if (o == null || getClass() != o.getClass()) return false;
            MarkerState that = (MarkerState) o;
            return b_2.a(Boolean.valueOf(highlighted), Boolean.valueOf(that.highlighted));
        }

        @Override
        public int hashCode() {
            return b_2.a(Boolean.valueOf(highlighted));
        }

        @Override
        public String toString() {
            return a_2.a(this)
                    .a("highlighted", highlighted)
                    .toString();
        }
    }

}
