/*
 * Shows one vehicle's rental offers as a list and lets the user pick one and confirm it.
 * createIntent builds the launch intent that carries the vehicle, the tracking key and the origin.
 * The presenter is attached in onStart and detached in onStop. While attached, it pushes
 * RentalOffers to updateState, which rebuilds the list, the flex price view and the confirm
 * button. Confirming for an unreserved vehicle saves the offers to the result repository and
 * finishes with RESULT_OK; for a reserved vehicle it only goes back.
 */
package com.prironia.pricing.feature.offerlist.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned

import sysalio.velbetia.sdk.activityresult.OffersSelectionActivityResultRepository
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.clicks.setThrottledClickListener
import sysalio.velbetia.sdk.databinding.ActivityOffersSelectionListBinding
import sysalio.velbetia.sdk.extensions.requireExtra
import sysalio.velbetia.sdk.extensions.requireStringExtra
import sysalio.velbetia.sdk.extensions.scrollToPositionWithOffset
import sysalio.velbetia.sdk.flags.Flag
import sysalio.velbetia.sdk.flags.FlagProvider
import sysalio.velbetia.sdk.legal.LegalTextUtil
import sysalio.velbetia.sdk.mapfocus.MapFocusChangeInteractor
import sysalio.velbetia.sdk.offersselection.OffersSelectionPresenter
import sysalio.velbetia.sdk.reactivex.Observable
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.map.focus.VehicleSelected
import com.prironia.model.Vehicle
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.data.RentalOffers
import com.prironia.rental.tordavan.ui.view.TordaVanListAdapter
import com.prironia.utils.view.lifecycleBinding

import javax.inject.Inject

class OffersSelectionActivity : BaseActivity(), StateReceiver<RentalOffers>, FlagProvider {

    @Inject
    lateinit var offersSelectionActivityResultRepository: OffersSelectionActivityResultRepository

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var presenter: OffersSelectionPresenter

    @Inject
    lateinit var mapFocusChangeInteractor: MapFocusChangeInteractor

    @Inject
    lateinit var appsFlyerTracker: AppsFlyerTracker

    @Inject
    lateinit var legalTextUtil: LegalTextUtil

    override val enablePinning = true

    /**
     * Read from the intent in onCreate; onPause and the snackbar use it afterwards.
     */
    private lateinit var vehicle: Vehicle
    private lateinit var appsFlyerTrackingKey: String

    private val viewBinding by lifecycleBinding { ActivityOffersSelectionListBinding.inflate(it) }

    /**
     * Created once and reused for every state; setUpRecycler attaches it to the list.
     */
    private val tordaVanAdapter = TordaVanListAdapter()

    private fun selectOffers(offers: RentalOffers) {
        offersSelectionActivityResultRepository.save(offers)
        setResult(Activity.RESULT_OK)
    }

    private fun hasReservation(offers: RentalOffers) = offers.vehicle.reservation != null

    /**
     * The flag is an observed true only when the intent's origin equals TRIP_CONFIGURATION's name;
     * any other or missing origin gives Flag.None.
     */
    override fun flag(): Flag =
        if (intent.getStringExtra(EXTRA_STARTED_FROM) == OpenedBy.TRIP_CONFIGURATION.name) {
            Flag.Observed(Observable.just(true))
        } else {
            Flag.None
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field, such as analytics, is read below.
        bindInjector().inject(this)
        vehicle = intent.requireExtra(EXTRA_VEHICLE) as Vehicle
        appsFlyerTrackingKey = intent.requireStringExtra(EXTRA_STARTED_FROM_TRACKING_KEY)
        setUpRecycler()

        viewBinding.paymentProfileSelector.refreshForVehicle(vehicle)
        // Reserve versus save matches the two branches of setUpReserveButton, both keyed on
        // whether the vehicle has a reservation.
        viewBinding.selectGarraRioButton.text = if (vehicle.reservation == null) {
            getString(R.string.action_reserve)
        } else {
            getString(R.string.action_save)
        }
        analytics.trackAction("action_car_panel_open_packages")
    }

