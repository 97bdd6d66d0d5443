/*
 * Builds a vehicle map marker bitmap by layering drawables on one canvas and pairs it with a
 * marker icon descriptor. compose derives a VehicleMarkerDrawingState, looks it up in two caches,
 * and calls drawMarker only on a miss. Results without a distance caption are kept in one map,
 * while each new captioned result replaces the single captioned entry. Inside drawMarker the
 * layers are drawn in this order: highlight, base pin, caption, secondary badge, logo, discount,
 * reenergize badge. Each later layer paints over the earlier ones.
 */
package map.marker.vehicle.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.TypedValue
import androidx.core.graphics.drawable.toBitmap
import caption.CaptionRenderer
import app.config.BitmapMarkerFactory
import app.config.DeviceInfoProvider
import androidx.appcompat.content.res.AppCompatResources
import feature.map.marker.R
import geo.DistanceFormatter
import map.marker.domain.BitmapAndBitmapDescriptor
import map.marker.domain.BitmapAndDescriptorComposer
import map.marker.domain.BitmapCache
import map.marker.vehicle.data.MarkerVehicle
import map.marker.vehicle.data.ReenergizeThresholds

class VehicleMarkerRenderer(
    private val context: Context,
    private val bitmapDescriptorFactory: BitmapMarkerFactory,
    private val appBuildConfig: DeviceInfoProvider,
) : BitmapAndDescriptorComposer<MarkerVehicle, BitmapCache> {
    companion object {
        private const val TINT_COLOR = 0xffe68900.toInt()
    }

    /**
     * Each call decodes every resource afresh and allocates a new bitmap. The canvas bounds every
     * layer drawn after this point.
     */
    private fun drawMarker(vehicleMarkerDrawingState: VehicleMarkerDrawingState, resources: BitmapCache?): BitmapAndBitmapDescriptor {
        val originalMarker = BitmapFactory.decodeResource(context.resources, vehicleMarkerDrawingState.primaryResourceId)
        val distanceBitmap: Bitmap? = vehicleMarkerDrawingState.distanceDrawingState?.let {
            CaptionRenderer.render(
                context = context,
                it.captionMinutes,
                DistanceFormatter.formatForCountry(
                    context = context,
                    it.captionDistanceMeters,
                    it.country
                ),
                lightBlue = it.drawAsLightBlue,
                drawAsSelected = it.drawAsSelected
            )
        }

        // The canvas takes the caption's size when there is a caption, otherwise the base pin's
        // size. For example, a 120×90 caption with an 80×80 pin gives a 120×90 marker.
        val marker = if (distanceBitmap == null)
            Bitmap.createBitmap(originalMarker.width, originalMarker.height, Bitmap.Config.ARGB_8888)
        else
            Bitmap.createBitmap(distanceBitmap.width, distanceBitmap.height, Bitmap.Config.ARGB_8888)

        val tempCanvas: Canvas = marker!!.let(::Canvas)

        val paint = Paint()

        // The highlight is drawn before the base pin, so the pin covers it wherever the two
        // overlap.
        if (vehicleMarkerDrawingState.drawHighlighSelection) {
            tempCanvas.drawBitmap(
                BitmapFactory.decodeResource(context.resources, R.drawable.marker_highlight), 0f, 0f, null
            )
        }

        tempCanvas.drawBitmap(originalMarker, 0f, 0f, paint)

        if (distanceBitmap != null)
            // The caption is shifted 3 px upward, so its top 3 rows fall outside the canvas.
            tempCanvas.drawBitmap(distanceBitmap, 0f, -3f, paint)

        val secondaryBitmap: Bitmap? = vehicleMarkerDrawingState.secondaryInfo.let {
            val secondaryResId = when (it) {
                VehicleMarkerDrawingState.SecondaryInfo.ELECTRIC -> R.drawable.marker_electric
                VehicleMarkerDrawingState.SecondaryInfo.UNRENTABLE -> R.drawable.marker_unrentable
                VehicleMarkerDrawingState.SecondaryInfo.NONE -> null
            }

            if (secondaryResId != null)
                BitmapFactory.decodeResource(context.resources, secondaryResId)
            else null
        }

        if (secondaryBitmap != null) tempCanvas.drawBitmap(
            secondaryBitmap, 0f, 0f, paint
        )


        // A logo is used only when create found its key and get returns a bitmap. Otherwise the
        // default pin drawable is converted to a bitmap.
        val pinImage = vehicleMarkerDrawingState.logoResourceKey?.let { resources?.get(it) }
            ?: AppCompatResources.getDrawable(context, R.drawable.marker_default_pin)!!.toBitmap()

        // Tinting applies only when the device info reports an emulator and the vehicle is
        // station-based. SRC_ATOP colours the pin's opaque pixels and keeps its alpha. The result
        // goes into a new bitmap, so the bitmap taken from resources is not drawn on.
        val newPinImage: Bitmap = if (appBuildConfig.isEmulator && vehicleMarkerDrawingState.isStationBased) Paint()
            .apply {
                colorFilter = PorterDuffColorFilter(TINT_COLOR, PorterDuff.Mode.SRC_ATOP)
            }
            .let { tintPaint ->
                Bitmap.createBitmap(pinImage.width, pinImage.height, Bitmap.Config.ARGB_8888)
                    .also {
                        val canvas1 = Canvas(it)
                        canvas1.drawBitmap(pinImage, 0f, 0f, tintPaint)
                    } } else pinImage


        // The pin is scaled into a square whose side is the smaller of the canvas width and
        // height, anchored at the top left.
        val minSize = Math.min(tempCanvas.width, tempCanvas.height)

        val vehicleRect = Rect()
        vehicleRect.set(0, 0, minSize, minSize)
        // A null source rect scales the whole pin into the square. With a 120×90 canvas, the pin
        // fills 90×90 at the left.
        tempCanvas.drawBitmap(newPinImage, null, vehicleRect, null)

        if (vehicleMarkerDrawingState.drawDiscount) tempCanvas.drawBitmap(
            BitmapFactory.decodeResource(context.resources, R.drawable.marker_discount), 0f, 0f, null
        )

        // FUELING and CHARGING map to badge drawables. NONE yields null, so no badge is drawn.
        val bitmap_height = vehicleMarkerDrawingState.reenergizeIncentive.let {
            val reenergizeResId = when (it) {
                ReenergizeThresholds.ReenergizeIncentive.FUELING -> R.drawable.marker_fueling
                ReenergizeThresholds.ReenergizeIncentive.CHARGING -> R.drawable.marker_charging
                ReenergizeThresholds.ReenergizeIncentive.NONE -> null
            }

            reenergizeResId?.let {
                AppCompatResources.getDrawable(context, it)?.toBitmap()
            }
        }

        // Both offsets go through the display metrics, so the badge's position follows screen
        // density.
        if (bitmap_height != null) tempCanvas.drawBitmap(
            bitmap_height, TypedValue.applyDimension(1, 4f, context.resources.displayMetrics), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 27f, context.resources.displayMetrics
            ), paint
        )

        // The returned pair holds this marker bitmap together with the descriptor created from it.
        return BitmapAndBitmapDescriptor(marker, bitmapDescriptorFactory.createMarkerIcon(marker))
    }

    /**
     * Holds markers without a distance caption. Entries are never removed.
     */
    private val cache = HashMap<VehicleMarkerDrawingState, BitmapAndBitmapDescriptor>()

    // Holds only the most recently drawn marker that carries a distance caption.
    private val distanceCache = HashMap<VehicleMarkerDrawingState, BitmapAndBitmapDescriptor>()

    /**
     * The captioned cache is checked first, then the plain one. A new captioned state clears the
     * previous captioned entry. For example, drawing captioned state A and then captioned state B
     * evicts A, so asking for A again redraws it.
     */
    override fun compose(model: MarkerVehicle, resources: BitmapCache?): BitmapAndBitmapDescriptor {
        val stateForModel = VehicleMarkerDrawingState.create(model, resources)
        return distanceCache[stateForModel] ?: cache[stateForModel] ?: drawMarker(stateForModel, resources)
            .also {
                if (stateForModel.distanceDrawingState == null) {
                    cache[stateForModel] = it
                } else {
                    distanceCache.clear()
                    distanceCache[stateForModel] = it
                }
            }
    }
}
