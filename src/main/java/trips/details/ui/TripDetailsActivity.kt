/*
 * Shows one trip's details: a map, location, vehicle, price, payments, invoice link and an
 * optional refund button. The trip UUID arrives in the intent extra that createIntent sets.
 * onStart attaches the presenter and asks it to load that trip, and the presenter sends
 * TripDetailsViewState values back through updateState, which either shows the progress view or
 * fills the content views. The map view gets each lifecycle callback forwarded by hand. App bar
 * scrolling drives the header's collapse, the bar's elevation and the navigation icon.
 */
package trips.details.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import commonutils.extension.applyEnterTransition as applySharedElementTransition
import commonutils.extension.getRequiredStringExtra as requireStringExtra
import android_base.BaseActivity
import bindingutils.viewBinding as activityViewBinding
import scopes.Injectable
import feature.trips.details.databinding.ActivityTripDetailsBinding
import feature.trips.details.R
import framework.PresenterView
import framework.StateView
import app.injection2.AnvilInjectorHolder.anvilInjector
import javax.inject.Inject
import kotlin.math.abs
import navigation2.Navigator2 as ScreenFlow
import trips.domain.model.TripDetails
import trips.domain.model.TripVehicleInfo

class TripDetailsActivity: BaseActivity(), PresenterView, StateView<TripDetailsViewState> {

    private val viewBinding: ActivityTripDetailsBinding by activityViewBinding { ActivityTripDetailsBinding.inflate(it) }
    /**
     * Insets last handled by the collapsing toolbar's listener, or null when it does not fit
     * system windows; used to request a layout only when they change.
     */
    private var lastInsets: WindowInsetsCompat? = null

    @Inject lateinit var screenFlow: ScreenFlow
    @Inject lateinit var tripDetailsPresenter: TripDetailsPresenter
    /**
     * Set in onCreate from the intent, then read by onStart and openRefund.
     */
    private lateinit var uuid: String

    companion object {
        /**
         * onCreate reads the UUID back with requireStringExtra under this same "TRIP_UUID" key, so
         * the two keys must stay equal.
         */
        fun createIntent(context: Context, uuid: String): Intent {
            return Intent(context, TripDetailsActivity::class.java)
                .putExtra("TRIP_UUID", uuid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so screenFlow and tripDetailsPresenter are already
        // set when onStart uses them.
        anvilInjector(this, TripDetailsActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        with(viewBinding) {
            applySharedElementTransition(R.transition.a)

            uuid = intent.requireStringExtra("TRIP_UUID")
            setupCollapsibleToolbar()
            // The saved state goes to the map view here, and the overrides below forward the
            // matching lifecycle calls to it.
            mapView.onCreate(savedInstanceState)
            // AppBarLayout reports 0 when fully expanded and negative values as the bar collapses.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                updateToolbarOnOffset(verticalOffset)
            })
            setupWindowInsets()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewBinding.mapView.onStart()
        // The presenter is attached before the load, so the states it emits reach updateState. The
        // trip is reloaded on every start, including a return to this screen.
        tripDetailsPresenter.onStart(this)
        tripDetailsPresenter.loadTripDetails(uuid)
    }

    override fun onStop() {
        super.onStop()
        // Detaches the presenter, pairing with onStart.
        tripDetailsPresenter.onStop()
        viewBinding.mapView.onStop()
    }

    private fun setupCollapsibleToolbar() {
        with(viewBinding) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this@TripDetailsActivity, android.R.color.transparent))
            collapsingToolbar.onScrimsShownListener =
                    { isScrimShown -> updateNavigationIcon(isScrimShown) }
            // Sets the icon for the expanded state before the scrim listener has fired.
            updateNavigationIcon(false)
        }
    }

    private fun updateToolbarOnOffset(verticalOffset: Int) {
        with(viewBinding) {
            // Collapsed fraction of the app bar: 0 when expanded, 1 when fully collapsed
            val offset = (abs(verticalOffset.toFloat()) / appBar.totalScrollRange).coerceIn(0f, 1f)
            headerView.collapse(offset)
            // The higher-elevation dimension applies only at exactly 1f, when the bar is fully
            // collapsed.
            val dimResId = if (offset == 1f) R.dimen.b else R.dimen.a
            appBar.elevation = resources.getDimension(dimResId)
        }
    }

    private fun updateNavigationIcon(isScrimShown: Boolean) {
        val homeAsUpIndicator = ContextCompat.getDrawable(this,
                if (isScrimShown) R.drawable.a else R.drawable.b)
        supportActionBar?.setHomeAsUpIndicator(homeAsUpIndicator)
    }

    private fun showTripDetails(trip: TripDetails) {
        with(viewBinding) {
            mapView.showTripOnMap(trip)
            tripInfo.tripLocationInfoView.setData(trip.tripLocationInfo)
            showVehicleInfo(trip.tripVehicleInfo)
            tripInfo.priceView.setData(trip.price)
            // When price is null, the payments view receives null.
            tripInfo.paymentsView.setData(trip.price?.paymentsUsed)
            tripInfo.invoiceLinkView.setLink(trip.invoiceUrl)
            updateRefundVisibility(trip.showFuelingRefund)
        }
    }

    private fun showVehicleInfo(data: TripVehicleInfo) {
        val vehicleSeries = data.vehicleSeries
        // The vehicle name is null when vehicleSeries is null.
        viewBinding.tripInfo.tripVehicleInfoView.setData(vehicleSeries?.vehicleName, null,
                data.vehicleNumberPlate, null)
        // Without a series no icon is set.
        vehicleSeries?.let {
            viewBinding.tripInfo.tripVehicleInfoView.setIcon(it.brandIconUrl, R.drawable.d)
        }
    }

    private fun updateRefundVisibility(isRefundAvailable: Boolean) {
        with(viewBinding) {
            // The button and its placeholder are always shown or hidden together. The click
            // listener is attached only when a refund is available.
            velmetroRefundButton.isVisible = isRefundAvailable
            velmetroRefundPlaceholder.isVisible = isRefundAvailable
            if (isRefundAvailable) {
                velmetroRefundButton.setOnClickListener { openRefund() }
            }
        }
    }

    private fun openRefund() {
        screenFlow.launch(ScreenFlow.Destination.VelmetroRefund(uuid))
    }

    private fun setLoading(isLoading: Boolean) {
        with(viewBinding.tripInfo) {
            tripDetailsProgress.isVisible = isLoading
            // The progress view and the content are always shown one at a time, never both.
            tripInfoWrapper.isVisible = !isLoading
        }
    }

    private fun setupWindowInsets() {
        // Re-lay out the toolbar only when the insets it consumes change
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.collapsingToolbar) { v, insets ->
            val newInsets = if (v.fitsSystemWindows) insets else null
            if (lastInsets != newInsets) {
                lastInsets = newInsets
                v.requestLayout()
            }

            // The listener returns the insets as received, without consuming them.
            insets
        }
    }

    override fun updateState(state: TripDetailsViewState) {
        // Idle shows the progress view. Show hides it first, then fills every section from the
        // trip.
        when (state) {
            is TripDetailsViewState.Show -> { setLoading(false); showTripDetails(state.tripDetails) }
            is TripDetailsViewState.Idle -> setLoading(true)
        }
    }
}
