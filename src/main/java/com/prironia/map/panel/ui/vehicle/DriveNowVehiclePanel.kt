/*
 * Shows one vehicle in a bottom-sheet panel: its image, plate, per-minute price, model name, fuel
 * text and address. It also offers a button that opens the vehicle in the external DriveNow app,
 * or the store page if no app handles the link. At construction the panel registers with
 * PanelsStateRepository under PanelType.DRIVENOW_VEHICLE, passing its height and peek height as
 * suppliers. It also installs a bottom-sheet callback that reports to the same repository. Between
 * onStart and onStop the presenter drives updateState: a show state collapses the sheet and fills
 * it, an update state only refills it, and the hidden state hides the panel.
 */
package com.prironia.map.panel.ui.vehicle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironia.R
import com.prironia.analytics.AnalyticsTracker
import com.prironia.display.ImageLoader
import com.prironia.display.VehicleNameFormatter
import com.prironia.injection.views.Injector
import com.prironia.links.AppStoreLinks
import com.prironia.map.panel.data.PanelsStateRepository
import com.prironia.map.panel.ui.PanelBottomSheetCallback
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.map.panel.ui.VehicleFuelTextFormatter
import com.prironia.map.panel.ui.vehicle.VehiclePanelState.HiddenVehicleState
import com.prironia.map.panel.ui.vehicle.VehiclePanelState.ShowVehicleState
import com.prironia.map.panel.ui.vehicle.VehiclePanelState.UpdateVehicleState
import com.prironia.map.state.PanelType
import com.prironia.model.Amount
import com.prironia.model.Vehicle
import com.prironia.mvp.LifecycleDispatcher
import com.prironia.mvp.LifecycleListener
import com.prironia.mvp.StateView
import com.prironia.utils.ErrorDisplay
import com.prironia.utils.NavigationHelper
import com.prironia.utils.clipboard.BackgroundRunner
import java.util.Currency
import javax.inject.Inject

