/*
 * Shows the current rental as a card, a panel, progress gauges and status text over a map, and
 * notifies registered listeners when the card expands or collapses. The presenter pushes each
 * RentalState through updateState while it is attached between onStart and onStop. updateState
 * runs one updater per section in a fixed order and then stores the state, so every transition
 * check compares against the state before it. setRentalParentView must be called before the first
 * layout or expansion change, because onLayout sends a map center offset to the interactor and
 * animateToRental delegates to the parent view.
 */
package com.prironia.trip

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.cleanliness.CleanlinessClassification
import sysalio.velbetia.sdk.common.LocaleProvider
import sysalio.velbetia.sdk.common.RentalDuration
import sysalio.velbetia.sdk.connection.ConnectionState
import sysalio.velbetia.sdk.container.RentalParentView
import sysalio.velbetia.sdk.databinding.RentalViewBinding
import sysalio.velbetia.sdk.diagnostics.HiddenDiagnostics
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.insets.systemInsets
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.map.RentalMapBoundsInteractor
import sysalio.velbetia.sdk.rental.PriceInfo
import sysalio.velbetia.sdk.rental.RentalPresenter
import sysalio.velbetia.sdk.rental.RentalState
import sysalio.velbetia.sdk.rental.RentalState.Idle
import sysalio.velbetia.sdk.rental.RentalState.Rental
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.diagnostics.DiagnosticFlagsProvider
import com.prironia.maps.model.LatLng
import com.prironia.pricing.flexprice.data.repository.RentalOffer
import com.prironia.rental.data.RentedVehicle
import com.prironia.search.SearchResult
import com.prironia.trip.galdevo.GaldeVoActivity
import com.prironia.tutorials.TutorialController
import javax.inject.Inject

class RentalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), RentalParentView, LifecycleListener2, StateReceiver<RentalState> {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var presenter: RentalPresenter

    @Inject
    lateinit var tutorialController: TutorialController

    @Inject
    lateinit var localeProvider: LocaleProvider

    @Inject
    lateinit var diagnosticFlagsProvider: DiagnosticFlagsProvider

    @Inject
    lateinit var appsFlyerTracker: AppsFlyerTracker

    /**
     * Listeners keyed by caller name, so the same caller registering again replaces its listener
     * instead of adding a second one.
     */
    private val expansionListeners = HashMap<String, (Boolean) -> Unit>()
    /**
     * Last state applied by updateState; null until the first state arrives, which makes the first
     * Idle or Collapsed state count as a transition.
     */
    private var previousState: RentalState? = null
    /**
     * Inflated and attached to this view during construction, before the init block runs, so the
     * click handler below can reach the card.
     */
    private val viewBinding: RentalViewBinding = RentalViewBinding.inflate(context.layoutInflater, this, true)

    private lateinit var rentalMapBoundsInteractor: RentalMapBoundsInteractor
    private lateinit var rentalParentView: RentalParentView
    /**
     * Last target requested for the card's translation; because it starts at 0, a first request
     * for 0 starts no animation.
     */
    private var targetRentalCardTranslationY: Float = 0f
    /**
     * Insets can be dispatched many times; this flag adds the top inset to the padding only once,
     * so the padding does not grow on every pass.
     */
    private var consumedInset = false

    init {
        if (!isInEditMode) {
            // Skipped in the layout editor preview, where the injected fields stay uninitialised.
            Injector.scope(this).inject(this)
        }

        // consume clicks on the rental card so they are not passed to the views below
        viewBinding.rentalCard.setOnClickListener { }
    }

    /**
     * Adds the top system inset to the existing top padding, e.g. padding 8 with an inset of 24
     * gives 32; the insets are still passed on unchanged to super.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!consumedInset) {
            val sysInsets = insets.systemInsets()
            consumedInset = true
            setPadding(paddingLeft, paddingTop + sysInsets.top, paddingRight, paddingBottom)
        }
        return super.onApplyWindowInsets(insets)
    }

    /**
     * Expanded means the whole view and the card are visible, collapsed means the view is visible
     * without the card, and removed hides the whole view.
     */
    private fun expandRentalView() {
        analytics.trackScreen(AnalyticScreens.CURRENT_RENTAL)
        viewBinding.rentalCard.visibility = View.VISIBLE
        visibility = View.VISIBLE
        notifyExpansionListeners(true)
    }

    private fun displayCollapsed() {
        viewBinding.rentalCard.visibility = View.GONE
        visibility = View.VISIBLE
        notifyExpansionListeners(false)
    }

