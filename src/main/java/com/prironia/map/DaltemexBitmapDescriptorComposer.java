/*
 * Builds map marker icons for Daltemex items. Each icon is a parking pin, optionally with a
 * highlight layer beneath it, a charging overlay and a badge showing the number of vehicles.
 * compose reduces an item to a MarkerState holding the three values that affect the image and
 * looks that state up in an LRU cache. Items with the same state therefore share one
 * BitmapDescriptor, and only cache misses decode resources and draw. The badge paints are created
 * once in the constructor and reused for every drawing.
 */
package com.prironia.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.LruCache;

import com.prironia.R;
import com.prironia.model.Daltemex;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public class DaltemexBitmapDescriptorComposer implements BitmapDescriptorComposer<Daltemex> {

    /**
     * The cache holds at most 20 states; storing a new state beyond that evicts the least recently
     * used one.
     */
    private static final int MARKERS_TO_CACHE = 20;

    private final Context context;
    private final Paint backgroundPaint;
    private final Paint strokePaint;
    private final Paint textPaint;
    /**
     * Keyed by MarkerState, whose equals and hashCode cover all three fields, so items with equal
     * flags and vehicle count hit the same entry.
     */
    private final LruCache<MarkerState, BitmapDescriptor> cache;

    public DaltemexBitmapDescriptorComposer(final Context context) {
        this.context = context;

        final Resources resources = context.getResources();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.daltemex_marker_annotation_stroke));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.marker_annotation_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);

        this.cache = new LruCache<>(MARKERS_TO_CACHE);
    }

    @Override
    public BitmapDescriptor compose(final Daltemex daltemex, final boolean isHighlighted) {
        // A null vehicles list counts as zero, which draws no badge.
        final MarkerState markerState = new MarkerState(isHighlighted, daltemex.chargingPole, daltemex.vehicles != null ? daltemex.vehicles.size() : 0);
        BitmapDescriptor bitmapDescriptor = cache.get(markerState);
        if (bitmapDescriptor == null) {
            bitmapDescriptor = composeBitmapDescriptor(markerState);
            cache.put(markerState, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }

    private BitmapDescriptor composeBitmapDescriptor(final MarkerState markerState) {
        final Bitmap base = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_pin_park);
        // The output has the size of the base pin, and each layer drawn later lands on top. So the
        // highlight sits under the pin, the charging overlay and badge sit over it, and anything
        // beyond the pin's bounds is clipped.
        final Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        if (markerState.highlighted) {
            final Bitmap highlight = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_pin_highlighted);
            canvas.drawBitmap(highlight, 0, 0, null);
        }

        canvas.drawBitmap(base, 0, 0, null);

        if (markerState.chargingPole) {
            final Bitmap charging = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_pin_electricdrive);
            canvas.drawBitmap(charging, 0, 0, null);
        }

        if (markerState.displayNumber > 0) {
            drawVehiclesCount(canvas, String.valueOf(markerState.displayNumber));
        }

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private void drawVehiclesCount(Canvas canvas, String displayText) {
        final Resources resources = context.getResources();

        // draw the vehicles parked here number, centered at the top right corner
        int x = canvas.getWidth() - resources.getDimensionPixelOffset(R.dimen.daltemex_marker_annotation_padding_right);
        int y = resources.getDimensionPixelOffset(R.dimen.daltemex_marker_annotation_padding_top);

        // create a rounded rect around the text center
        final int radius = resources.getDimensionPixelSize(R.dimen.daltemex_marker_annotation_radius);
        final Rect textBounds = new Rect();
        textPaint.getTextBounds(displayText, 0, displayText.length(), textBounds);

        // Each half-extent is the text's center offset plus half the radius, but never less than
        // the radius; radius / 2 is integer division. With radius 8 and text bounds centred at x
        // 10, the half-width is max(10 + 4, 8) = 14, so the box spans x - 14 to x + 14.
        // getTextBounds measures from the baseline, so exactCenterY is usually negative; a value
        // of -6 gives max(-2, 8) = 8 as the half-height.
        final RectF rectBounds = new RectF(
                x - Math.max(textBounds.exactCenterX() + radius / 2, radius),
                y - Math.max(textBounds.exactCenterY() + radius / 2, radius),
                x + Math.max(textBounds.exactCenterX() + radius / 2, radius),
                y + Math.max(textBounds.exactCenterY() + radius / 2, radius)
        );

        // fill bg color and draw border around bg
        canvas.drawRoundRect(rectBounds, radius, radius, backgroundPaint);
        canvas.drawRoundRect(rectBounds, radius, radius, strokePaint);

        // draw text
        canvas.drawText(displayText, x, y - textBounds.exactCenterY(), textPaint);
    }

    /**
     * Cache key holding only the values that change the drawn image.
     */
    private static class MarkerState {

        public final boolean highlighted;
        public final boolean chargingPole;
        public final int displayNumber;

        private MarkerState(final boolean highlighted, final boolean chargingPole, final int displayNumber) {
            this.highlighted = highlighted;
            this.chargingPole = chargingPole;
            this.displayNumber = displayNumber;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;

            final MarkerState that = (MarkerState) other;
            return Objects.equal(this.highlighted, that.highlighted) && Objects.equal(this.chargingPole, that.chargingPole) && Objects.equal(this.displayNumber, that.displayNumber);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(highlighted, chargingPole, displayNumber);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("highlighted", highlighted)
                    .add("chargingPole", chargingPole)
                    .add("displayNumber", displayNumber)
                    .toString();
        }
    }

}
