/*
 * Renders the trip configuration screen from each TordaVanState that TordaVanPresenter pushes
 * through updateState, turning state flags into the offers list, payment summary, upsell coverage,
 * warning text, proceed button and several dialogs. The host must call initialize first, with a
 * saved state or null and a navigation callback. initialize builds the state from the host
 * activity's intent extras and hands it to the presenter, and onStart and onStop forward lifecycle
 * to the presenter. Every update runs the handlers in a fixed order and only then stores the new
 * state, so any handler that reads the field `state` sees the previous one. Dialog references and
 * boolean flags live across updates so that dialogs and navigation fire once per rising state
 * flag, and every navigation leaves through the host's callback.
 */
package rental.tordavan.ui.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import commonutils.extension.getActivity as hostActivity
import commonutils.extension.getActivityIntent as hostIntent
import commonutils.extension.parcelable
import scopes.InjectableMarker
import cow.rental.PreauthorizationFlowResult
import cow.rental.PreauthorizationFlowResultType
import tordavan.binding.LoadingOverlayBinding
import tordavan.binding.TordaVanBinding
import ui.builders.ViewStyler
import vehicle.panel.api.VehicleStateApi
import feature.costcenterselection.CostCenterLauncher
import feature.trip.configuration.R
import framework.StateView
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import model.CostCenter
import model.Vehicle
import org.threeten.bp.Duration
import veltavik.toFlowResult
import pricing.data.FlexPriceOffer
import pricing.data.PrebookedOffer
import pricing.data.RentalOffers
import pricing.feature.offerlist.ui.OpenedBy
import pricing.flexprice.data.repository.RentalOffer
import rental.accounts.data.model.Account
import rental.accounts.data.model.TorbeRo
import rental.preauth.data.PreauthorizationCreationResult
import rental.preauth.data.PreauthorizationStatus
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.ui.TordaVanPresenter
import reservation.model.SpecialReservation
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.config.ErrorHandler
import trip.model.TordaVan
import unnamed.logInfo
import vehicle.HardwareVersion
import view.dialog.DialogBuilderFactory
import view.dialog.DialogBuilderFactory.Style
import view.setThrottledOnClickListener as onClickWithDebounce
import bindingutils.bindingContext
import extensions.layoutInflater

/**
 * A FrameLayout that acts as the presenter's StateView, gets onStart and onStop through
 * LifecycleCallbacks, and receives package selection and unlock-more-options events from
 * packagesList as its TordaVanListListener.
 */
