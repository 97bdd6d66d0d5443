/*
 * Shows a rented vehicle's fuel level as a progress indicator, with colors and an icon chosen by
 * fuel state. The injected view model turns a RentedVehicle into a FuelState. setFuelState then
 * sends each state to its own branch, which sets the progress value where the state has one and
 * then passes indicator and track colors to setProgressColors. Injection is skipped in edit mode,
 * so setupFuel must only run in a real app context.
 */
package com.prironia.trip.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.databinding.ViewCurrentTripFuelProgressBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.fuel.FuelProgressViewModel
import sysalio.velbetia.sdk.fuel.FuelState
import sysalio.velbetia.sdk.injection.Injector
import com.prironia.rental.data.RentedVehicle
import javax.inject.Inject

internal class CurrentTripFuelProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewCurrentTripFuelProgressBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var viewModel: FuelProgressViewModel

    init {
        // Layout previews cannot reach the app component, so injection is skipped there and
        // viewModel stays uninitialized in edit mode.
        if (!isInEditMode) {
            Injector.getAppComponent(this).inject(this)
        }
    }

    fun setupFuel(rentedVehicle: RentedVehicle) = setFuelState(viewModel.getFuelLevel(rentedVehicle))

    private fun setFuelState(fuelState: FuelState) {
        when (fuelState) {
            // Empty only recolors, using the same color for indicator and track; the previous
            // progress value and icon stay as they were.
            FuelState.Empty -> setEmpty()
            is FuelState.Idle -> showIdle(fuelState)
            is FuelState.Warning -> showWarning(fuelState)
        }
    }

    private fun showIdle(idleState: FuelState.Idle) {
        viewBinding.fuelProgress.setProgress(idleState.progress)
        // Only the Idle branch updates the fuel-type icon, so Warning keeps whichever icon was set
        // last.
        checkProgressType(idleState.chargingState)
        val unfilledColor = ContextCompat.getColor(context, 2131099785)
        val filledColor = ContextCompat.getColor(context, 2131099784)
        setProgressColors(filledColor, unfilledColor)
    }

    private fun setEmpty() {
        val unfilledColor = ContextCompat.getColor(context, 2131099735)
        val filledColor = ContextCompat.getColor(context, 2131099735)
        setProgressColors(filledColor, unfilledColor)
    }

    private fun showWarning(warningState: FuelState.Warning) {
        viewBinding.fuelProgress.setProgress(warningState.progress)
        val unfilledColor = ContextCompat.getColor(context, 2131099963)
        val filledColor = ContextCompat.getColor(context, 2131099962)
        setProgressColors(filledColor, unfilledColor)
    }

    private fun checkProgressType(refuelState: FuelState.ChargingState) {
        val icon = when (refuelState) {
            FuelState.ChargingState.NotCharging -> 2131231278
            FuelState.ChargingState.Charging -> 2131231170
        }
        viewBinding.fuelTypeIcon.setImageResource(icon)
    }

    /**
     * The indicator is the filled part of the progress bar and the track is the unfilled rest.
     */
    private fun setProgressColors(indicator: Int, track: Int) {
        viewBinding.fuelProgress.setIndicatorColor(indicator)
        viewBinding.fuelProgress.setTrackColor(track)
    }
}