    /**
     * Each pause, including the one on finish, moves the map focus to this vehicle.
     */
    override fun onPause() {
        trackVehicleSelected(vehicle)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        setUpSnackbar()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    /**
     * Each state rebuilds the list and re-registers the button listener, so a click acts on the
     * most recent offers.
     */
    override fun updateState(state: RentalOffers) {
        setUpList(state, getLegalText(state))
        showFlexPriceOffer(state.selectedOffer, state.vehicle)
        setUpReserveButton(state)
    }

    private fun trackVehicleSelected(vehicle: Vehicle) {
        mapFocusChangeInteractor.changeFocus(VehicleSelected(vehicle))
    }

    private fun showFlexPriceOffer(
        offer: FlexPriceOffer,
        vehicle: Vehicle
    ) = viewBinding.flexPriceOfferView.setOffer(offer, vehicle)

    /**
     * The click callback acts only on ids found in offers.selectedOffers; other ids are ignored
     * without tracking or selection.
     */
    private fun setUpList(offers: RentalOffers, priceText: Spanned) {
        tordaVanAdapter.showFlexPriceOffers(
            vehicle,
            offers,
            priceText
        ) { offerId ->
            offers.selectedOffers.firstOrNull { it.id == offerId }
                ?.let {
                    appsFlyerTracker.trackPackageClick(it, appsFlyerTrackingKey)
                    presenter.selectOffer(it.id)
                }
        }

        // With index 2, the third item is scrolled to the top with zero offset; 0 or 1 leaves the
        // scroll position untouched.
        val indexOfSelectedOffer = tordaVanAdapter.indexOfSelectedOffer(offers)

        if (indexOfSelectedOffer > 1) {
            // Scroll to selected offer if it's the third one or lower
            viewBinding.packagesList.scrollToPositionWithOffset(indexOfSelectedOffer, 0)
        }
    }

    private fun setUpRecycler() {
        with(viewBinding) {
            // Tells RecyclerView that item changes never resize the list itself, which saves
            // layout passes.
            packagesList.setHasFixedSize(true)
            packagesList.adapter = tordaVanAdapter
        }
    }

    /**
     * Replaces the previous listener on every state, capturing that state's offers; saving only
     * happens on the unreserved branch.
     */
    private fun setUpReserveButton(offers: RentalOffers) = viewBinding.selectGarraRioButton.setThrottledClickListener {
        if (hasReservation(offers)) {
            onBackPressed()
        } else {
            selectOffers(offers)
            finish()
        }
    }

    private fun setUpSnackbar() = viewBinding.reservationSnackbar.setSnackBarVehicle(vehicle)

    /**
     * Combines the selected offer's legal description with the legal entity of the vehicle's
     * location.
     */
    private fun getLegalText(offers: RentalOffers) = legalTextUtil.createLegalText(
        offers.selectedOffer.legalDescription,
        offers.vehicle.location.legalEntity
    )

    companion object {
        private const val EXTRA_VEHICLE = "EXTRA_VEHICLE"
        private const val EXTRA_STARTED_FROM_TRACKING_KEY = "EXTRA_STARTED_FROM_TRACKING_KEY"
        private const val EXTRA_STARTED_FROM = "EXTRA_STARTED_FROM"

        // The origin is stored twice: trackingKey feeds analytics, while the enum name is what
        // flag() compares.
        fun createIntent(context: Context, vehicle: Vehicle, openedBy: OpenedBy): Intent =
            Intent(context, OffersSelectionActivity::class.java)
                .putExtra(EXTRA_VEHICLE, vehicle)
                .putExtra(EXTRA_STARTED_FROM_TRACKING_KEY, openedBy.trackingKey)
                .putExtra(EXTRA_STARTED_FROM, openedBy.name)

        // Minute-price offers send no event; others report their name and the key of the view that
        // opened this screen.
        fun AppsFlyerTracker.trackPackageClick(flexPriceOffer: FlexPriceOffer, firedViewKey: String) {
            if (!flexPriceOffer.isMinutePrice) {
                this.trackEvent(
                    "click_packages", mapOf(
                        "af_content_type" to flexPriceOffer.name,
                        "af_param_1" to firedViewKey
                    )
                )
            }
        }

        // trackingKey is sent with package-click events; the constant's name marks the origin in
        // the intent.
        enum class OpenedBy(val trackingKey: String) {
            VEHICLE_PANEL("vehicle_panel"),
            TRIP_CONFIGURATION("trip_configuration")
        }
    }
}