class TordaVanView @JvmOverloads constructor(
      context: Context,
      attrs: AttributeSet? = null,
      defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StateView<TordaVanState>, LifecycleCallbacks, TordaVanListListener {

    /**
     * Read lazily from the host activity's intent, so the extra is only parsed on first use, which
     * happens after construction inside initialize or updateState.
     */
    private val vehicle by lazy { hostIntent().parcelable<Vehicle>("EXTRA_VEHICLE") }
    /**
     * Falls back to true when the host intent carries no such extra.
     */
    private val isCustomerChargingAllowed: Boolean by lazy {
        hostIntent().getBooleanExtra("EXTRA_IS_CUSTOMER_CHARGING_ALLOWED", true)
    }

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout as soon as the view is constructed.
     */
    private val viewBinding = TordaVanBinding.inflate(context.layoutInflater, this, true)
    // this view does not have a listener-interface, instead the host passes a callback for navigation to initialize()
    private var talmeRioNavigator: ((TordaVanNavigation) -> Unit)? = null
    /**
     * Set by onPreauthWebViewClosed and consumed in handlePreauthWebView, which resets the web
     * view flags once the state no longer carries a web view URL.
     */
    private var didCloseWebViewActivity = false

    /**
     * Used as both width and height for the images in the consent and failure dialogs.
     */
    private val preauthDialogsImageSize by lazy { resources.getDimensionPixelSize(R.dimen.preauth_dialog_image_size) }

    /**
     * Filled by the Anvil injection in init, like analytics and crashLogs, and must not be touched
     * before that.
     */
    lateinit var presenter: TordaVanPresenter

    lateinit var analytics: AnalyticsTracker

    lateinit var crashLogs: ErrorHandler

    /**
     * Assigned in initialize and again at the end of every updateState; getStateForRestoration
     * checks isInitialized, while onExit and the offer handlers require initialize to have run
     * first.
     */
    private lateinit var state: TordaVanState

    /**
     * Created once and reused by every proximity dialog; it has to be removed from its old parent
     * before another dialog can host it, because an Android view can have only one parent.
     */
    private val bleTroubleshootingView = BleTroubleshootingView(context)
    /**
     * Non-null only between posting the delayed loading update and either running it or cancelling
     * it from another offers handler.
     */
    private var throttledPackagesLoadingUpdateRunnable: Runnable? = null
    /**
     * Null means no proximity dialog exists; handleProximityDialog creates one only when this is
     * null, and the dialog's positive button action sets it back to null.
     */
    private var proximityDialog: Dialog? = null

    /**
     * Inflated lazily without a parent and reused as the content of every preauth status dialog,
     * so its progress and success views keep their state between dialogs.
     */
    private val preauthStatusView: LoadingOverlayBinding by lazy { LoadingOverlayBinding.inflate(context.layoutInflater) }
    private var preauthStatusDialog: Dialog? = null
    /**
     * Decides what the status dialog's negative button does: false while the preauth is in
     * progress, so it cancels, and true after success, so it submits.
     */
    private var preauthStatusDialogButtonProceeds = false
    private var preauthConsentDialog: Dialog? = null

    /**
     * Created during construction with the host activity; the chosen cost center, or null, comes
     * back through onCostCenterSelection.
     */
    private val costCenterSelection: CostCenterLauncher = CostCenterLauncher.createLauncher(hostActivity()) { onCostCenterSelection(it) }
    /**
     * True while a launched selection is outstanding, so repeated states that still ask for
     * selection do not launch it again.
     */
    private var costCenterSelectionTriggered: Boolean = false
    private var wasDamageReportingWebViewShownBefore: Boolean = false
    /**
     * Starts as true, so a state that is already waiting for preauth info on the first update is
     * not reported; after any state that is not waiting, the next waiting state is reported once.
     */
    private var didReportPreauthRequested = true

    // dialog for warning user that the preauth process failed
    private var preauthFailureDialog: Dialog? = null

    /**
     * Invoked by onUnlockMoreOptionsTap and by onUnlockMoreOptionsShown on the next line; both
     * default to doing nothing until the host assigns a handler.
     */
    var unlockMoreOptionsTap = {}
    var unlockMoreOptionsShown = {}

    // keep track of whether the PreauthWebView is open so that we don't start it twice
    private var preauthWebViewOpen = false

    /**
     * Not reset anywhere in this class, so the BLE fatal error dialog is shown at most once per
     * view instance.
     */
    private var showingFatalErrorDialog = false

    init {
        // Injects presenter, analytics and crashLogs; this has to happen before any state
        // handling, because every handler uses them.
        AnvilInjectorHolder.anvilInjector.invoke(this, TordaVanView::class.java, this, InjectableMarker::class.java)
        // Registers this view as its own lifecycle listener, which is how onStart and onStop below
        // get called.
        LifecycleBinder.bind(this, this)
    }

    /**
     * Builds the shared part of the consent and status dialogs. It returns null when the chosen
     * amount is missing, and the negative Cancel button runs buttonListener. The consent dialog
     * calls it with allowDismiss true and preauthAlreadyRequested false, so it shows the selected
     * amount and can be dismissed. The status dialog passes false and true, so it shows the
     * requested amount and cannot be cancelled.
     */
    private fun getBasePreauthStatusDialogBuilder(
            state: TordaVanState,
            allowDismiss: Boolean,
            preauthAlreadyRequested: Boolean,
            buttonListener: () -> Unit
    ): VehicleStateApi? {
        // Picks the requested amount once the preauth has been requested, otherwise the amount
        // currently selected; when the chosen one is null the whole builder call yields null.
        val amount = (if (preauthAlreadyRequested) state.requestedPreauthorizationAmount else state.selectedPreauthorizationAmount)
                ?: return null
        val message = context.getString(R.string.preauth_dialog_message, amount)
        return DialogBuilderFactory.create(
                context,
                Style.ShareNow
        ).let {
            if (allowDismiss) {
                it.setCancelable(true)
                        .setPositiveButtonAction {
                            // If they click outside of the dialog to dismiss it, treat that the same as if they tapped the
                            // cancel button
                            presenter.onPreauthorizationCanceled()
                        }
            } else {
                it.setCancelable(false)
            }
        }.setTitle(R.string.preauth_dialog_title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel) { _, _ ->
                    buttonListener()
                }
    }

    /**
     * Maps a prebooked offer to a RentalOffer whose id is the offer JWT, marked prebooked, not
     * minute priced, and without extras. A slim offer gets only a label and no duration. For a
     * full offer with check-in at 10:00 on one day and check-out at 10:00 two days later, the
     * duration is 2880 minutes.
     */
    private fun getPrebookedOffer(offer: RentalOffersState.Available.Prebooked): RentalOffer {
        val prebookedOffer: PrebookedOffer = offer.prebookedOffer

        // The Triple destructures into the name, the description and an optional duration in
        // minutes for the RentalOffer built below.
        val (title: String, subtitle: String, durationInMinutes: Int?) = when (prebookedOffer) {
            is PrebookedOffer.SlimCowOffer -> {
                Triple(
                        context.getString(R.string.prebooked_offer_label),
                        "",
                        null
                )
            }
            is PrebookedOffer.FullPrebookedOffer -> {
                Triple(
                        context.getString(R.string.prebooked_offer_title) + ": " +
                                context.getString(R.string.prebooked_offer_duration_days, prebookedOffer.tripDurationDays.toString()),
                        context.getString(R.string.prebooked_offer_label),
                        Duration.between(prebookedOffer.checkInDateTime, prebookedOffer.checkOutDateTime).toMinutes().toInt()
                )
            }
        }

        val rentalOffer = RentalOffer(
                id = prebookedOffer.offerJwt,
                durationMinutes = durationInMinutes?.toLong(),
                isMinutePrice = false,
                selectedExtras = emptySet(),
                name = title,
                description = subtitle,
                isFallback = false,
                isPrebooked = true
        )
        return rentalOffer
    }

    /**
     * Maps the selected short-term offer field by field into a RentalOffer. When initialize
     * captured an initial offer, it first tracks the confirmation against that initial offer and
     * logs the proceed event for the current vehicle; without one, no analytics are sent.
     */
    private fun getShortTermOffer(offer: RentalOffersState.Available.ShortTerm): RentalOffer {
        val selectedOffers = offer.rentalOffers.selectedOffer
        initialOffer?.let {
            trackOfferConfirmation(selectedOffers, it)
            analytics.trackEvents(AnalyticsEvent.GarraRio(selectedOffers, state.vehicle))
        }

        val rentalOffer = RentalOffer(
                id = selectedOffers.id,
                durationMinutes = selectedOffers.durationMinutes?.toLong(),
                isMinutePrice = selectedOffers.isMinutePrice(),
                selectedExtras = selectedOffers.selectedExtrasIds,
                name = selectedOffers.name,
                description = selectedOffers.description,
                isFallback = selectedOffers.isFallback,
                isPrebooked = false
        )
        return rentalOffer
    }

    /**
     * Returns null until initialize has set the state; the host can keep this value and pass it
     * back into initialize after a recreation.
     */
    fun getStateForRestoration(): TordaVanState? {
        return if (this::state.isInitialized) state else null
    }

    /**
     * Shows a bottom dialog that cannot be cancelled, so its single button is the only way out: it
     * acknowledges the error to the presenter and then finishes the host activity.
     */
    private fun handleBleFatalError(state: TordaVanState) {
        if (state.shouldShowProximityFatalErrorDialog && !showingFatalErrorDialog) {
            showingFatalErrorDialog = true
            DialogBuilderFactory.create(
                    hostActivity(),
                    Style.ShareNowBottomDialog
            )
                    .setCancelable(false)
                    .setTitle(R.string.ble_fatal_error_title)
                    .setMessageRes(R.string.ble_fatal_error_message)
                    .setImageRes(R.drawable.ble_fatal_error_image)
                    .setPositiveButton(R.string.ble_fatal_error_button) { _, _ ->
                        presenter.acknowledgeFatalError()
                        hostActivity().finish()
                    }
                    .show()
        }
    }

    /**
     * Reacts only to changes of selectCostCenter. When the flag turns on, it clears the
     * presenter's selection and launches the picker with the current account and cost center name.
     * When the flag turns off, it clears the local marker so that a later request can launch the
     * picker again.
     */
    private fun handleCostCenterSelection(state: TordaVanState) {
        when {
            state.selectCostCenter && !costCenterSelectionTriggered -> {
                logInfo { "launch cost center selection" }
                presenter.clearSelection()
                costCenterSelection.launch(state.selectedAccount, state.costCenter?.name)
                costCenterSelectionTriggered = true
            }
            !state.selectCostCenter && costCenterSelectionTriggered -> {
                logInfo { "cost center selection done" }
                costCenterSelectionTriggered = false
            }
            else -> Unit
        }
    }

    /**
     * A null flag counts as false; after the first navigation the marker stays set, so later
     * states never reopen damage reporting.
     */
    private fun handleDamageReportingScreen(
            shouldShowDamageReporting: Boolean?,
            vehicle: Vehicle
    ) {
        if (shouldShowDamageReporting == true && !wasDamageReportingWebViewShownBefore) {
            wasDamageReportingWebViewShownBefore = true
            talmeRioNavigator?.invoke(TordaVanNavigation.NavigateToDamageReporting(vehicle))
        }
    }

    private fun handleFinish(shouldFinish: Boolean) {
        if (shouldFinish) {
            hostActivity().finish()
        }
    }

    /**
     * Shows the error warning and hides the summary and upsell coverage. With compareWithPrevious
     * set, any previous Failed state skips the work, so going from Loading to Failed renders and
     * going from one failure kind to another does not.
     */
    private fun handleOffersError(compareWithPrevious: Boolean) {
        // At this point `state` still holds the previous state, because updateState assigns the
        // new one only after all handlers have run.
        if (compareWithPrevious && state.rentalOffersState is RentalOffersState.Failed) return
        analytics.trackEvents(AnalyticsEvent.CallClicked)
        // A pending loading update would otherwise hide the warning and show the loading state.
        val throttledRunnable = throttledPackagesLoadingUpdateRunnable
        if (throttledRunnable != null) {
            this.removeCallbacks(throttledRunnable)
            throttledPackagesLoadingUpdateRunnable = null
        }
        this.setWarningVisible(true)
        viewBinding.warningText.setText(R.string.offers_error_warning)
        with(viewBinding) {
            packagesList.handleOffersError()
            paymentSummary.setHidden()
            upsellCoverage.setHidden()
        }
    }

    /**
     * Hides the warning, the summary and the upsell coverage and lets packagesList show its hidden
     * state; it is skipped when the previous state was already Hide and comparison is on.
     */
    private fun handleOffersHidden(compareWithPrevious: Boolean) {
        if (compareWithPrevious && state.rentalOffersState is RentalOffersState.Hide) return
        val throttledRunnable = throttledPackagesLoadingUpdateRunnable
        if (throttledRunnable != null) {
            this.removeCallbacks(throttledRunnable)
            throttledPackagesLoadingUpdateRunnable = null
        }
        this.setWarningVisible(false)
        with(viewBinding) {
            packagesList.handleOffersHidden()
            paymentSummary.setHidden()
            upsellCoverage.setHidden()
        }
    }

    /**
     * Skipped when the previous state was already Loading, so consecutive loading states post only
     * one delayed update.
     */
    private fun handleOffersLoading(compareWithPrevious: Boolean) {
        if (compareWithPrevious && state.rentalOffersState is RentalOffersState.Loading) return
        // The loading UI is posted with a delay; if offers, an error, a hidden state or
        // prebooked offers arrive first, their handlers cancel this runnable, so a short load
        // never flashes the loading state.
        val throttledRunnable = Runnable {
            // Runs on this view's handler after the delay; it clears the field itself so that
            // later handlers do not try to cancel a runnable that has already run.
            this@TordaVanView.setWarningVisible(false)
            with(viewBinding) {
                packagesList.handleOffersLoading()
                paymentSummary.setLoading()
                upsellCoverage.setLoading()
            }
            throttledPackagesLoadingUpdateRunnable = null
        }
        this@TordaVanView.throttledPackagesLoadingUpdateRunnable = throttledRunnable

        // With a 10 ms delay, an offers, error, hidden or prebooked state that arrives within 10
        // ms cancels this post and the loading UI is never drawn.
        this@TordaVanView.postDelayed(throttledRunnable, THROTTLE_LOADING_ANIMATION_MS)
    }

    /**
     * Sends the offers state to its handler. For short-term offers the upsell coverage is
     * refreshed on every update, even when the offers themselves are unchanged and their handler
     * returns early.
     */
    private fun handleOffersState(rentalOffersState: RentalOffersState, compareWithPrevious: Boolean) {
        when (rentalOffersState) {
            is RentalOffersState.Available.ShortTerm -> {
                handleShortTermOffersAvailable(rentalOffersState.rentalOffers, compareWithPrevious)
                handleShortTermAvailableUpsellCoverage(rentalOffersState)
            }
            is RentalOffersState.Available.Prebooked -> handlePrebookedOffersAvailable(rentalOffersState.prebookedOffer, compareWithPrevious)
            is RentalOffersState.Failed -> handleOffersError(compareWithPrevious)
            RentalOffersState.Loading -> handleOffersLoading(compareWithPrevious)
            RentalOffersState.Hide -> handleOffersHidden(compareWithPrevious)
        }
    }

    /**
     * While the state waits for consent, shows one dismissible dialog: confirming calls
     * confirmTrip, while cancelling or dismissing calls onPreauthorizationCanceled. Once the flag
     * clears, the dialog is dismissed and forgotten.
     */
    private fun handlePreauthConsent(state: TordaVanState) {
        if (state.waitingForPreauthConsent) {
            if (preauthConsentDialog?.isShowing != true) {
                val preauthStatusDialogBuilder = getBasePreauthStatusDialogBuilder(state, true, false, presenter::onPreauthorizationCanceled)
                        ?: error("Consent dialog is required to proceed, but null was returned - preauth amount is missing but we still try to preauth, why?")
                preauthConsentDialog = preauthStatusDialogBuilder
                        .setImageResSized(R.drawable.preauth_consent_image, preauthDialogsImageSize, preauthDialogsImageSize)
                        .setPositiveButton(R.string.preauth_consent_confirm) { _, _ ->
                            analytics.trackEvents(AnalyticsEvent.SettingsOpened)
                            presenter.confirmTrip()
                        }
                        .show()
            }
        } else {
            preauthConsentDialog?.dismiss()
            preauthConsentDialog = null
        }
    }

    /**
     * A failed creation result takes precedence over a failed status. Each one uses its localized
     * reason or the default message, and when neither has failed any open failure dialog is
     * closed.
     */
    private fun handlePreauthFailure(state: TordaVanState) {
        val preAuthFailedResult = when (val preauthorizationCreationResult = state.preauthorizationCreationResult) {
            is PreauthorizationCreationResult.Failure -> preauthorizationCreationResult
            else -> null
        }
        val failedPreAuth = when (val preauthStatus = state.preauthStatus) {
            is PreauthorizationStatus.Failure -> preauthStatus
            else -> null
        }

        if (preAuthFailedResult != null) {
            val errorDescription = preAuthFailedResult.reasonLocalized ?: context.getString(R.string.preauth_failure_default_message)
            showPreauthFailureDialog(errorDescription)
        } else if (failedPreAuth != null) {
            val errorDescription = failedPreAuth.reasonLocalized ?: context.getString(R.string.preauth_failure_default_message)
            showPreauthFailureDialog(errorDescription)
        } else {
            hidePreauthFailureDialog()
        }
    }

    /**
     * Opens the preauth web view once per authentication-required URL. For example, a state with a
     * URL opens it and marks it open, so later states with the same URL do nothing. After the host
     * reports the web view closed, the first state without a URL clears both flags, so a new URL
     * can open it again.
     */
    private fun handlePreauthWebView(state: TordaVanState, fromStateRestoration: Boolean) {
        // DO NOT handle preauth if coming from state restoration
        if (fromStateRestoration) {
            return
        }

        // Only the SuccessAuthenticationRequired creation result carries a URL; any other result
        // makes this null.
        val preauthWebviewUrl = (state.preauthorizationCreationResult as? PreauthorizationCreationResult.Created.SuccessAuthenticationRequired)?.webViewUrl

        if (preauthWebviewUrl != null && !preauthWebViewOpen) {
            // open the webview with this URL if the webview was not opened yet
            preauthWebViewOpen = true
            talmeRioNavigator?.invoke(TordaVanNavigation.NavigateToPreAuth(preauthWebviewUrl))
        }

        if (didCloseWebViewActivity && preauthWebviewUrl == null) {
            // once the web activity was closed, reset the flags so that the webview can be opened again
            didCloseWebViewActivity = false
            preauthWebViewOpen = false
        }
    }

    /**
     * Skipped when comparison is on and the previous state held an equal prebooked offer.
     * Otherwise it cancels the pending loading update, hides the warning, the summary and the
     * upsell coverage, and shows the prebooked offer in the list.
     */
    private fun handlePrebookedOffersAvailable(prebookedOffer: PrebookedOffer, compareWithPrevious: Boolean) {
        if (compareWithPrevious) {
            // Proceed only if the offer has changed
            val oldState = state.rentalOffersState as? RentalOffersState.Available.Prebooked
            if (oldState?.prebookedOffer == prebookedOffer) {
                return
            }
        }
        val throttledRunnable = throttledPackagesLoadingUpdateRunnable
        if (throttledRunnable != null) {
            this.removeCallbacks(throttledRunnable)
            throttledPackagesLoadingUpdateRunnable = null
        }
        this.setWarningVisible(false)
        with(viewBinding) {
            packagesList.handlePrebookedOffersAvailable(prebookedOffer)
            paymentSummary.setHidden()
            upsellCoverage.setHidden()
        }
    }

    /**
     * Does nothing until the state asks to proceed. Only Available states yield an offer; for
     * Hide, Loading or Failed the rental starts with a null offer, and trackFirebaseNoPackagePrice
     * reports that.
     */
    private fun handleProceedWithPackageOffers(state: TordaVanState) {
        if (!state.shouldProceed) return

        val current = state.rentalOffersState
        val rentalOffer: RentalOffer? = when (current) {
            is RentalOffersState.Available.ShortTerm -> getShortTermOffer(current)
            is RentalOffersState.Available.Prebooked -> getPrebookedOffer(current)
            else -> null
        }

        trackFirebaseNoPackagePrice(current, rentalOffer)

        // The preauth outcome for navigation comes from the state through toFlowResult.
        this.startGarraRio(vehicle, state.selectedAccount, rentalOffer, state.costCenter, state.toFlowResult())
    }

    /**
     * For a station-based reservation the offer comes from the reservation itself, and the preauth
     * result is fixed to SkippedDueToAltaVan with the state's authorization UUID.
     */
    private fun handleProceedWithAltaVan(state: TordaVanState, reservation: SpecialReservation.StationBased) {
        if (!state.shouldProceed) return
        startGarraRio(vehicle, state.selectedAccount, reservation.toRentalOffer(), state.costCenter, PreauthorizationFlowResult(PreauthorizationFlowResultType.SkippedDueToAltaVan, state.authorizationUuid))
    }

    /**
     * Creates the proximity dialog only once, when the flag is set and none exists; proceeding
     * extends the trip and cancelling ends it. On every update while the dialog exists, its
     * positive button is enabled only if proximityState.canProceed holds.
     */
    private fun handleProximityDialog(state: TordaVanState) {
        if (state.shouldShowProximityDialog && proximityDialog == null) {
            proximityDialog = DialogBuilderFactory.create(
                    hostActivity(),
                    Style.ShareNowBottomDialog
            )
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setHeader(R.string.proximity_dialog_header)
                    .setTitle(R.string.proximity_dialog_title)
                    .setImageRes(R.drawable.proximity_dialog_image)
                    .setMessageRes(R.string.proximity_dialog_message)
                    .let {
                        // Only HW42 hardware gets the troubleshooting view embedded in the dialog,
                        // with no horizontal margin.
                        if (state.vehicle.hardwareVersion == HardwareVersion.HW42) {
                            it.styleView(bleTroubleshootingView, ViewStyler.ViewStyle(horizontalMarginPx = 0))
                        } else {
                            it
                        }
                    }
                    .setPositiveButton(R.string.proximity_dialog_proceed) { _, _ ->
                        presenter.extendTrip()
                    }
                    .setNegativeButton(R.string.proximity_dialog_cancel) { _, _ ->
                        presenter.endTrip()
                    }
                    .setPositiveButtonAction {
                        // Detaching the shared troubleshooting view lets the next proximity dialog
                        // add it again; if it was never attached, the parent is null and nothing
                        // is removed.
                        val troubleshootingView = (bleTroubleshootingView.parent as? ViewGroup)

                        troubleshootingView?.removeView(bleTroubleshootingView)
                        proximityDialog = null
                    }
                    .show()
        }
        proximityDialog?.let {
            DialogBuilderFactory
                    .createLens(it, Style.ShareNowBottomDialog)
                    .positiveButton
                    .setEnabled(state.proximityState.canProceed)
        }
    }

    /**
     * Passes the initial offer from the state to the upsell coverage, which decides what to show
     * for it.
     */
    private fun handleShortTermAvailableUpsellCoverage(rentalOffersState: RentalOffersState.Available.ShortTerm) {
        viewBinding.upsellCoverage.handleUpSellCoverageForOffer(rentalOffersState.initialOffer)
    }

    /**
     * Skipped when comparison is on and the previous state had equal offers. Otherwise it cancels
     * the pending loading update, hides the warning, and shows the offers and the selected offer's
     * price; upsell coverage is handled separately by the dispatcher.
     */
    private fun handleShortTermOffersAvailable(rentalOffers: RentalOffers, compareWithPrevious: Boolean) {
        if (compareWithPrevious) {
            // Proceed only if the offers have changed
            val oldState = state.rentalOffersState as? RentalOffersState.Available.ShortTerm
            if (oldState?.rentalOffers == rentalOffers) {
                return
            }
        }
        val throttledRunnable = throttledPackagesLoadingUpdateRunnable
        if (throttledRunnable != null) {
            this.removeCallbacks(throttledRunnable)
            throttledPackagesLoadingUpdateRunnable = null
        }
        this.setWarningVisible(false)
        with(viewBinding) {
            packagesList.handleShortTermOffersAvailable(rentalOffers)
            paymentSummary.setOffer(rentalOffers.selectedOffer, rentalOffers.vehicle)
        }
    }

    /**
     * Builds and shows a Material dialog every time it is called with the flag set, and keeps no
     * reference to it. The title shows the fuel level as text, confirm calls toggleLock, and both
     * the negative button and its button action call showHelp.
     */
    private fun handleShowEvChargeNotificationDialog(shouldShowEvDialog: Boolean, fuelLevel: Int) {
        if (!shouldShowEvDialog) {
            return
        }

        val title = resources.getString(R.string.ev_charge_dialog_title, fuelLevel.toString())

        DialogBuilderFactory.create(context, Style.Material)
                .setTitle(title)
                .setMessageRes(R.string.ev_charge_dialog_message)
                .setPositiveButton(R.string.ev_charge_dialog_confirm) { _, _ ->
                    analytics.trackEvents(AnalyticsEvent.EditBookingClicked)
                    presenter.toggleLock()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    analytics.trackEvents(AnalyticsEvent.ChargingMapOpened)
                    presenter.showHelp()
                }
                .setNegativeButtonAction {
                    presenter.showHelp()
                }
                .show()
    }

    /**
     * Offers that are still loading grey the button out and disable it but leave it idle.
     * Proceeding, or waiting for preauth info or status, also shows its loading indicator. For
     * example, a state with only Loading offers gives a disabled button without a spinner.
     */
    private fun handleGarraRioButtonState(state: TordaVanState) {
        viewBinding.proceed.apply {
            val visuallyDisabled = state.proceedRequested
                    || state.waitingForPreauthInfo
                    || state.waitingForPreauthorizationStatus
                    || state.rentalOffersState is RentalOffersState.Loading
            val interactivelyDisabled = state.proceedRequested
                    || state.waitingForPreauthInfo
                    || state.waitingForPreauthorizationStatus
            setVisuallyDisabled(visuallyDisabled)
            // Enabled state follows the visual flag, so loading offers block taps even though no
            // spinner is shown.
            setEnabled(!visuallyDisabled)

            when {
                interactivelyDisabled -> setLoading()
                else -> setIdle()
            }
        }
    }

    private fun hidePreauthFailureDialog() {
        preauthFailureDialog?.dismiss()
        preauthFailureDialog = null
    }

    /**
     * A null result, for example when nothing is chosen, clears the cost center in the presenter;
     * any other result selects it.
     */
    private fun onCostCenterSelection(selection: CostCenter?) {
        logInfo { "onCostCenterSelection $selection" }
        when (selection) {
            null -> presenter.clearCostCenter()
            else -> presenter.selectCostCenter(selection)
        }
    }

    /**
     * Fades the warning text over the platform's short animation time. When showing, the view is
     * made visible at the start of the fade; when hiding, it is made invisible at the end. A
     * request that matches the current visibility returns at once.
     */
    private fun setWarningVisible(visible: Boolean) {
        with(viewBinding) {
            if ((warningText.isVisible && visible) || (!warningText.isVisible && !visible)) {
                // nothing to do, the warning text already has the requested visibility
                return
            }
            warningText.animate()
                    .setDuration(
                            bindingContext().resources.getInteger(
                                    android.R.integer.config_shortAnimTime
                            ).toLong()
                    )
                    .alpha(if (visible) 1f else 0f)
                    .withStartAction {
                        if (visible) {
                            warningText.isVisible = true
                        }
                    }
                    .withEndAction {
                        if (!visible) {
                            warningText.isVisible = false
                        }
                    }
                    .start()
        }
    }

    /**
     * Shows the reservation snack bar for the current vehicle by default; the station-based path
     * passes false to hide it.
     */
    private fun setupReservationSnackBar(showReservationSnackBar: Boolean = true) {
        if (showReservationSnackBar) {
            viewBinding.reservationSnackBar.isVisible = true
            viewBinding.reservationSnackBar.setSnackbarVehicle(vehicle)
        } else {
            viewBinding.reservationSnackBar.isVisible = false
        }
    }

    /**
     * Shows the packages list and hides the station vehicle details, the reverse of
     * showStationBasedReservation.
     */
    private fun showPackagesList() = with(viewBinding) {
        packagesList.isVisible = true
        stationVehicleDetails.isVisible = false
    }

    /**
     * Keeps at most one failure dialog showing. Both the continue button and dismissing the dialog
     * report a cancelled preauthorization to the presenter.
     */
    private fun showPreauthFailureDialog(errorLocalized: String) {
        if (preauthFailureDialog?.isShowing == true) {
            return
        }

        costCenterSelectionTriggered = true
        preauthFailureDialog = DialogBuilderFactory.create(
                context,
                Style.ShareNow
        )
                .setCancelable(true)
                .setImageResSized(R.drawable.preauth_failure_image, preauthDialogsImageSize, preauthDialogsImageSize)
                .setTitle(R.string.preauth_failure_title)
                .setMessage(errorLocalized)
                .setPositiveButton(R.string.preauth_continue) { _, _ ->
                    presenter.onPreauthorizationCanceled()
                }
                .setPositiveButtonAction {
                    // If they click outside of the dialog to dismiss it, count it as a cancel, too
                    presenter.onPreauthorizationCanceled()
                }
                .show()
    }

    /**
     * Swaps the list for the station vehicle details and fills them from the vehicle in the
     * intent.
     */
    private fun showStationBasedReservation() = with(viewBinding) {
        packagesList.isVisible = false
        stationVehicleDetails.isVisible = true
        stationVehicleDetails.setVehicleInfo(vehicle)
    }

    /**
     * Tells the presenter that the rental is starting before navigating. If no navigator has been
     * set, the presenter is still notified but nothing navigates.
     */
    private fun startGarraRio(
            vehicle: Vehicle,
            selectedAccount: Account,
            rentalOffer: RentalOffer?,
            costCenter: CostCenter?,
            preauthorizationFlowResult: PreauthorizationFlowResult
    ) {
        presenter.onRentalStarting()
        talmeRioNavigator?.invoke(
                TordaVanNavigation.NavigateToGarraRio(
                        tordaVan = TordaVan(
                                vehicle = vehicle,
                                account = selectedAccount,
                                rentalOffer = rentalOffer,
                                costCenter = costCenter
                        ),
                        veltaVikResult = preauthorizationFlowResult
                )
        )
    }

    // Reports to analytics when a rental is started without a rental offer.
    private fun trackFirebaseNoPackagePrice(offerState: RentalOffersState, rentalOffer: RentalOffer?) {
        // Only a null offer yields a reason. An Available state always produces an offer in
        // handleProceedWithPackageOffers, so that branch throws through error(). For example, a
        // Loading state without an offer sends the "loading" event and also reports an error to
        // crashLogs.
        val currentState = when (rentalOffer) {
            null -> when (offerState) {
                RentalOffersState.Hide -> "hidden"
                RentalOffersState.Loading -> "loading"
                RentalOffersState.Failed.UserIsLoggedOut -> "warning"
                is RentalOffersState.Failed.ErrorFromBE -> "errorFromBE"
                is RentalOffersState.Failed.TimedOutFromBE -> "timedOut"
                is RentalOffersState.Available -> error("Should not be reached.")
            }
            else -> null
        }

        currentState?.let {
            analytics.trackEvents(AnalyticsEvent.GarraRioWithNoPriceId(currentState))
            if (offerState is RentalOffersState.Loading) {
                crashLogs.handleError(Throwable("Started rental in a loading state without packages."))
            }
        }
    }

    /**
     * Sends the current selection together with the initial one and the vehicle of the stored
     * state.
     */
    private fun trackOfferConfirmation(offer: FlexPriceOffer, initialOffer: FlexPriceOffer) {
        analytics.trackEvents(AnalyticsEvent.ConfirmedSelectedOffer(offer, state.vehicle, initialOffer))
    }

    /**
     * Looks the id up in selectedOffers; an id that matches nothing sends no events.
     */
    private fun trackOfferSelection(id: String, rentalOffers: RentalOffers) {
        rentalOffers.selectedOffers.firstOrNull { it.id == id }?.let {
            analytics.trackEvents(
                    AnalyticsEvent.PackageSelection(
                            offer = it,
                            source = OpenedBy.TRIP_CONFIGURATION,
                            isAllowMinutePrice = true
                    )
            )
            analytics.trackEvents(AnalyticsEvent.SwitchSelectedOffer(it, state.vehicle))
        }
    }

    /**
     * Reports the preauth request once for each stretch of states that wait for preauth info, then
     * drives the status dialog. The dialog is dismissed unless the state wants a dialog and is
     * either waiting or confirming success. If no dialog is showing, one is built around the
     * shared status view, and none is built when the requested amount is missing.
     */
    private fun updatePreauthProgress(state: TordaVanState) {
        if (state.waitingForPreauthInfo && !didReportPreauthRequested) {
            analytics.trackEvents(AnalyticsEvent.ShareClicked)
            didReportPreauthRequested = true
        }

        if (!state.waitingForPreauthInfo) {
            // next time the preauth is requested, it should be reported to analytics
            didReportPreauthRequested = false
        }

        val waitingForPreauth = state.waitingForPreauthInfo || state.waitingForPreauthorizationStatus
        if (!state.preauthLoadingShouldBeDisplayedAsDialog || (!waitingForPreauth && !state.confirmingSuccess)) {
            preauthStatusDialog?.dismiss()
            preauthStatusDialog = null
            return
        }

        val dialogWasVisibleBeforeUpdate = preauthStatusDialog?.isShowing ?: false
        if (!dialogWasVisibleBeforeUpdate) {
            val builder = getBasePreauthStatusDialogBuilder(state, false, true) {
                if (preauthStatusDialogButtonProceeds) {
                    presenter.submit()
                } else {
                    presenter.onPreauthorizationCanceled()
                }
            } ?: return
            // The shared status view is removed from any earlier dialog's content before it is set
            // as this dialog's view.
            preauthStatusView.root
                    .also { (it.parent as? ViewGroup)?.removeView(it) }
                    .let { builder.setView(it) }
                    .show()
                    .also { this.preauthStatusDialog = it }
        }
        // The dialog is non-null here, because it either already existed or was just created, and
        // the missing-amount case has already returned.
        val preauthStatusDialog = this.preauthStatusDialog!!
        // A successful confirmation wins over waiting. Animation happens only if the dialog was
        // already visible, so a freshly shown dialog does not animate its first content.
        when {
            state.confirmingSuccess -> updatePreauthStatusDialog(false, preauthStatusDialog, dialogWasVisibleBeforeUpdate)
            waitingForPreauth -> updatePreauthStatusDialog(true, preauthStatusDialog, dialogWasVisibleBeforeUpdate)
        }
    }

    /**
     * Switches between the progress and success views, with a 500 ms auto transition when
     * animating. It also relabels the negative button as Cancel or continue and sets whether it
     * will cancel or submit.
     */
    private fun updatePreauthStatusDialog(inProgress: Boolean, preauthStatusDialog: Dialog, animate: Boolean) {
        preauthStatusDialogButtonProceeds = !inProgress

        if (animate) {
            TransitionManager.beginDelayedTransition(preauthStatusView.root,
                    AutoTransition().apply { setDuration(PREAUTH_STATUS_TRANSITION_DURATION_MS) })
        }
        preauthStatusView.progress.isVisible = inProgress
        preauthStatusView.success.isVisible = !inProgress
        DialogBuilderFactory.createLens(preauthStatusDialog, Style.ShareNow).negativeButton
                .setText(if (inProgress) R.string.cancel else R.string.preauth_continue)
    }

    /**
     * Tracks the selection against the offers the list showed before the presenter changes the
     * selection.
     */
    override fun onPackageSelected(id: String, rentalOffers: RentalOffers) {
        this.trackOfferSelection(id, rentalOffers)
        this.presenter.selectPackage(id)
    }

    /**
     * Called by the host after the preauth web view returns; it notifies the presenter and sets
     * the closed flag, which handlePreauthWebView consumes once the URL disappears.
     */
    fun onPreauthWebViewClosed() {
        this.presenter.reportIssue()
        this@TordaVanView.didCloseWebViewActivity = true
        this@TordaVanView.preauthWebViewOpen = true
    }

    /**
     * Must run before any update. It stores the navigator, restores or creates the state from the
     * accounts and vehicle extras, wires the packages list to this view as its listener, and
     * initializes the presenter with the state. It captures the initial short-term offer for later
     * confirmation analytics. Only a restored state is rendered right away, marked as restoration.
     */
    fun initialize(
            savedState: TordaVanState?,
            talmeRioNavigator: (TordaVanNavigation) -> Unit
    ) {
        this.talmeRioNavigator = talmeRioNavigator

        state = savedState ?: TordaVanState.create(
                vehicle = this.vehicle,
                torbeRo = hostIntent().parcelable<TorbeRo>("EXTRA_ACCOUNTS"),
                isCustomerChargingAllowed = this.isCustomerChargingAllowed
        )

        with(viewBinding) {
            packagesList.init(vehicle, this@TordaVanView)
            presenter.initialize(state)
            paymentProfileSelector.refreshForVehicle(vehicle)

            // Stays null unless the state already holds short-term offers, which turns off the
            // confirmation tracking in getShortTermOffer and onExit.
            initialOffer = (state.rentalOffersState as? RentalOffersState.Available.ShortTerm)?.initialOffer
        }

        if (savedState != null) {
            // Restoration turns off comparison with previous offers and skips opening the preauth
            // web view again.
            updateState(state, fromStateRestoration = true)
        }
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    /**
     * Entry point for the presenter's updates; these are never treated as restoration.
     */
    override fun updateState(state: TordaVanState) {
        updateState(state, false)
    }

    /**
     * Handles a station-based reservation and package offers as separate branches, then runs the
     * dialog and preauth handlers in a fixed order. The new state is stored only at the end, so
     * offer comparisons and analytics inside the handlers still see the previous state.
     */
    private fun updateState(state: TordaVanState, fromStateRestoration: Boolean) {
        // Comparison with the previous state is on for live updates and off for restoration.
        val handleOffersAnalyticsEvents = !fromStateRestoration
        val stationBasedReservation = state.vehicle.reservation?.specialReservation
        when (stationBasedReservation) {
            is SpecialReservation.StationBased -> {
                viewBinding.paymentSummary.setOffer(state.vehicle, stationBasedReservation.vehiclePackageInfo)
                viewBinding.upsellCoverage.isVisible = false

                setupReservationSnackBar(false)
                showStationBasedReservation()
                handleProceedWithAltaVan(state, stationBasedReservation)
            }
            else -> {
                handleOffersState(state.rentalOffersState, handleOffersAnalyticsEvents)
                setupReservationSnackBar(true)
                showPackagesList()
                handleProceedWithPackageOffers(state)
            }
        }

        // Damage reporting is shown only once
        handleDamageReportingScreen(state.shouldShowDamageReportingPreRental, state.vehicle)
        this.handleShowEvChargeNotificationDialog(state.shouldShowEvDialog, state.vehicle.fuelLevel)
        this.handleFinish(state.shouldFinish)
        this.handleCostCenterSelection(state)
        this.handleProximityDialog(state)

        updatePreauthProgress(state)
        this.handlePreauthConsent(state)
        this.handlePreauthWebView(state, fromStateRestoration)
        this.handlePreauthFailure(state)
        this.handleBleFatalError(state)

        this.handleGarraRioButtonState(state)

        // Scrolls the list only when short-term offers are shown; the vehicle in the list is
        // refreshed on every update.
        viewBinding.packagesList.run {
            if (state.rentalOffersState is RentalOffersState.Available.ShortTerm) {
                handleScrollToPosition()
            }
            this.updateVehicle(state.vehicle)
        }

        this.state = state

        // The debounced click listener is replaced on every update, so the analytics event it
        // sends follows the reservation type of the latest state.
        viewBinding.proceed.onClickWithDebounce {
            if (stationBasedReservation is SpecialReservation.StationBased) {
                analytics.trackEvents(AnalyticsEvent.TaxInfoOpened)
            } else {
                analytics.trackEvents(AnalyticsEvent.ChatClicked)
            }
            presenter.submit()
        }
    }

    override fun onUnlockMoreOptionsShown() {
        unlockMoreOptionsShown.invoke()
    }

    override fun onUnlockMoreOptionsTap() {
        unlockMoreOptionsTap.invoke()
    }

    /**
     * Sends a final confirmation event for the currently selected short-term offer against the
     * initial one; it does nothing for other offer states or when no initial offer was captured.
     */
    fun onExit() {
        val rentalOffersState = state.rentalOffersState
        val initialOffer = initialOffer
        if (rentalOffersState is RentalOffersState.Available.ShortTerm
                && initialOffer != null) {
            trackOfferConfirmation(rentalOffersState.rentalOffers.selectedOffer, initialOffer)
        }
    }

    /**
     * Set only in initialize; read by getShortTermOffer and onExit to compare the final selection
     * with the first offer shown.
     */
    private var initialOffer: FlexPriceOffer? = null

    companion object {
        // Delay before the offers loading state is shown
        private const val THROTTLE_LOADING_ANIMATION_MS = 10.toLong()

        /**
         * Length of the auto transition between the progress and success views of the preauth
         * status dialog.
         */
        private const val PREAUTH_STATUS_TRANSITION_DURATION_MS = 500L
    }
}
