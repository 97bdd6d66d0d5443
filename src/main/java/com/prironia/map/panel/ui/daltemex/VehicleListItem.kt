/*
 * Shows one vehicle as a white, raised list row: its number plate, a distance or model name,
 * either the fuel level or the reservation time, and discount, unrentable and car-image
 * indicators. setVehicle sets each visibility on every call, both to shown and to hidden, so a
 * reused view keeps nothing from an earlier vehicle.
 */
package com.prironia.map.panel.ui.daltemex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.databinding.VehicleListItemBinding
import sysalio.velbetia.sdk.distance.formatDistance
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.fuel.FuelLevelFormatter
import sysalio.velbetia.sdk.imageloading.loadImage
import com.prironia.R
import com.prironia.model.Vehicle

class VehicleListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: VehicleListItemBinding = VehicleListItemBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        elevation = resources.getDimensionPixelSize(R.dimen.space_42).toFloat()
    }

    /**
     * distance has a default but rentable after it does not, so a caller that leaves distance out
     * must pass rentable by name.
     */
    fun setVehicle(vehicle: Vehicle, distance: Float? = null, rentable: Boolean) {
        viewBinding.numberPlate.text = vehicle.numberPlate

        if (distance == null) {
            viewBinding.vehicleInfo.text = vehicle.buildSeries.vehicleName
        } else {
            viewBinding.vehicleInfo.text = context.formatDistance(distance)
        }

        // A reservation hides the fuel level and shows the reserved text and icon; without a
        // reservation, only the fuel level shows.
        val reservation = vehicle.reservation
        viewBinding.fuelLevel.visibility = if (reservation == null) View.VISIBLE else View.GONE
        viewBinding.reservedIndicator.visibility = if (reservation != null) View.VISIBLE else View.GONE
        viewBinding.reservationIcon.visibility = if (reservation != null) View.VISIBLE else View.GONE

        if (reservation == null) {
            viewBinding.fuelLevel.text = FuelLevelFormatter.format(vehicle, resources)
        } else {
            // remainingMinutes fills the string's placeholder, so with 12 minutes left the row
            // shows that template with 12 in it.
            viewBinding.reservedIndicator.text =
                viewBinding.reservedIndicator.context.getString(R.string.vehicle_list_reserved_duration_android)
                    .format(reservation.remainingMinutes)
        }

        viewBinding.discountIcon.visibility = if (vehicle.discounted) View.VISIBLE else View.GONE
        // The icon is shown when rentable is false and hidden when it is true.
        viewBinding.unrentableIcon.visibility = if (rentable) View.GONE else View.VISIBLE
        viewBinding.carIcon.loadImage(vehicle.imageUrl, context)
    }
}
