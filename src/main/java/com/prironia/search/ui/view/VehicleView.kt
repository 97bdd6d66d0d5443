/*
 * A list row that shows one vehicle and its distance. The constructor sets padding, layout params
 * and a background, then inflates the row layout into this view and binds the child fields with
 * ButterKnife. setVehicle then fills those children from a VehicleWithDistance: plate, address,
 * fuel percentage with an engine-specific icon, formatted distance and extras. setVehicle must
 * only run after construction, because the bound fields are lateinit.
 */
package com.prironia.search.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.prironia.R
import com.prironia.fleetmix.VehicleExtrasLayout
import com.prironia.model.Vehicle
import com.prironia.provider.vehicle.VehicleWithDistance
import com.prironia.utils.DistanceUtils
import com.prironia.view.NumberPlateView
import java.util.Locale

class VehicleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.address)
    lateinit var address: TextView
    @BindView(R.id.numberPlate)
    lateinit var numberPlate: NumberPlateView
    @BindView(R.id.fuel)
    lateinit var fuel: TextView
    @BindView(R.id.distance)
    lateinit var distance: TextView
    @BindView(R.id.vehicle_extras)
    lateinit var vehicleExtras: VehicleExtrasLayout
    /**
     * Both icons are loaded once per row and may be null; a null icon leaves the fuel text without
     * a start drawable.
     */
    private val combustionEngineDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_vehicle_list_fuellevel_ce)
    private val electricEngineDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_vehicle_list_fuellevel_ed)

    fun setVehicle(vehicleWithDistance: VehicleWithDistance) {
        val vehicle = vehicleWithDistance.vehicle
        numberPlate.setContent(vehicle.numberPlate, vehicle.attrs)
        address.text = vehicle.address
        // Locale.US keeps the digits ASCII on any device; a fuelLevel of 75 becomes "75%". The
        // value must be an integer type to match %d.
        fuel.text = String.format(Locale.US, "%d%%", vehicle.fuelLevel)
        // Any engine type other than ELECTRIC, null included, gets the combustion icon.
        if (vehicle.engineType == Vehicle.Engine.ELECTRIC) {
            fuel.setCompoundDrawablesWithIntrinsicBounds(electricEngineDrawable, null, null, null)
        } else {
            fuel.setCompoundDrawablesWithIntrinsicBounds(combustionEngineDrawable, null, null, null)
        }
        distance.text = DistanceUtils.formatDistance(context, vehicleWithDistance.distance)
        vehicleExtras.setVehicle(vehicle, false, false)
    }

    /**
     * Runs after the drawable fields above, since Kotlin initialises members in declaration order.
     */
    init {
        val padding = context.resources.getDimensionPixelSize(R.dimen.space_small)
        val paddingBottom = context.resources.getDimensionPixelSize(R.dimen.space_tiny)
        // The bottom padding uses the smaller dimension; the other three sides share the larger
        // one.
        setPadding(padding, padding, padding, paddingBottom)
        // Gives the row full-width, content-height params even when it is added without params of
        // its own.
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.view_vehicle_item, this)
        // Binding must follow inflation, or the ids would not be found among the children.
        ButterKnife.bind(this)
        setBackgroundResource(R.drawable.button_background_grey)
    }
}
