/*
 * Binds one vehicle into a white, elevated list row. It shows the number plate, the model name or
 * a distance, and either the fuel level or a reservation countdown. Icons flag discount and
 * unrentable state, and the car image is loaded on every bind. All visibilities are set on each
 * call, so a reused row keeps nothing from the earlier vehicle except the text of whichever field
 * is hidden.
 */
package com.prironia.map.panel.ui.daltemex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.util.formatDistance
import sysalio.velbetia.sdk.databinding.VehicleListItemBinding
import sysalio.velbetia.sdk.layout.layoutInflater
import sysalio.velbetia.sdk.image.loadImage
import sysalio.velbetia.sdk.fuel.formatFuelLevel
import com.prironia.R
import com.prironia.model.Vehicle

class VehicleListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = VehicleListItemBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        // The elevation dimension comes back in whole pixels and is converted to the float the
        // View property needs.
        elevation = resources.getDimensionPixelSize(R.dimen.default_elevation).toFloat()
    }

    fun setVehicle(vehicle: Vehicle, distance: Float? = null, rentable: Boolean) {
        with(viewBinding) {
            numberPlate.text = vehicle.numberPlate

            // A given distance replaces the model name in the same text view, so the row shows one
            // or the other, never both.
            if (distance == null) {
                modelName.text = vehicle.buildSeries.vehicleName
            } else {
                modelName.text = formatDistance(context, distance)
            }

            // Reservation presence switches three views at once. Fuel level is shown only without
            // a reservation, and the countdown and reservation icon only with one.
            val reservation = vehicle.reservation
            val hasReservation = reservation != null

            fuelLevel.visibility = if (hasReservation) {
                View.GONE
            } else {
                View.VISIBLE
            }

            reservedIndicator.visibility = if (hasReservation) {
                View.VISIBLE
            } else {
                View.GONE
            }

            reservationIcon.visibility = if (hasReservation) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Only the visible field gets new text. For example, a reservation with 12 remaining
            // minutes formats the countdown string with 12, and fuelLevel keeps its old text while
            // hidden.
            if (reservation == null) {
                fuelLevel.text = formatFuelLevel(vehicle, resources)
            } else {
                reservedIndicator.text = reservedIndicator.context.getString(
                    R.string.reservation_countdown_format_string
                ).format(reservation.remainingMinutes)
            }

            discountIcon.visibility = if (vehicle.discounted) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The icon is inverted relative to the flag: rentable hides it and not rentable shows
            // it.
            unrentableIcon.visibility = if (rentable) {
                View.GONE
            } else {
                View.VISIBLE
            }

            carIcon.loadImage(vehicle.imageUrl, context)
        }
    }

    private companion object {
        @ColorInt
        @Deprecated("No longer used")
        private const val STATION_BASED_VEHICLE_TINT_COLOR = 0xFFE68900.toInt()
    }
}