internal class DriveNowVehiclePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollingPanelLayout(context, attrs, defStyleAttr),
    StateView<VehiclePanelState>,
    LifecycleListener {

    @Inject
    lateinit var panelsStateRepository: PanelsStateRepository

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var vehiclePanelPresenter: VehiclePanelPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val layoutManager = LinearLayoutManager(context)

    companion object {
        private const val DEEPLINK_TO_DRIVENOW = "deeplink_to_drivenow"
        private const val EVENT_VEHICLE_PANEL_NAVIGATION_TO_CAR = "action_vehicle_panel_navigation_to_car"
    }

    init {
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        LayoutInflater.from(context).inflate(R.layout.drive_now_vehicle_panel, this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        if (!isInEditMode) {
            Injector.forView(this).inject(this)
            lifecycleDispatcher.register(this)
        }

        // The callback is keyed by the same PanelType used in the registration below, so sheet
        // movements are reported for this panel.
        bottomSheetCallback = PanelBottomSheetCallback(panelsStateRepository, PanelType.DRIVENOW_VEHICLE)
        // Height and peek height are passed as functions rather than values, so the repository
        // reads the current sizes each time it asks.
        panelsStateRepository.register(PanelType.DRIVENOW_VEHICLE, this::getHeight) {
            peekHeight
        }
    }

    /**
     * Every setter overwrites its own views and listeners, so a show or an update fully replaces
     * the previous vehicle's data and click targets.
     */
    private fun setNewVehicle(vehicle: Vehicle) {
        setVehicleImage(vehicle)
        setVehicleNumberPlate(vehicle)
        setVehiclePrice(vehicle)
        setVehicleTypeName(vehicle)
        setVehicleFuelLevel(vehicle)
        setVehicleLocation(vehicle)
        setOpenDrivenowAppButton(vehicle)
    }

    private fun setOpenDrivenowAppButton(vehicle: Vehicle) {
        findViewById<TextView>(R.id.openDrivenowApp).run {
            setOnClickListener {
                analytics.track(DEEPLINK_TO_DRIVENOW)
                val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                                "drivenow://mobile/cars/${vehicle.vin}?lat=${vehicle.coordinates.latitude}&long=${vehicle.coordinates.longitude}"
                        )
                )

                // Only activities matching the default category are counted, the same ones
                // startActivity would resolve to. Calling startActivity with no match would throw
                // instead of falling back.
                val resolveInfoList = context.packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                )

                // No app can handle the deep link, so open the store page instead
                if (resolveInfoList.isEmpty()) {
                    NavigationHelper.openIntent(context, Intent(Intent.ACTION_VIEW, AppStoreLinks.drivenowLink()))
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun setVehicleFuelLevel(vehicle: Vehicle) {
        findViewById<TextView>(R.id.selectPackage).run {
            text = VehicleFuelTextFormatter.format(vehicle, resources)
        }

        // The fuel text always gets this fixed colour, whatever the fuel level.
        findViewById<TextView>(R.id.selectPackage).run {
            setTextColor(ContextCompat.getColor(context, R.color.aesthetic_blue_60))
        }
    }

    private fun setVehicleImage(vehicle: Vehicle) {
        findViewById<ImageView>(R.id.vehicleImage).also { imageView ->
            ImageLoader.load(imageView, vehicle.imageUrl, context)
        }
    }

    private fun setVehicleLocation(vehicle: Vehicle) {
        // The address row reuses the header view layout that also shows the plate, so all lookups
        // inside run are scoped to this header instance.
        findViewById<VehiclePanelHeaderInfo>(R.id.vehicleLocation).run {
            // The constraint set is cloned from the header's current layout before the
            // licencePlace bottom is pinned to the parent bottom. Cloning first keeps the other
            // constraints intact.
            ConstraintSet().apply {
                clone(findViewById<ConstraintLayout>(R.id.constraintVehicleHeaderInfo))
                connect(findViewById<TextView>(R.id.licencePlace).id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                applyTo(findViewById<ConstraintLayout>(R.id.constraintVehicleHeaderInfo))
            }

            findViewById<TextView>(R.id.licencePlace).text = vehicle.address

            // The arrow is shown only on the address row, marking it as the one that opens
            // navigation.
            findViewById<ImageView>(R.id.headerArrow).visibility = View.VISIBLE

            setOnClickListener {
                analytics.track(EVENT_VEHICLE_PANEL_NAVIGATION_TO_CAR)
                vehicle.coordinates.run {
                    // The coordinates and number plate are read from the vehicle captured when the
                    // listener was set, so after an update the listener uses the new vehicle.
                    NavigationHelper.navigateTo(context, latitude, longitude, vehicle.numberPlate, "")
                }
            }

            setOnLongClickListener {
                BackgroundRunner.copyToClipboard(context, "vehicle address", vehicle.address)
                ErrorDisplay.show(context, R.string.panel_address_clipboard_copy)
                // Returning true marks the long press as handled, so no regular click, and hence
                // no navigation, follows the copy.
                true
            }
        }
    }

    private fun setVehicleNumberPlate(vehicle: Vehicle) {
        // The plate uses a separate header instance with the same licencePlace child id as the
        // address row.
        findViewById<VehiclePanelHeaderInfo>(R.id.vehicleInfo).run {
            findViewById<TextView>(R.id.licencePlace).text = vehicle.numberPlate
        }

        findViewById<VehiclePanelHeaderInfo>(R.id.vehicleInfo).run {
            // TextView only runs a marquee while selected, so this enables scrolling of a long
            // plate if the layout sets marquee ellipsizing.
            findViewById<TextView>(R.id.licencePlace).isSelected = true
        }
    }

    private fun setVehiclePrice(vehicle: Vehicle) {
        // With a price present, the run block formats it and returns early. Currency.getInstance
        // throws IllegalArgumentException if the currency code isn't a valid ISO 4217 code.
        vehicle.driveMinutePrice?.run {
            val price = Amount(value, Currency.getInstance(currency)).toString()
            // The result is the formatted amount, a slash and the localized minute label, such as
            // the amount followed by "/" and that label.
            val text = "$price/${context.getString(R.string.global_min)}"
            findViewById<TextView>(R.id.vehiclePrice).text = text
            return
        }

        // Without a price the text is cleared, so a previous vehicle's price doesn't stay visible.
        findViewById<TextView>(R.id.vehiclePrice).text = ""
    }

    private fun setVehicleTypeName(vehicle: Vehicle) {
        findViewById<TextView>(R.id.carModel).text = VehicleNameFormatter.format(context, vehicle)
    }

    private fun showVehicle(state: ShowVehicleState) {
        // Collapsing happens only for a newly shown vehicle; updateVehicle skips it, so a refresh
        // keeps the sheet where the user left it.
        collapse()
        setNewVehicle(state.vehicle)
    }

    private fun updateVehicle(state: UpdateVehicleState) {
        setNewVehicle(state.vehicle)
    }

    override fun onStart() {
        vehiclePanelPresenter.attach(this)
    }

    override fun onStop() {
        vehiclePanelPresenter.detach()
    }

    // Consume all touch events
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The base handling still runs before every event is reported as consumed, so touches
        // never reach views behind the panel.
        super.onTouchEvent(event)
        return true
    }

    override fun updateState(state: VehiclePanelState) {
        when (state) {
            is ShowVehicleState -> showVehicle(state)
            is UpdateVehicleState -> updateVehicle(state)
            // HiddenVehicleState is matched by equality, not by type, because it is a single
            // object.
            HiddenVehicleState -> hide()
        }
    }
}
