/*
 * Turns a rental-station marker model into a map marker icon. DrawingStateMapper first reduces the
 * model to a small DrawingState. compose then looks that state up in iconCache, and only on a miss
 * inflates the marker layout, fills it from the state, draws it into a bitmap and stores the
 * resulting descriptor under that state. Unselected stations all reduce to the same state and
 * share one icon, while a selected station's icon depends on its name and distance text.
 */
package rental.marker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.BitmapDescriptor
import app.config.BitmapMarkerFactory
import databinding.MarkerLayoutBinding
import scopes.Injectable
import feature.map.marker.R
import geo.DistanceFormatter
import map.marker.domain.DescriptorComposer
import rentalstation.RentalStationMarker
import android.view.LayoutInflater

@Injectable
class RentalStationIconComposer(
    private val themedContext: Context,
    private val bitmapDescriptorFactory: BitmapMarkerFactory,
) : DescriptorComposer<RentalStationMarker> {

    /**
     * Holds no state, so one instance serves every compose call.
     */
    private val mapper = DrawingStateMapper()

    // Rendered icons are reused for equal drawing states
    private val iconCache = mutableMapOf<DrawingState, BitmapDescriptor>()

    @SuppressLint("InflateParams")
    override fun compose(model: RentalStationMarker): BitmapDescriptor {
        // The cache lookup relies on DrawingState's data-class equality: markers with the same
        // name and distance text get the same key, and every unselected marker gets
        // DrawingState(null).
        val drawingState = mapper.fromModel(model, themedContext)
        return iconCache[drawingState] ?: renderIcon(drawingState)
    }

    private fun renderIcon(drawingState: DrawingState): BitmapDescriptor {
        val binding = MarkerLayoutBinding.inflate(LayoutInflater.from(themedContext))

        with(binding) {
            icon.setImageResource(R.drawable.ic_marker_pin)

            iconBackground.setBackgroundResource(
                if (drawingState.isSelected) R.drawable.bg_marker_selected else R.drawable.bg_marker_default,
            )

            infoBackground.setBackgroundResource(
                if (drawingState.isSelected) R.drawable.bg_marker_selected else R.drawable.bg_marker_default,
            )

            // Selected state text and container
            name.text = drawingState.selectedState?.name
            // The name view sits inside this container, so an unselected icon hides it even though
            // name.text is then null.
            selectedInfoContainer.isVisible = drawingState.isSelected

            // Distance text
            distance.apply {
                // Shown only for a selected station whose distance was known; otherwise the view
                // is hidden and its text is cleared to null.
                isVisible = drawingState.selectedState?.distanceText != null
                text = drawingState.selectedState?.distanceText
            }

            // Measure and create bitmap
            val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // An UNSPECIFIED spec of size 0 lets the layout take its natural content size, which
            // then sets the bitmap size; Bitmap.createBitmap requires that width and height be
            // non-zero.
            root.measure(measureSpec, measureSpec)
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)

            val bitmap = Bitmap.createBitmap(root.measuredWidth, root.measuredHeight, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))

            val descriptor = bitmapDescriptorFactory.createMarkerIcon(bitmap)
            iconCache[drawingState] = descriptor
            return descriptor
        }
    }

    private data class DrawingState(
        val selectedState: SelectedState?,
    ) {
        val isSelected: Boolean
            get() = selectedState != null
    }

    private data class SelectedState(
        val distanceText: String?,
        val name: String,
    )

    private class DrawingStateMapper {

        fun fromModel(model: RentalStationMarker, context: Context): DrawingState {
            return model.toDrawingState(context)
        }

        private fun RentalStationMarker.toDrawingState(context: Context): DrawingState {
            // Only a selected marker gets a SelectedState; any other marker's state is null,
            // whatever its station or distance.
            val selectedState = if (selected) {
                val station = station
                val stationDistance = distance
                SelectedState(
                    name = station.displayName,
                    distanceText =
                        if (stationDistance != null) {
                            val formattedDistance = DistanceFormatter.formatForCountry(
                                context = context,
                                meters = stationDistance.toInt().toFloat(),
                                country = station.country,
                            )
                            // The formatted value is inserted into the marker_distance string
                            // resource to build the label.
                            context.getString(R.string.marker_distance, formattedDistance)
                        } else {
                            null
                        },
                )
            } else {
                null
            }
            return DrawingState(selectedState)
        }
    }
}
