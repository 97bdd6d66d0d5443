/*
 * Shows a reserved station vehicle's image, names, plate and attribute pills, and redraws them
 * from whatever state its presenter pushes. At construction the view is injected and bound to a
 * lifecycle. onStart subscribes it to the presenter and onStop unsubscribes it. Callers hand a
 * vehicle to setVehicle, the presenter turns it into a ReservedVehicleState, and updateState
 * redraws the details from that state.
 */
package feature.altavan.vehicledetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.StationBasedInfoBinding
import scopes.InjectableMarker
import extensions.layoutInflater
import framework.StateView
import app.injection2.AnvilInjectorHolder.anvilInjector
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import model.VehicleAttributes
import app.reservation5.ReservedVehiclePresenter
import app.reservation5.ReservedVehicleState
import app.reservation5.StationReservedVehicle
import ui.binding.IconTextBinding
import vehicle.loadImageWithDefault

class ValvaTroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    LifecycleCallbacks,
    StateView<ReservedVehicleState> {
    /**
     * Assigned by the injector in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ReservedVehiclePresenter
    private val viewBinding = StationBasedInfoBinding.inflate(context.layoutInflater, this, true)

    init {
        // In a layout editor preview no injection or lifecycle binding happens, so the presenter
        // stays unset.
        if (!isInEditMode) {
            anvilInjector.invoke(this, ValvaTroView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
    }

    private fun fillReservationData(vehicle: StationReservedVehicle) = with(viewBinding) {
        icon.loadImageWithDefault(vehicle.imageUrl, context)
        labelThree.text = vehicle.licencePlate
        labelTwo.text = vehicle.vehicleName
        labelOne.text = vehicle.brandName
    }

    private fun setUpPillsView(vehicle: StationReservedVehicle) {
        val flexbox = viewBinding.flexbox
        // The flexbox is cleared first because updateState runs on every state; without this, each
        // update would append another set of pills.
        flexbox.removeAllViews()
        val attributesFor: List<VehicleAttributes> =
            VehicleAttributesFactory.attributesFor(flexbox.context, vehicle)
        attributesFor.forEach {
            // Each pill is inflated without a parent and then attached by addView, so it joins the
            // flexbox as a child.
            IconTextBinding.inflate(flexbox.context.layoutInflater).apply {
                icon.setImageResource(it.iconDrawable)
                label.text = it.attributeText
                flexbox.addView(root)
            }
        }
    }


    private fun updateVehicleDetails(vehicle: StationReservedVehicle) {
        fillReservationData(vehicle)
        setUpPillsView(vehicle)
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    fun setVehicle(vehicle: StationReservedVehicle) {
        presenter.submitVehicle(vehicle)
    }

    override fun updateState(state: ReservedVehicleState) {
        updateVehicleDetails(state.vehicle)

        // Only these two states change visibility here; any other state leaves labelThree and
        // title as they already are.
        when (state) {
            is ReservedVehicleState.Ready -> viewBinding.labelThree.visibility = View.VISIBLE
            is ReservedVehicleState.Upcoming -> viewBinding.title.visibility = View.VISIBLE
            else -> Unit
        }
    }
}
