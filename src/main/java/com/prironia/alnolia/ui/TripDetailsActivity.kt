/*
 * Shows the details of one trip, identified by a uuid passed in the launching Intent, with map,
 * location, vehicle, cost, payment, invoice and tax footer sections. The presenter is attached in
 * onStart and detached in onStop, and it pushes Loading or Loaded states to render, which toggles
 * a progress view and fills each section from TripDetails. Every lifecycle callback is also
 * forwarded to tripDetailsMapView. A collapsing app bar drives a resize slice, the toolbar
 * elevation and the back icon.
 */
package com.prironia.alnolia.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.alnolia.domain.model.TripDetails
import com.prironia.alnolia.domain.model.TripVehicleInfo
import com.prironia.map.MapServices
import com.prironia.map.MapState
import com.prironia.utils.activity.ActivityDependencies
import com.prironia.view.ActivityTransitions
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_trip_details.*
import javax.inject.Inject

class TripDetailsActivity : BaseActivity(), TripDetailsView {

    companion object {

        private const val TRIP_UUID = "TRIP_UUID"

        /**
         * onCreate reads the uuid back under the same key, so callers should start the activity
         * with this intent so that the extra is present.
         */
        fun createIntent(context: Context, uuid: String): Intent {
            return Intent(context, TripDetailsActivity::class.java).putExtra(TRIP_UUID, uuid)
        }
    }

    @Inject lateinit var tripDetailsPresenter: TripDetailsPresenter
    @Inject lateinit var dataTracker: MapServices
    @Inject lateinit var resourceNavigator: MapState

    private lateinit var uuid: String
    private var windowInsets: WindowInsetsCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies are injected before setContentView, and activityComponent.inject runs after
        // the uuid is read; both finish before onStart, which needs the injected presenter.
        ActivityDependencies.inject(this)
        setContentView(R.layout.activity_trip_details)

        val transition = ActivityTransitions.from(this).inflateTransition(R.transition.transition_trip_details)
        // The enter transition set on the window lasts 350 ms.
        transition.duration = 350L
        transition.interpolator = androidx.interpolator.a.a.a()
        window.enterTransition = transition

        // uuid is lateinit and is first used in onStart when the presenter is attached, so it has
        // to be assigned here.
        uuid = intent.getStringExtra(TRIP_UUID)

        lockOrientation()

        activityComponent.inject(this)
        setupToolbar()

        // The map view receives the saved state here, and each lifecycle override below forwards
        // its matching callback to it.
        tripDetailsMapView.onCreate(savedInstanceState)

        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener {
            _, verticalOffset ->
            val total = Math.abs(verticalOffset.toFloat())
            val collapsedPercentage = (total / appBarLayout.totalScrollRange).coerceIn(0f, 1f)

            // Toolbar elevation applies only when fully collapsed; any partial collapse uses no
            // elevation.
            val collapseElevation = if (collapsedPercentage == 1f) R.dimen.elevation_tool_bar else R.dimen.elevation_none

            resizeCollapsingSlice.collapse(collapsedPercentage)
            appBarLayout.elevation = resources.getDimension(collapseElevation)
        })

        setupInsetsListener()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun lockOrientation() {
        // On API 26 (Android 8.0) no orientation is requested, so the activity follows the device
        // there; on every other level it is locked to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tripDetailsMapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        tripDetailsMapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        tripDetailsMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        tripDetailsMapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        tripDetailsMapView.onStart()
        // Attaching in onStart and detaching in onStop means the presenter renders only while the
        // activity is started; each restart attaches again with the same uuid.
        tripDetailsPresenter.attach(uuid, this)
    }

    override fun onStop() {
        super.onStop()
        tripDetailsPresenter.detach()
        tripDetailsMapView.onStop()
    }

    /**
     * Loading shows only the progress indicator; Loaded hides it, shows the info wrapper and fills
     * every section.
     */
    override fun render(state: TripDetailsView.State) {
        when (state) {
            is TripDetailsView.State.Loading -> setLoading(true)
            is TripDetailsView.State.Loaded -> {
                setLoading(false)
                showTripDetails(state.details)
            }
        }
    }

    private fun showTripDetails(tripDetails: TripDetails) {
        tripDetailsMapView.showTripOnMap(tripDetails)
        tripLocationInfoView.setData(tripDetails.tripLocationInfo)
        showVehicleInfo(tripDetails.tripVehicleInfo)
        // price may be null; the cost view then shows only an empty total row, and the payments
        // view receives null.
        tripCostsView.setData(tripDetails.price, tripDetails.currency)
        tripPaymentsView.setData(tripDetails.price?.paymentsUsed, tripDetails.currency)
        tripInvoiceView.setLink(tripDetails.invoiceUrl)
        showTaxFooter(tripDetails.price?.containsTaxItem)
    }

    private fun showTaxFooter(containsTaxItem: Boolean?) {
        // The footer text is cleared when containsTaxItem is null; true shows the net disclaimer
        // and false the gross one, which matches the tax-included hint in the cost view.
        tripTaxFooterText.text = containsTaxItem?.let {
            if (it) {
                getString(R.string.recent_rentals_disclaimer_net)
            } else {
                getString(R.string.recent_rentals_disclaimer_gross)
            }
        }
    }

    private fun showVehicleInfo(tripVehicleInfo: TripVehicleInfo) {
        val driveMode = null
        // seriesName is null without a vehicle series, and the icon id falls back to 0 when the
        // series or its brand is missing.
        val seriesName = tripVehicleInfo.vehicleSeries?.let {
            resources.getString(it.vehicleNameStringId)
        }
        val vehicleNumberPlate = tripVehicleInfo.vehicleNumberPlate
        val imageId = tripVehicleInfo.vehicleSeries?.brand?.iconDrawableResId ?: 0
        tripVehicleInfoView.setData(seriesName, driveMode, vehicleNumberPlate, null, imageId)
    }

    private fun setLoading(isLoading: Boolean) {
        // The two views are mutually exclusive, so exactly one is visible at a time.
        tripDetailsProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        tripInfoWrapper.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    private fun setupToolbar() {
        val toolbar = toolbar
        toolbar.setBackgroundColor(ContextCompat.getColor(this@TripDetailsActivity, android.R.color.transparent))
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The back icon follows the collapsing toolbar's scrims: the chevron when they are shown,
        // the background-style icon otherwise. The direct call with false sets the expanded-state
        // icon before the first scrim event.
        collapsingToolbar.setOnScrimsShownListener { isShown -> changeBackIconOnScrimsListener(isShown) }
        changeBackIconOnScrimsListener(false)
    }

    private fun changeBackIconOnScrimsListener(isShown: Boolean) {
        val icon = if (isShown) {
            ContextCompat.getDrawable(this@TripDetailsActivity, R.drawable.ic_chevron_back)
        } else {
            ContextCompat.getDrawable(this@TripDetailsActivity, R.drawable.ic_toolbar_back_bkg)
        }
        supportActionBar?.setHomeAsUpIndicator(icon)
    }

    private fun setupInsetsListener() {
        // Remembers the insets only while the toolbar fits system windows and relayouts when they change.
        ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbar) { view, insets ->
            val newInsets = insets.takeIf { ViewCompat.getFitsSystemWindows(view) }
            if (windowInsets != newInsets) {
                windowInsets = newInsets
                view.requestLayout()
            }
            // The insets are returned unchanged, so this listener only observes them and does not
            // consume them.
            insets
        }
    }
}