    private fun removeRentalView() {
        visibility = View.GONE
        notifyExpansionListeners(false)
    }

    private fun notifyExpansionListeners(isExpanded: Boolean) {
        // Iterates a HashMap, so listeners are called in no defined order.
        expansionListeners.values.forEach { it(isExpanded) }
    }

    private fun showSyveFenPanel() {
        viewBinding.syveFenPanel.visibility = View.VISIBLE
    }

    private fun hideSyveFenPanel() {
        viewBinding.syveFenPanel.visibility = View.GONE
    }

    override fun updateState(state: RentalState) {
        updatePanel(state)
        updateRentalInfoState(state)
        updateKeyTutorial(state)
        updateOffer(state)
        updateValroLixCard(state)
        updateExpansionState(state)
        updateDirectConnectionState(state)
        // Stored last so the updaters above can still read the previous state.
        previousState = state
    }

    fun addOnRentalExpansionChanged(caller: String, listener: (Boolean) -> Unit) {
        // A caller seen for the first time is told at once whether the last known state is
        // Rental.Active; before any state has arrived it gets no call.
        val isNewCaller = expansionListeners[caller] == null
        expansionListeners[caller] = listener
        if (isNewCaller) {
            previousState?.let {
                listener(it is Rental.Active)
            }
        }
    }

    private fun updateDirectConnectionState(state: RentalState) {
        // Text appears only for an Active rental whose direct connection is not Connected and only
        // while the diagnostic flag is on; in every other case it is null and the view is hidden.
        val stateText = (state as? Rental.Active)?.directConnection()
            ?.takeIf { it !is ConnectionState.Connected }
            ?.takeIf { diagnosticFlagsProvider.flag(HiddenDiagnostics.SHOW_RENTAL_CONNECTION_STATE) }
            ?.toString()

        viewBinding.directConnectionStatus.visibility = if (stateText == null) View.GONE else View.VISIBLE
        viewBinding.directConnectionStatus.text = stateText
    }

    private fun updateValroLixCard(state: RentalState) {
        // States that are not Ready fall back to CLEAN.
        val cleanliness = (state as? Rental.Active.Ready)?.cleanliness ?: CleanlinessClassification.CLEAN
        viewBinding.valroLixCard.updateState(cleanliness)
    }

    /**
     * Returns the vertical center of the map area between the card's bottom and the panel's top as
     * a fraction of the map height; e.g. card bottom 200, panel top 1000 and height 1200 give an
     * area of 800, a center at 600 and a ratio of 0.5.
     */
    private fun getCoordinatesOffset(mapView: View): Float {

        if (mapView.height <= 0) return 0f

        // calculate center of the visible with the rental card part of the map
        val rentalAreaHeight = (viewBinding.syveFenPanel.top - viewBinding.rentalCard.bottom).toFloat()
        val rentalAreaCenter = viewBinding.rentalCard.bottom + rentalAreaHeight / 2f
        return rentalAreaCenter / mapView.height
    }

    /**
     * Calculates how much the center is offset towards the bottom of the screen
     */
    private fun getMapCenterOffset(mapView: View) = getCoordinatesOffset(mapView).let {
        // The product is the center in pixels; below 16 px, for example when the card and panel
        // have not been laid out and the center is 0, 0.66 is used instead.
        if (it * mapView.height < RATIO_OFFSET_THRESHOLD) DEFAULT_RATIO_FOR_RENTAL_SCREEN else it
    }

    private fun updateKeyTutorial(state: RentalState) {
        // show the tutorial only when the rental becomes ready
        if (previousState !is Rental.Active.Ready && state is Rental.Active.Ready) {
            // Runs only on the step into Ready, so repeated Ready states do not show the tutorial
            // again.
            tutorialController.showFindKeyTutorial(state.rental)
        }
    }

