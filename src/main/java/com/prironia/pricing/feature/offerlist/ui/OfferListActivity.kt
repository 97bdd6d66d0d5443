/*
 * Shows the rental offers passed in the launching intent as a list with legal text below, and
 * returns offers to the caller as an Activity result. createIntent packs the vehicle and offers as
 * extras. onCreate reads the offers, fills the list and legal text, and sends add-to-list clicks
 * to the presenter. The presenter is attached only between onStart and onStop and pushes states
 * into updateState: Finished ends the screen with a result, and LegalDescription replaces the
 * legal text. Each time the screen pauses, the vehicle from the intent is focused again on the
 * map.
 */
package com.prironia.pricing.feature.offerlist.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironia.R
import com.prironia.activity.BaseActivity2
import com.prironia.analytics.AnalyticsTracker
import com.prironia.map.focus.FocusChange
import com.prironia.map.focus.MapFocusChangeInteractor
import com.prironia.model.Vehicle
import com.prironia.mvp.StateView
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.data.RentalOffers
import com.prironia.presentation.pricing.LegalTextFormatter
import com.prironia.presentation.pricing.offerlist.state.OfferListState
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_package_list.*
import rx.subscriptions.CompositeSubscription

class OfferListActivity : BaseActivity2(), StateView<OfferListState> {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Attached in onStart and detached in onStop; the list adapter also receives it.
     */
    @Inject
    lateinit var presenter: OfferListPresenter

    @Inject
    lateinit var mapFocusChangeInteractor: MapFocusChangeInteractor

    private val subscriptions = CompositeSubscription()

    /**
     * Finished closes the screen with a result; LegalDescription only swaps the legal text and
     * leaves the list as it is.
     */
    override fun updateState(state: OfferListState) {
        when (state) {
            is OfferListState.Finished -> finishWithOffers(state.offers)
            is OfferListState.LegalDescription -> showLegalDescription(state.offer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before presenter, analytics or the interactor are read, because reading a
        // lateinit field before it is set throws.
        injector().inject(this)
        setContentView(R.layout.activity_package_list)

        // Reads the extra set by createIntent. If the extra is missing, Kotlin's null check on
        // showOffers' parameter throws here.
        val vehiclePricing = intent.getParcelableExtra<RentalOffers>(EXTRA_VEHICLE_PRICING)
        showOffers(vehiclePricing)
        showLegalText(vehiclePricing)

        // Each click passes the offers object read from the intent at creation.
        packages_list_add_to_list.setOnClickListener {
            presenter.addToList(vehiclePricing)
        }

        analytics.trackEvent("action_car_panel_open_packages")
    }

    override fun onPause() {
        val vehicle = intent.getParcelableExtra<Vehicle>(EXTRA_VEHICLE)
        // This runs before super.onPause, so the focus change is dispatched on every pause, not
        // only when the screen finishes.
        focusVehicle(vehicle)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        // Detaching comes first so the presenter stops referring to this view before the activity
        // stops.
        presenter.detach()
        subscriptions.clear()
        super.onStop()
    }

    private fun focusVehicle(vehicle: Vehicle) {
        val change = FocusChange.VehicleSelected(vehicle)
        mapFocusChangeInteractor.dispatch(change)
    }

    private fun showOffers(offers: RentalOffers) {
        val packagesRecyclerView = findViewById<RecyclerView>(R.id.packages_list)
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        packagesRecyclerView.setHasFixedSize(true)
        packagesRecyclerView.layoutManager = LinearLayoutManager(this)
        packagesRecyclerView.adapter = OfferListAdapter(this, offers, presenter)
    }

    private fun showLegalText(offers: RentalOffers) {
        // The initial text comes from selectedOffer; later LegalDescription states overwrite it.
        showLegalDescription(offers.selectedOffer)
        packages_list_legal_text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun finishWithOffers(offers: RentalOffers) {
        // The result goes under a key separate from the input extra, so the caller must read
        // EXTRA_RESULTING_VEHICLE_PRICING.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULTING_VEHICLE_PRICING, offers))
        finish()
    }

    private fun showLegalDescription(offer: FlexPriceOffer) {
        packages_list_legal_text.text = LegalTextFormatter.format(offer.legalDescription)
    }

    companion object {
        private const val EXTRA_VEHICLE = "EXTRA_VEHICLE"
        private const val EXTRA_VEHICLE_PRICING = "EXTRA_VEHICLE_PRICING"
        private const val EXTRA_RESULTING_VEHICLE_PRICING = "EXTRA_RESULTING_VEHICLE_PRICING"

        /**
         * The cast to Parcelable selects that overload of putExtra for the vehicle.
         */
        fun createIntent(context: Context, vehicle: Vehicle, rentalOffers: RentalOffers): Intent {
            return Intent(context, OfferListActivity::class.java)
                    .putExtra(EXTRA_VEHICLE, vehicle as Parcelable)
                    .putExtra(EXTRA_VEHICLE_PRICING, rentalOffers)
        }
    }
}
