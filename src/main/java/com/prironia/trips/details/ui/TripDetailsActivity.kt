/*
 * Shows one trip's details beside a map, under a toolbar that collapses as the page scrolls.
 * onCreate reads the trip uuid from the extra that createIntent sets, injects the presenter and
 * map factory, and wires toolbar collapse to the details view and app bar elevation. Every
 * lifecycle callback is forwarded to the map view. onStart attaches this activity as the
 * presenter's state receiver and asks for the trip, and onStop detaches it. Each state then either
 * shows progress or binds the map, route, vehicle, cost, payments and invoice link.
 */
package com.prironia.trips.details.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import sysalio.velbetia.sdk.intents.notNull
import sysalio.velbetia.sdk.mapprovider.MapProviderFactory
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.tripdetails.TripDetailsPresenter
import sysalio.velbetia.sdk.tripdetails.TripDetailsState
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.databinding.ActivityTripDetailsBinding
import com.prironia.trips.domain.model.TripDetails
import com.prironia.trips.domain.model.TripVehicleInfo
import com.prironia.utils.extension.applyStyle
import com.prironia.utils.view.lifecycleBinding
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlin.math.abs

class TripDetailsActivity : BaseActivity(), StateReceiver<TripDetailsState> {

    private val viewBinding by lifecycleBinding(ActivityTripDetailsBinding::inflate)

    @Inject
    internal lateinit var tripDetailsPresenter: TripDetailsPresenter

    @Inject
    internal lateinit var mapProviderFactory: MapProviderFactory

    private lateinit var uuid: String

    private var lastWindowInsets: WindowInsetsCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinding) {
            applyStyle(R.style.CarTheme)

            // The uuid must be set here, because onStart passes it to loadTrip.
            uuid = intent.notNull(TRIP_UUID)

            // Injection must come before onStart, which uses tripDetailsPresenter; reading a
            // lateinit field earlier would throw.
            injector.inject(this@TripDetailsActivity)

            setupCollapsibleToolbar()
            // The map view needs onCreate first; it sets up the map provider and may hide the map
            // so it can be revealed later.
            mapView.onCreate(savedInstanceState)
            appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, offset: Int ->
                val scrollRange = appbar.totalScrollRange
                // produces values from 0 to 1 based on how much the toolbar did already collapse
                val collapseRatio = (abs(offset.toFloat()) / scrollRange.toFloat()).coerceIn(0f, 1f)
                // For example, an offset of -150 with a totalScrollRange of 300 gives a
                // collapseRatio of 0.5, so the details view is half collapsed.
                detailsView.collapse(collapseRatio)
                // Only full collapse, a ratio of exactly 1, switches to the large elevation.
                val collapsed = collapseRatio == 1f
                val elevation =
                    resources.getDimension(if (collapsed) R.dimen.elevation_large else R.dimen.elevation_default)
                appbar.elevation = elevation
            })

            setupWindowInsets()
        }
    }

    /**
     * The progress indicator and the trip info are never visible at the same time.
     */
    private fun setProgressVisible(visible: Boolean) {
        with(viewBinding.tripDetailsContainerView) {
            tripDetailsProgress.visibility = if (visible) View.VISIBLE else View.GONE
            tripInfoWrapper.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    private fun setupWindowInsets() {
        // Stores the insets while the toolbar layout is attached and null otherwise, and requests
        // a layout only when the stored value changes. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.toolbarLayout) { view, windowInsets ->
            val insets = if (ViewCompat.isAttachedToWindow(view)) {
                windowInsets
            } else {
                null
            }
            // relayout only when the insets actually changed
            if (lastWindowInsets != insets) {
                lastWindowInsets = insets
                view.requestLayout()
            }
            windowInsets
        }
    }

    /**
     * When collapsed, the icon is a close icon; when expanded, it is a back arrow.
     */
    private fun updateNavigationIcon(collapsed: Boolean) {
        val navIcon = ContextCompat.getDrawable(
            this,
            if (collapsed) R.drawable.ic_close_black_24dp else R.drawable.ic_arrow_back_black_24dp
        )
        supportActionBar?.setHomeAsUpIndicator(navIcon)
    }

    override fun onStart() {
        super.onStart()
        viewBinding.mapView.onStart()
        // The view is attached before loadTrip, so the state produced by loading can reach this
        // receiver.
        tripDetailsPresenter.attachView(this)
        tripDetailsPresenter.loadTrip(uuid)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Detaches from the presenter before the map is stopped.
        tripDetailsPresenter.detachView()
        viewBinding.mapView.onStop()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding.mapView.onLowMemory()
    }


    override fun updateState(state: TripDetailsState) {
        renderState(state)
    }

    private fun renderState(state: TripDetailsState) {
        // Loading shows only progress; Loaded hides progress and binds every section.
        when (state) {
            is TripDetailsState.Loading -> setProgressVisible(visible = true)
            is TripDetailsState.Loaded -> {
                setProgressVisible(visible = false)
                showTripDetails(state.tripDetails)
            }
        }
    }

    private fun showTripDetails(tripDetails: TripDetails) {
        with(viewBinding) {
            mapView.showTripOnMap(tripDetails)
            tripDetailsContainerView.loopView.setData(tripDetails.tripLocationInfo)
            bindVehicleInfo(tripDetails.tripVehicleInfo)
            tripDetailsContainerView.costBreakdownView.setData(tripDetails.price, tripDetails.currency)
            // If price is null, the payments view receives null together with the currency.
            tripDetailsContainerView.paymentsView.setData(tripDetails.price?.paymentsUsed, tripDetails.currency)
            tripDetailsContainerView.mobileIbanWebsiteLinkView.setLink(tripDetails.invoiceUrl)
        }
    }

    private fun bindVehicleInfo(vehicleInfo: TripVehicleInfo) {
        with(viewBinding.tripDetailsContainerView.tripVehicleInfoView) {
            // Only the vehicle name and number plate are filled; the second and fourth arguments
            // are always null.
            setData(
                vehicleInfo.vehicleSeries?.vehicleName,
                null,
                vehicleInfo.vehicleNumberPlate,
                null
            )
            // The brand icon is set only when vehicleSeries is present, with a local drawable as
            // the second argument.
            vehicleInfo.vehicleSeries?.let {
                setIcon(it.brandIconUrl, R.drawable.ic_product_car2go_172_7_7_107)
            }
        }
    }

    private fun setupCollapsibleToolbar() {
        val toolbar = toolbar
        with(toolbar) {
            // A transparent background lets the collapsing content show through the toolbar.
            setBackgroundColor(ContextCompat.getColor(this@TripDetailsActivity, android.R.color.transparent))
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // Scrims are shown once the layout has collapsed, so the icon follows the collapse state.
        viewBinding.toolbarLayout.setOnScrimsShownListener { isShown ->
            updateNavigationIcon(isShown)
        }
        // Starts with the expanded-state icon, because no scrim event has fired yet.
        updateNavigationIcon(false)
    }

    companion object {
        private const val TRIP_UUID = "TRIP_UUID"

        fun createIntent(
            context: Context,
            uuid: String
        ): Intent {
            // In this code, this is the only place that puts the TRIP_UUID extra that onCreate
            // requires.
            return Intent(context, TripDetailsActivity::class.java)
                .putExtra(TRIP_UUID, uuid)
        }
    }
}
