/*
 * Turns a cluster item into a marker icon. compose() reduces the item to a MarkerState of
 * selection, highlight, icon type and badge text, and looks it up in the cache. On a miss,
 * createIcon() stacks resource images on a new bitmap, adds a count badge through drawBadge, and
 * converts the result with the injected factory. The three Paints are built once and shared by
 * every badge drawn.
 */
package map.marker.daltemex.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.LruCache
import map.cluster.ClusterItem
import com.google.android.gms.maps.model.BitmapDescriptor
import app.config.BitmapMarkerFactory
import feature.map.marker.R
import map.marker.domain.DescriptorComposer
import kotlin.math.max

/**
 * A bitmap descriptor composer for cluster items that keeps the composed bitmap descriptors
 * in a memory cache keyed by the marker state.
 */
class DaltemexBitmapDescriptorComposer(private val context: Context, private val bitmapDescriptorFactory: BitmapMarkerFactory) : DescriptorComposer<ClusterItem> {

	/**
	 * Holds up to 20 entries. Three icon types and two flags give 12 states before badge text is
	 * counted, so once more distinct states appear the least recently used icon is dropped and
	 * redrawn on its next use.
	 */
	private val iconCache = LruCache<MarkerState, BitmapDescriptor>(20)

	private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Color.WHITE
		style = Paint.Style.FILL
	}
	/**
	 * Center alignment makes drawText's x the middle of the text, so drawBadge can pass the badge
	 * center as x.
	 */
	private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = androidx.core.content.ContextCompat.getColor(context, R.color.badge_accent)
		typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
		textSize = context.resources.getDimensionPixelSize(R.dimen.badge_text_size).toFloat()
		textAlign = Paint.Align.CENTER
	}
	private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = androidx.core.content.ContextCompat.getColor(context, R.color.badge_accent)
		style = Paint.Style.STROKE
		strokeWidth = context.resources.getDimensionPixelSize(R.dimen.badge_stroke_width).toFloat()
	}


	/**
	 * Decodes every resource image anew, but this runs only on cache misses.
	 */
	private fun createIcon(markerState: MarkerState): BitmapDescriptor {
		val back = if (markerState.highlight)
			BitmapFactory.decodeResource(context.resources, R.drawable.marker_background_highlighted)
		else
			BitmapFactory.decodeResource(context.resources, R.drawable.marker_background)

		// The bitmap takes the background's size, so larger layers are clipped and every layer
		// shares the top-left origin.
		val result = Bitmap.createBitmap(back.width, back.height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(result)

		// Selection is drawn first so the background covers it; only the parts outside the
		// background stay visible.
		if (markerState.select) {
			canvas.drawBitmap(
					BitmapFactory.decodeResource(context.resources, R.drawable.marker_selection), 0f, 0f, null)
		}

		canvas.drawBitmap(back, 0f, 0f, Paint())

		// The when has no else branch, so a new IconType will not compile until it is mapped to a
		// drawable.
		val front = when (markerState.iconType) {
			MarkerState.IconType.Parking -> R.drawable.marker_icon_parking
			MarkerState.IconType.Charge -> R.drawable.marker_icon_charge
			MarkerState.IconType.Charges -> R.drawable.marker_icon_charges
		}
		canvas.drawBitmap(BitmapFactory.decodeResource(context.resources, front), 0f, 0f, null)

		markerState.badge?.let { drawBadge(canvas, it) }

		return bitmapDescriptorFactory.createMarkerIcon(result)
	}

	/**
	 * The badge has be drawn on a Canvas in absolute places in pixel, thus Dimensions of assets have to get been taken into account here!
	 */
	private fun drawBadge(canvas: Canvas, displayText: String) {
		val r = context.resources

		// The badge center is measured inward from the right edge and down from the top, in bitmap
		// pixels.
		val startX = (canvas.width - r.getDimensionPixelOffset(R.dimen.badge_offset_end)).toFloat()

		val startY = r.getDimensionPixelOffset(R.dimen.badge_offset_top).toFloat()
		val radius = r.getDimensionPixelSize(R.dimen.badge_corner_radius)


		val bounds = Rect()
		textPaint.getTextBounds(displayText, 0, displayText.length, bounds)

		// Each half-size is the larger of the text center plus half the radius, or the radius
		// itself. Example: with radius 10 and text 30 px wide, exactCenterX is about 15, giving
		// max(20, 10) = 20, so the badge is 40 px wide. exactCenterY is usually negative, so the
		// half-height falls back to 10.
		val badge = RectF(startX - max(bounds.exactCenterX() + radius / 2, radius.toFloat()), startY - max(bounds.exactCenterY() + radius / 2, radius.toFloat()), startX + max(bounds.exactCenterX() + radius / 2, radius.toFloat()), startY + max(bounds.exactCenterY() + radius / 2, radius.toFloat()))
		canvas.drawRoundRect(badge, radius.toFloat(), radius.toFloat(), circlePaint)
		canvas.drawRoundRect(badge, radius.toFloat(), radius.toFloat(), strokePaint)

		// Shifting the baseline by minus exactCenterY puts the text's vertical middle on startY.
		canvas.drawText(displayText,
				startX,
				startY - bounds.exactCenterY(),
				textPaint)
	}

	override fun compose(model: ClusterItem): BitmapDescriptor {

		// Only daltemex items can be selected; clustered charging stations always draw unselected.
		val isSelected = (model as? ClusterItem.DaltemexItem)?.selected ?: false
		val isHighlighted = model.highlighted
		val iconType = when (model) {
			is ClusterItem.DaltemexItem.Actual -> MarkerState.IconType.Parking
			is ClusterItem.DaltemexItem.ChargePole -> MarkerState.IconType.Charge
			is ClusterItem.ClusteredChargingStations -> MarkerState.IconType.Charges
		}
		// A missing, zero or negative count gives no badge. Counts over 999 all read "999+", so
		// 1200 and 5000 share one cached icon.
		val badge = model.count?.takeIf { it > 0 }?.let { if (it > 999) "999+" else it.toString() }

		val markerState = MarkerState(
				isSelected, isHighlighted, iconType, badge)
		return iconCache[markerState] ?: createIcon(markerState).also { iconCache.put(markerState, it) }
	}

	/**
	 * As a cache key, equality must cover every field. A new field has to join equals and
	 * hashCode, or states that draw different icons would share one.
	 */
	private class MarkerState(val select: Boolean, val highlight: Boolean, val iconType: IconType, val badge: String?) {

		enum class IconType { Charge, Charges, Parking }

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is MarkerState) return false

			if (select != other.select) return false
			if (highlight != other.highlight) return false
			if (iconType != other.iconType) return false
			if (badge != other.badge) return false

			return true
		}

		override fun hashCode(): Int {
			var result = select.hashCode()
			result = 31 * result + highlight.hashCode()
			result = 31 * result + iconType.hashCode()
			result = 31 * result + (badge?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String = "MarkerState(select=$select, highlight=$highlight, iconType=$iconType, badge=$badge)"
	}

	companion object {

	}
}
