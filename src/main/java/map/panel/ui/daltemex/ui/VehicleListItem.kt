/*
 * Binds one vehicle to a white, elevated list row. The row shows the number plate, then either the
 * series name or a distance, then either the fuel status or the reservation time, plus the
 * discount, unrentable and car image icons. setVehicle sets the visibility of every toggled view
 * on each call, so a reused row does not keep stale visibility from an earlier vehicle.
 */
package map.panel.ui.daltemex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import core.views.R
import geo.DistanceFormatter
import model.Vehicle
import panel.ui.formatFuelStatus
import extensions.layoutInflater as themedInflater
import vehicle.loadImageWithDefault
import views.binding.VehicleListItemBinding

class VehicleListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: VehicleListItemBinding = VehicleListItemBinding.inflate(context.themedInflater, this, true)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        // The dimension is read as whole pixels and converted to float, because View.elevation
        // takes pixels.
        elevation = resources.getDimensionPixelSize(R.dimen.list_item_elevation).toFloat()
    }

    fun setVehicle(vehicle: Vehicle, distance: Float? = null, rentable: Boolean) {
        with(viewBinding) {
            numberPlateText.text = vehicle.numberPlate
            // A given distance replaces the series name in the same text view. It is formatted for
            // the vehicle's own location country.
            if (distance == null) {
                seriesText.text = vehicle.buildSeries.vehicleName
            } else {
                seriesText.text = DistanceFormatter.formatForCountry(context, distance, vehicle.location.country)
            }
            val reservation = vehicle.reservation
            val isReservedVehicle = reservation != null
            // A reservation swaps the fuel level for the reserved indicator and its icon. Each of
            // the two texts is rewritten only when its view is shown.
            fuelLevel.isGone = isReservedVehicle
            reservedIndicator.isVisible = isReservedVehicle
            reservationIcon.isVisible = isReservedVehicle
            if (reservation == null) {
                fuelLevel.text = vehicle.formatFuelStatus(resources)
            } else {
                reservedIndicator.text = String.format(
                    reservedIndicator.context.getString(R.string.reserved_minutes),
                    reservation.elapsedRolloverTime ?: reservation.remainingMinutes.toString()
                )
            }
            discountIcon.isVisible = vehicle.discounted
            // The unrentable icon is shown only when rentable is false.
            unrentableIcon.isGone = rentable
            carIcon.loadImageWithDefault(vehicle.imageUrl, context)
        }
    }

    private companion object {
        private const val STATION_BASED_VEHICLE_TINT_COLOR = -1668864
    }
}
