/*
 * Builds daltemex marker icons: a charging-pole or parking background, tinted when no vehicle
 * passes the current highlight masks, with a shadow when selected and a rounded count badge when
 * the count is positive. setHighlightMask stores the masks that every later compose call reads.
 * compose reduces the item to a MarkerState, returns the cached descriptor for an equal state, and
 * draws a new bitmap only on a miss. The three paints are created once and reused by every badge
 * draw.
 */
package com.prironia.map.composer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.LruCache;

import com.prironia.model.Location;
import com.prironia.model.Daltemex;
import com.ixtatia.miniguava.Collections3;
import com.google.a.a.MoreObjects;
import com.google.a.a.Objects;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;

/**
 * Daltemex icons vary by selection, filter match, charging pole and vehicle count, and are cached
 * under those four values.
 */
public class DaltemexBitmapDescriptorComposer implements BitmapDescriptorComposer<Daltemex> {
	/**
	 * Zero means no filter for that mask. Until setHighlightMask is called both masks are 0, so
	 * every vehicle passes the filter.
	 */
	private int highlightAttrs;
	private int highlightTypes;
	private final Context context;
	private final BitmapDescriptorFactory bitmapDescriptorFactory;
	private final Paint textPaint;
	private final Paint strokePaint;
	private final Paint backgroundPaint;
	/**
	 * Entries are counted one each, so at most 20 states are kept. Distinct vehicle counts
	 * multiply the possible states, so older ones can be evicted and redrawn later.
	 */
	private final LruCache<MarkerState, BitmapDescriptor> cache;

	public DaltemexBitmapDescriptorComposer(Context context, BitmapDescriptorFactory bitmapDescriptorFactory) {
		this.context = context;
		this.bitmapDescriptorFactory = bitmapDescriptorFactory;
		Resources resources = context.getResources();
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(Color.WHITE);
		backgroundPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(resources.getDimensionPixelSize(2131361964));
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(resources.getDimensionPixelSize(2131361795));
		textPaint.setTextAlign(Paint.Align.CENTER);
		this.cache = new LruCache<>(20);
	}

	@Override
	public BitmapDescriptor compose(Daltemex daltemex, boolean select) {
		// Highlight is true if at least one vehicle passes both masks; a daltemex with no vehicles
		// is never highlighted while a filter is set.
		MarkerState markerState = new MarkerState(
				select,
				Collections3.tryFind(daltemex.vehicles, vehicle ->
						(highlightAttrs == 0 || vehicle.hasAllAttrs(highlightAttrs))
								&& (highlightTypes == 0 || vehicle.buildSeries.matches(highlightTypes))
				) != null,
				daltemex.chargingPole,
				daltemex.getVehiclesCount());
		// Equal states share one descriptor object, so decoding and drawing happen once per state
		// while it stays cached.
		BitmapDescriptor bitmapDescriptor = cache.get(markerState);
		if (bitmapDescriptor == null) {
			bitmapDescriptor = composeBitmapDescriptor(markerState);
			cache.put(markerState, bitmapDescriptor);
		}
		return bitmapDescriptor;
	}

	@Override
	public void setHighlightMask(Location.LocationFilterSet mask) {
		// The cache needs no clearing here: highlight is computed on each compose call and is part
		// of the key, so a new mask selects different entries instead of reusing stale ones.
		highlightAttrs = mask.vehicleAttrsMask;
		highlightTypes = mask.vehicleTypesMask;
	}

	private BitmapDescriptor composeBitmapDescriptor(MarkerState markerState) {
		// charging pole icon or plain parking icon
		Bitmap backBitmap = markerState.chargingPole
				? BitmapFactory.decodeResource(context.getResources(), 2130837816)
				: BitmapFactory.decodeResource(context.getResources(), 2130837776);
		// The result is sized to the background icon, so the shadow, drawn at the origin, is
		// clipped to that size.
		Bitmap resultBitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);

		Paint p = new Paint();
		if (!markerState.highlight) {
			// SRC_ATOP overlays this ARGB color only where the icon is opaque, leaving transparent
			// areas clear. The shadow is drawn with a null paint, so it is never tinted.
			p.setColorFilter(new PorterDuffColorFilter(0xAAF9F5ED, PorterDuff.Mode.SRC_ATOP));
		}

		if (markerState.select) {
			// shadow drawn beneath the icon
			Bitmap shadowBitmap = BitmapFactory.decodeResource(context.getResources(), 2130837775);
			canvas.drawBitmap(shadowBitmap, 0, 0, null);
		}

		// Drawing the icon after the shadow keeps the shadow underneath. The tint paint applies
		// only to this draw.
		canvas.drawBitmap(backBitmap, 0, 0, p);
		// With a count of zero or less, no badge is drawn.
		if (markerState.displayNumber > 0) {
			drawVehiclesCount(canvas, String.valueOf(markerState.displayNumber));
		}
		return bitmapDescriptorFactory.fromBitmap(resultBitmap);
	}

	/**
	 * Centers the badge at (left, top), with left measured in from the right edge. Each
	 * half-extent is the larger of the text bound's center plus radius/2 (integer division) and
	 * the radius. Example: radius 10 and text bounds from x=0 to 8 give 4+5=9<10, a 20-pixel
	 * circle; bounds from x=0 to 30 give 15+5=20, a 40-pixel-wide pill.
	 */
	private void drawVehiclesCount(Canvas canvas, String text) {
		Resources resources = context.getResources();
		int left = canvas.getWidth() - resources.getDimensionPixelOffset(2131362010);
		int top = resources.getDimensionPixelOffset(2131362011);
		int radius = resources.getDimensionPixelSize(2131362019);
		Rect textBound = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), textBound);
		RectF bgRect = new RectF(
				left - Math.max(textBound.exactCenterX() + radius / 2, radius),
				top - Math.max(textBound.exactCenterY() + radius / 2, radius),
				left + Math.max(textBound.exactCenterX() + radius / 2, radius),
				top + Math.max(textBound.exactCenterY() + radius / 2, radius));
		// The fill is drawn first and the stroke second, so the outline stays visible on top of
		// the white background.
		canvas.drawRoundRect(bgRect, radius, radius, backgroundPaint);
		canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
		// With centered alignment, x=left centers the text horizontally. The glyph bounds' center
		// Y is negative relative to the baseline, so subtracting it places the baseline below top.
		// For example, a center of -5 gives a baseline at top+5, which centers the glyphs on top.
		canvas.drawText(text, left, top - textBound.exactCenterY(), textPaint);
	}

	/**
	 * Cache key: equals and hashCode cover all four fields, so only fully equal states share a
	 * cached descriptor.
	 */
	private static class MarkerState {
		public final boolean select;
		public final boolean highlight;
		public final boolean chargingPole;
		public final int displayNumber;

		private MarkerState(boolean select, boolean highlight, boolean chargingPole, int displayNumber) {
			this.select = select;
			this.highlight = highlight;
			this.chargingPole = chargingPole;
			this.displayNumber = displayNumber;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			MarkerState that = (MarkerState) o;
			return Objects.equal(select, that.select) &&
					Objects.equal(chargingPole, that.chargingPole) &&
					Objects.equal(displayNumber, that.displayNumber) &&
					Objects.equal(highlight, that.highlight);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(select, highlight, chargingPole, displayNumber);
		}

		@Override
		public String toString() {
			return MoreObjects.toStringHelper(this)
					.add("select", select)
					.add("highlight", highlight)
					.add("chargingPole", chargingPole)
					.add("displayNumber", displayNumber)
					.toString();
		}
	}

}