    private fun updateExpansionState(state: RentalState) {
        when {
            // Idle and Collapsed re-run only when the type of the previous state differs, so
            // repeated identical states do not animate again.
            state == Idle -> {
                if (previousState !is Idle) {
                    removeRentalView()
                    animateToRental(false)
                }
            }
            state == Rental.Collapsed -> {
                if (previousState !is Rental.Collapsed) {
                    displayCollapsed()
                    animateToRental(false)
                }
            }
            state is Rental.Active -> {
                // Prevent animations if state is same as previous
                if (previousState != state) {
                    expandRentalView()
                    animateToRental(true)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateOffer(state: RentalState) = when (state) {
        is Rental.Active -> viewBinding.rentalTimeProgress.setupProgress(state.rental, state.offer, state.duration)
        else -> Unit
    }

    private fun updatePanel(state: RentalState) = when (state) {
        is Rental.Active -> showSyveFenPanel()
        else -> hideSyveFenPanel()
    }

    private fun updateRentalInfoState(state: RentalState) {
        // Ready and Pending take the same path; any other state only hides the time progress and
        // leaves the vehicle and price views as they are.
        when (state) {
            is Rental.Active.Ready -> updateRentalInfo(
                state.rental,
                state.priceInfo,
                state.offer,
                state.duration
            )
            is Rental.Active.Pending -> updateRentalInfo(
                state.rental,
                state.priceInfo,
                state.offer,
                state.duration
            )
            else -> viewBinding.rentalTimeProgress.visibility = View.GONE
        }
    }

    private fun updateRentalInfo(
        rental: RentedVehicle,
        priceInfo: PriceInfo?,
        offer: RentalOffer,
        duration: RentalDuration
    ) {
        // The trailing lambda is the help action, which starts GaldeVoActivity from this view's
        // context with no options.
        viewBinding.vehicleInfo.setupRentedVehicleView(
            rental.buildSeries?.vehicleName,
            rental.numberPlate,
            rental.buildSeries?.imageUrl,
            context.getString(R.string.current_rental_help)) {
                ContextCompat.startActivity(context, GaldeVoActivity.launcher.createIntent(context), null)
        }

        updateRentalDurationProgress(rental, offer, duration)
        updateRentalFuelProgress(rental)
        updatePriceInfo(priceInfo)
    }

    private fun updateRentalFuelProgress(rental: RentedVehicle) {
        viewBinding.fuelProgress.setupFuel(rental)
    }

    private fun updateRentalDurationProgress(
        rental: RentedVehicle,
        offer: RentalOffer,
        duration: RentalDuration
    ) {
        viewBinding.rentalTimeProgress.setupProgress(rental, offer, duration)
    }

    private fun updatePriceInfo(priceInfo: PriceInfo?) {
        // A null price info leaves the price view showing its previous content.
        priceInfo?.let {
            viewBinding.priceInfo.setupPriceChargeInfo(it)
        }
    }

    override fun onStart() {
        // States are received only while attached, from onStart until onStop.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun animateToRental(toRental: Boolean) {
        // Throws if setRentalParentView has not been called, because rentalParentView is lateinit.
        rentalParentView.animateToRental(toRental)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Sends the offset on every layout pass, so the interactor must already be set by
        // setRentalParentView.
        rentalMapBoundsInteractor.setMapCenterOffset(getMapCenterOffset(this))
    }

    fun setRentalParentView(parentView: RentalParentView, rentalMapBoundsInteractor: RentalMapBoundsInteractor) {
        this.rentalParentView = parentView
        this.rentalMapBoundsInteractor = rentalMapBoundsInteractor
    }

    fun showNavigationConfirmationDialog(latLng: LatLng, result: SearchResult?) {

        // Builds a result from the given coordinates with an empty title when no result is passed,
        // and marks it as ready to start without a dialog.
        viewBinding.rentalActions.onSearchAddressReceived(
            SearchResult(
                title = result?.title ?: "",
                addressParts = result?.addressParts,
                latitude = latLng.latitude,
                longitude = latLng.longitude,
                readyForStartWithoutDialog = true
            )
        )
    }

    /**
     * Returns false and leaves any running animation alone when the target equals the last one;
     * otherwise it cancels the current animation before starting the new one and returns true.
     */
    fun setRentalCardVerticalTranslation(targetY: Float): Boolean {

        val rentalCard = viewBinding.rentalCard
        if (targetRentalCardTranslationY == targetY) {
            return false
        }

        targetRentalCardTranslationY = targetY

        rentalCard.animate().cancel()
        rentalCard.animate().translationY(targetRentalCardTranslationY).start()
        return true
    }

    fun onSearchAddressReceived(searchResult: SearchResult) {
        viewBinding.rentalActions.onSearchAddressReceived(searchResult)
    }

    companion object {

        /**
         * If the map center, in pixels from the top of the view, is less than this value, the default ratio is used instead.
         */
        private const val RATIO_OFFSET_THRESHOLD = 16f

        /**
         * Default map center offset ratio for the rental screen.
         */
        private const val DEFAULT_RATIO_FOR_RENTAL_SCREEN = 0.66f
    }
}
