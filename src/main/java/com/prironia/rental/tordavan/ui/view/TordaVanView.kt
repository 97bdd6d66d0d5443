/*
 * Drives a rental trip-configuration screen: it renders each TordaVanState the presenter pushes
 * (offers, price, warnings, destination) and shows or dismisses the dialogs that state asks for
 * (preauthorization consent, status and failure, cost center, proximity, EV charge, BLE fatal
 * error). User actions from buttons, dialogs and the offer list are forwarded to the presenter,
 * and analytics events are recorded along the way. Navigation goes only through the callback given
 * to initialize, which is also where the first state is built from the hosting activity's intent
 * extras or restored. After that, states arrive through updateState while the presenter is
 * attached between onStart and onStop. The `state` field holds the last applied state, and open
 * dialogs are kept in nullable fields so repeated updates do not stack duplicates.
 */
package com.prironia.rental.tordavan.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.transition.TransitionManager

import sysalio.velbetia.sdk.databinding.DialogCostCenterBinding
import sysalio.velbetia.sdk.databinding.ViewPreauthStatusBinding
import sysalio.velbetia.sdk.databinding.ViewTordaVanBinding
import sysalio.velbetia.sdk.di.Injector
import sysalio.velbetia.sdk.dialogbuilders.ShareNowDialogBuilder
import sysalio.velbetia.sdk.dialogs.ExtraViewPadding
import sysalio.velbetia.sdk.extensions.activityIntent
import sysalio.velbetia.sdk.extensions.requireActivity
import sysalio.velbetia.sdk.extensions.requireParcelableExtra
import sysalio.velbetia.sdk.logging.CrashReporter
import sysalio.velbetia.sdk.navigation.TalmeRioNavigation
import sysalio.velbetia.sdk.navigation.TordaVanListListener
import sysalio.velbetia.sdk.preauthorization.preauthorizationFlowResult
import sysalio.velbetia.sdk.presentation.LifecycleDispatcher
import sysalio.velbetia.sdk.presentation.LifecycleListener
import sysalio.velbetia.sdk.presentation.StateView
import sysalio.velbetia.sdk.text.InputCharacterFilter
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import sysalio.velbetia.sdk.talmerio.TordaVanPresenter
import sysalio.velbetia.sdk.ui.layoutInflater

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.cow.rental.PreauthorizationFlowResult
import com.prironia.model.Vehicle
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.data.PrebookedOffer
import com.prironia.pricing.data.RentalOffers
import com.prironia.pricing.feature.offerlist.ui.OffersSelectionActivity
import com.prironia.pricing.flexprice.data.repository.RentalOffer
import com.prironia.rental.accounts.data.model.Account
import com.prironia.rental.accounts.data.model.TorbeRo
import com.prironia.rental.sca.domain.PreauthorizationCreationResult
import com.prironia.rental.sca.domain.PreauthorizationStatus
import com.prironia.rental.tordavan.domain.TordaVanState
import com.prironia.rental.tordavan.domain.model.RentalOffersState
import com.prironia.search.SearchResult
import com.prironia.search.ui.SearchActivity
import com.prironia.trip.model.TordaVan
import com.prironia.trip.garrario.GarraRioActivity
import com.prironia.vehicle.HardwareVersion
import com.prironia.view.dialog.DialogBuilderFactory
import com.prironia.view.dialog.DialogBuilderFactory.Style
import com.prironia.view.edittext.TextInputView

import java.util.Locale

import org.threeten.bp.Duration

/**
 * Serves as the presenter's StateView, receives onStart/onStop through LifecycleListener, and gets
 * package and destination callbacks from the list through TordaVanListListener.
 */
class TordaVanView : FrameLayout, StateView<TordaVanState>, LifecycleListener,
    TordaVanListListener {

    /**
     * Read lazily from the hosting activity's intent on first access, so it only works once the
     * view sits in an activity started with EXTRA_VEHICLE.
     */
    private val vehicle: Vehicle by lazy {
        activityIntent().requireParcelableExtra<Vehicle>("EXTRA_VEHICLE")
    }

    /**
     * Defaults to true when the extra is absent, unlike the cost center and destination flags
     * below, which default to false.
     */
    private val isCustomerChargingAllowed by lazy {
        activityIntent().getBooleanExtra("EXTRA_IS_CUSTOMER_CHARGING_ALLOWED", true)
    }

    private val isCostCenterEnabled by lazy {
        activityIntent().getBooleanExtra("EXTRA_IS_COST_CENTER_ENABLED", false)
    }

    private val isDestinationEnabled by lazy {
        activityIntent().getBooleanExtra("EXTRA_IS_DESTINATION_ENABLED", false)
    }

    /**
     * Assigned once in init; the layout is inflated into this FrameLayout itself.
     */
    private val viewBinding: ViewTordaVanBinding
    /**
     * Stays null until initialize; every navigation call uses ?.invoke, so requests made before
     * then are silently dropped.
     */
    private var talmeRioNavigator: ((TalmeRioNavigation) -> Unit)? = null
    /**
     * The presenter and the tracking and lifecycle fields are filled by the Injector in init and
     * must be set before anything in init or later touches them.
     */
    lateinit var presenter: TordaVanPresenter
    lateinit var appsFlyerTracker: AppsFlyerTracker
    lateinit var lifecycleDispatcher: LifecycleDispatcher
    lateinit var analytics: Analytics
    /**
     * The last applied state. During updateState it still holds the previous state, which the
     * offer handlers compare against before it is overwritten.
     */
    private lateinit var state: TordaVanState

    /** Keep track of the initial offer state, so we can report the user's change when confirming. */
    private var initialOffer: FlexPriceOffer? = null

    /**
     * Each dialog field is non-null while its dialog exists and is used to avoid showing a second
     * copy.
     */
    private var costCenterDialog: Dialog? = null
    private var proximityDialog: Dialog? = null
    /**
     * Created once and reused by every proximity dialog, so it has to be detached from the old
     * dialog before it can be added to a new one.
     */
    private val bleTroubleshootingView: BleTroubleshootingView
    private var preauthConsentDialog: Dialog? = null
    private var preauthStatusDialog: Dialog? = null
    private var preauthFailureDialog: Dialog? = null
    /**
     * A single inflated status layout reused across status dialogs; its root is removed from any
     * earlier parent before being set again.
     */
    private val preauthStatusView: ViewPreauthStatusBinding by lazy {
        ViewPreauthStatusBinding.inflate(context.layoutInflater)
    }
    /**
     * Set when the preauthorization web view is launched, so a URL that persists across several
     * states does not open it again.
     */
    private var preauthWebViewOpen = false
    /**
     * Set by onPreauthWebViewClosed; once a state arrives without a web-view URL, both this flag
     * and preauthWebViewOpen are cleared.
     */
    private var didCloseWebViewActivity = false

    /**
     * Starts true, so "preauth_requested" is only reported after a state with preauth disabled has
     * been seen and a later state enables it (true → false on disabled → event and back to true on
     * enabled).
     */
    private var didReportPreauthRequested = true
    /**
     * Never reset in this class, so the BLE fatal error dialog appears at most once per view
     * instance.
     */
    private var showingFatalErrorDialog = false
    /**
     * Pending delayed loading update; any non-loading offer handler cancels it and clears this
     * field.
     */
    private var throttledPackagesLoadingUpdateRunnable: Runnable? = null

    // Whether the button of the preauth status dialog proceeds with the trip start, or cancels the preauthorization
    private var preauthStatusDialogButtonProceeds: Boolean = false

    private val preauthDialogsImageSize: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.preauth_dialog_logo_size)
    }

    /**
     * Returns null when the chosen amount is missing, which callers treat differently: the status
     * path gives up silently and the consent path throws. The consent variant can be dismissed and
     * reports a cancellation, the status variant cannot be dismissed, and in both the negative
     * button runs buttonListener.
     */
    private fun getBasePreauthStatusDialogBuilder(
        state: TordaVanState,
        isConsentDialog: Boolean,
        useRequestedPreauthAmount: Boolean,
        buttonListener: () -> Unit,
    ): ShareNowDialogBuilder? {
        // The status dialog shows the requested amount, and the consent dialog shows the selected
        // amount.
        val preauthAmount = (if (useRequestedPreauthAmount) {
            state.requestedPreauthorizationAmount
        } else {
            state.selectedPreauthorizationAmount
        }) ?: return null
        // The amount is formatted into the body text through the string resource's format
        // argument.
        val dialogText = context.getString(R.string.sca_preauth_body_amount, preauthAmount)
        return DialogBuilderFactory.create(context, Style.ShareNow)
            .let {
                if (isConsentDialog) {
                    it.setCancelable(true).setOnCancelListener { presenter.onPreauthorizationCanceled() }
                } else {
                    it.setCancelable(false)
                }
            }
            .setTitle(R.string.preauth_general_info_title)
            .setMessage(dialogText)
            .setNegativeButton(R.string.app_general_cancel) { _, _ ->
                buttonListener()
            }
    }

    /**
     * The three standard View constructors all end in the three-argument form, so init runs the
     * same way for code and XML inflation.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    /**
     * The binding is inflated first, then the Injector runs, because registering with
     * lifecycleDispatcher and the click listener both use injected fields.
     */
    init {
        viewBinding = ViewTordaVanBinding.inflate(context.layoutInflater, this, true)
        bleTroubleshootingView = BleTroubleshootingView(context)
        Injector.fromView(this).inject(this)
        lifecycleDispatcher.register(this)
        viewBinding.proceedButton.setOnClickListener {
            analytics.trackEvent("trip_config_clicked")
            presenter.onProceedClicked()
        }
    }

    /**
     * Returns null when initialize has not run yet, so callers can tell "nothing to save" apart
     * from a real state.
     */
    fun getStateForRestoration(): TordaVanState? =
        if (this::state.isInitialized) state else null

    /**
     * Must be called before any state update or user action, since `state` is lateinit. A null
     * state builds a fresh one from the intent extras, including EXTRA_ACCOUNTS. A non-null state
     * is a restored one and is rendered right away.
     */
    fun initialize(state: TordaVanState?, talmeRioNavigator: (TalmeRioNavigation) -> Unit) {
        this.talmeRioNavigator = talmeRioNavigator

        this.state = state ?: TordaVanState.create(vehicle,
            activityIntent().requireParcelableExtra<TorbeRo>("EXTRA_ACCOUNTS"),
            this.isCustomerChargingAllowed, this.isCostCenterEnabled, this.isDestinationEnabled)

        with(viewBinding) {
            tordaVanList.init(vehicle, this@TordaVanView)
            // The presenter receives the resolved state (fresh or restored), not the possibly null
            // parameter.
            presenter.setInitialState(this@TordaVanView.state)
            vehicleInfo.refreshForVehicle(vehicle)
        }

        // Only short-term offer states provide an initial offer; otherwise it stays null and the
        // offer-confirmation tracking is skipped.
        initialOffer = (this.state.rentalOffersState as? RentalOffersState.Available.ShortTerm)?.initialOffer

        // We only need to call this when there's already an existing state.
        if (state != null) updateState(this.state, true)
    }

    /**
     * Handlers run in a fixed order and `state` is assigned only at the end, so handleOffersState
     * can still compare newState with the previously rendered state.
     */
    private fun updateState(newState: TordaVanState, isInitialState: Boolean) {
        // No record is kept of a shown EV dialog, so a new one opens on every update where the
        // flag is true.
        handleShowEvChargeNotificationDialog(newState.shouldShowEvDialog, newState.vehicle.fuelLevel)
        // On a restore, `state` already equals newState, so the "unchanged" shortcut would skip
        // rendering. Passing handleOfferChanges = false forces the offers to be drawn.
        handleOffersState(newState.rentalOffersState, handleOfferChanges = !isInitialState)
        handleFinish(newState.shouldFinish)
        handleProceed(newState)
        handleShowCostCenterDialog(newState)
        handleProximityDialog(newState)
        updatePreauthProgress(newState)
        handlePreauthConsent(newState)
        handlePreauthWebView(newState, isInitialState)
        handlePreauthFailure(newState)
        handleBleFatalError(newState)
        // Re-applied on every update, always with the vehicle from the intent rather than
        // newState.vehicle.
        setupReservationSnackBar()
        with(viewBinding) {
            val peldeDexOffersState = newState.rentalOffersState
            with(tordaVanList) {
                // Only short-term offers feed the list's scroll handling; other offer states leave
                // the scroll position alone.
                if (peldeDexOffersState is RentalOffersState.Available.ShortTerm) {
                    handleScrollToPosition(peldeDexOffersState.rentalOffers)
                }
                updateVehicle(newState.vehicle)
                updateDestinationButton(newState.selectedDestination, newState.isDestinationVisible)
            }
        }

        this.state = newState
    }

    /**
     * Runs three steps in order: the analytics edge detection, the proceed button's loading state,
     * then the status dialog.
     */
    private fun updatePreauthProgress(newState: TordaVanState) {
        if (newState.preauthEnabled && !didReportPreauthRequested) {
            analytics.trackEvent("preauth_requested")
            didReportPreauthRequested = true
        }
        if (!newState.preauthEnabled) {
            didReportPreauthRequested = false
        }

        // Preauth counts as running while it is enabled or while its status is still awaited; both
        // lock the proceed button into its loading look.
        val preauthInProgress = newState.preauthEnabled || newState.waitingForPreauthorizationStatus
        with(viewBinding.proceedButton) {
            isClickable = !preauthInProgress
            if (preauthInProgress) {
                setLoading()
            } else {
                setIdle()
            }
        }

        // The status dialog exists only in dialog mode and while preauth runs or success is being
        // confirmed; any other state dismisses it and clears the field.
        if (newState.preauthLoadingShouldBeDisplayedAsDialog && (preauthInProgress || newState.isConfirmingSuccess)) {
            // Records whether the dialog was already visible, so the progress-to-success change is
            // animated only on an existing dialog.
            val wasShowing = preauthStatusDialog?.isShowing ?: false
            if (!wasShowing) {
                // With no requested amount there is no dialog; the method returns after the button
                // state has already been updated above.
                val preauthStatusDialogBuilder = getBasePreauthStatusDialogBuilder(
                    newState,
                    isConsentDialog = false,
                    useRequestedPreauthAmount = true,
                ) {
                    // The flag is read when the button is clicked, not when the dialog is built,
                    // so it follows later calls to updatePreauthStatusDialog.
                    if (preauthStatusDialogButtonProceeds) {
                        presenter.onProceedClicked()
                    } else {
                        presenter.onPreauthorizationCanceled()
                    }
                } ?: return
                // A View can have only one parent, and this shared layout may still be attached to
                // an earlier dialog.
                val preauthStatusInnerView = preauthStatusView.root
                (preauthStatusInnerView.parent as? ViewGroup)?.removeView(preauthStatusInnerView)

                preauthStatusDialog = preauthStatusDialogBuilder
                    .setView(preauthStatusView.root)
                    .show()
            }
            // At this point the field is non-null: either the dialog was already showing or it was
            // just assigned above.
            val dialog = preauthStatusDialog!!

            // Success wins over in-progress when both are true, so the dialog shows the success
            // view.
            if (newState.isConfirmingSuccess) {
                updatePreauthStatusDialog(false, dialog, wasShowing)
            } else if (preauthInProgress) {
                updatePreauthStatusDialog(true, dialog, wasShowing)
            }
        } else {
            preauthStatusDialog?.dismiss()
            preauthStatusDialog = null
        }
    }

    /**
     * When isConsuming is true, the dialog shows the progress view with a Cancel button that
     * cancels. When false, it shows the success view with an OK button that proceeds. Example: a
     * dialog first shown in progress and then updated with isConfirmingSuccess fades over 500 ms
     * to success/OK.
     */
    private fun updatePreauthStatusDialog(isConsuming: Boolean, dialog: Dialog, hasDialogBeenShown: Boolean) {
        preauthStatusDialogButtonProceeds = !isConsuming
        if (hasDialogBeenShown) {
            // Animate between progress and success state
            TransitionManager.beginDelayedTransition(preauthStatusView.root, androidx.transition.d().apply {
                setDuration(PREAUTH_STATUS_TRANSITION_DURATION_MS)
            })
        }
        // Progress and success are mutually exclusive; exactly one of them is visible after each
        // call.
        preauthStatusView.progress.isVisible = isConsuming
        preauthStatusView.success.isVisible = !isConsuming
        DialogBuilderFactory.Buttons.of(dialog, Style.ShareNow).negativeButton().apply {
            setText(if (isConsuming) R.string.app_general_cancel else R.string.app_general_ok)
        }
    }

    /**
     * While consent is awaited, at most one consent dialog is shown. Once the state stops waiting,
     * the dialog is dismissed and forgotten.
     */
    private fun handlePreauthConsent(newState: TordaVanState) {
        if (newState.waitingForPreauthConsent) {
            if (preauthConsentDialog?.isShowing == true) {
                return
            }
            val preauthConsentDialogBuilder = getBasePreauthStatusDialogBuilder(
                newState,
                true,
                useRequestedPreauthAmount = false,
                buttonListener = presenter::onPreauthorizationCanceled,
            )
            // error() throws an IllegalStateException here, because the flow cannot continue
            // without an amount to show.
            preauthConsentDialog = (preauthConsentDialogBuilder
                ?: error("Consent dialog is required to proceed, but null was returned - preauth amount is missing but we still try to preauth, why?"))
                .setImage(R.drawable.car_share_dialog_background, preauthDialogsImageSize, preauthDialogsImageSize)
                .setPositiveButton(R.string.preauth_general_info_button_request) { _, _ ->
                    analytics.trackEvent("client_consent")
                    // Only this positive button grants consent; the negative button and cancelling
                    // both report a cancellation through the base builder.
                    presenter.onPreauthorizationConsentGiven()
                }
                .show()
        } else {
            preauthConsentDialog?.dismiss()
            preauthConsentDialog = null
        }
    }

    /**
     * Skipped on the initial or restored state, so restoring never relaunches the web view. A URL
     * exists only when the creation result is SuccessAuthenticationRequired.
     */
    private fun handlePreauthWebView(newState: TordaVanState, isInitialState: Boolean) {
        if (isInitialState) return
        val preauthenticationUrl =
            (newState.preauthorizationCreationResult as? PreauthorizationCreationResult.Created.SuccessAuthenticationRequired)
                ?.webViewUrl
        if (preauthenticationUrl != null && !preauthWebViewOpen) {
            preauthWebViewOpen = true
            talmeRioNavigator?.invoke(
                TalmeRioNavigation.PreauthorizationWebView(
                    PreauthorizationWebViewActivity.createIntent(context, preauthenticationUrl)
                )
            )
        }

        // Both flags are cleared only after the web view was closed and the state no longer
        // carries a URL, which re-arms the launch for a later URL.
        if (didCloseWebViewActivity && preauthenticationUrl == null) {
            didCloseWebViewActivity = false
            preauthWebViewOpen = false
        }
    }

    /**
     * A creation failure takes priority over a status failure. Each uses its localized reason, or
     * the generic text when the reason is null. When neither failure is present, any open failure
     * dialog is closed.
     */
    private fun handlePreauthFailure(newState: TordaVanState) {
        val preauthCreationResult = newState.preauthorizationCreationResult
        if (preauthCreationResult is PreauthorizationCreationResult.Failure) {
            showPreauthFailureDialog(
                preauthCreationResult.reasonLocalized
                    ?: context.getString(R.string.sca_preauth_failed_generic),
            )
        } else if (newState.preauthStatus is PreauthorizationStatus.Failure) {
            showPreauthFailureDialog(
                (newState.preauthStatus as PreauthorizationStatus.Failure).reasonLocalized
                    ?: context.getString(R.string.sca_preauth_failed_generic),
            )
        } else {
            hidePreauthFailureDialog()
        }
    }

    /**
     * Returns early while a dialog is already showing, so a second failure with a different reason
     * does not change the displayed text.
     */
    private fun showPreauthFailureDialog(text: String) {
        if (preauthFailureDialog?.isShowing == true) {
            return
        }
        val preauthFailureDialogBuilder = DialogBuilderFactory.create(context, Style.ShareNow)

        preauthFailureDialog = preauthFailureDialogBuilder
            .setCancelable(true)
            .setImage(R.drawable.payment_dialog_background, preauthDialogsImageSize, preauthDialogsImageSize)
            .setTitle(R.string.preauth_failure_title)
            .setMessage(text)
            .setPositiveButton(R.string.app_general_ok) { _, _ ->
                presenter.onPreauthorizationCanceled()
            }
            .setOnCancelListener {
                // Cancelling the dialog is handled like pressing OK: both report the
                // preauthorization as canceled.
                presenter.onPreauthorizationCanceled()
            }
            .show()
    }

    /**
     * Also runs on every update without a failure, so it must tolerate a null field.
     */
    private fun hidePreauthFailureDialog() {
        preauthFailureDialog?.dismiss()
        preauthFailureDialog = null
    }

    /**
     * Shown once the state asks for it; the showingFatalErrorDialog guard prevents repeats on
     * later updates.
     */
    private fun handleBleFatalError(newState: TordaVanState) {
        if (newState.shouldShowProximityFatalErrorDialog.not() || showingFatalErrorDialog) {
            return
        }

        showingFatalErrorDialog = true
        DialogBuilderFactory.create(requireActivity(), Style.ShareNowBottomDialog)
            .setCancelable(false)
            .setTitle(R.string.ble_authentication_proximity_error_dialog_title)
            .setMessageResource(R.string.ble_authentication_proximity_error_dialog_text)
            .setIcon(R.drawable.ble_fatal_error_icon)
            .setPositiveButton(R.string.ble_authentication_proximity_error_dialog_button) { _, _ ->
                presenter.onBleFatalErrorConfirmed()
                // The presenter is told first, then the hosting activity is closed; the dialog
                // cannot be cancelled, so this button is the only way out.
                requireActivity().finish()
            }.show()
    }

    /**
     * The presenter is attached only between onStart and onStop, and it delivers state through the
     * StateView override below.
     */
    override fun onStart() {
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
    }

    /**
     * Every presenter-pushed state is a change, so the offer deduplication is active.
     */
    override fun updateState(state: TordaVanState) = updateState(state, isInitialState = false)

    /**
     * Called by the host when the web-view activity returns. Keeping preauthWebViewOpen true
     * prevents a URL still present in the next state from reopening the web view;
     * handlePreauthWebView clears both flags once the URL is gone.
     */
    fun onPreauthWebViewClosed() {
        presenter.onPreauthWebViewClosed()
        didCloseWebViewActivity = true
        preauthWebViewOpen = true
    }

    /**
     * Closes the hosting activity as soon as any state has shouldFinish set.
     */
    private fun handleFinish(shouldFinish: Boolean) {
        if (!shouldFinish) return
        requireActivity().finish()
    }

    /**
     * Dispatches on the offer state. handleOfferChanges controls whether an unchanged state may be
     * skipped.
     */
    private fun handleOffersState(state: RentalOffersState, handleOfferChanges: Boolean) {
        when (state) {
            is RentalOffersState.Available.ShortTerm -> {
                handleShortTermOffersAvailable(state.rentalOffers, handleOfferChanges)
            }
            is RentalOffersState.Available.Prebooked -> {
                handlePrebookedOffersAvailable(state.prebookedOffer, handleOfferChanges)
            }
            RentalOffersState.Failed -> {
                handleOffersError(handleOfferChanges)
            }
            RentalOffersState.Loading -> {
                handleOffersLoading(handleOfferChanges)
            }
            RentalOffersState.Hide -> {
                handleOffersHidden(handleOfferChanges)
            }
        }
    }

    /**
     * Returns early when the same offers (by equality) are already shown. Otherwise it cancels a
     * pending loading update so it cannot overwrite the offers, hides the warning, and fills the
     * list and price view.
     */
    private fun handleShortTermOffersAvailable(offers: RentalOffers, handleOfferChanges: Boolean) {
        val pastRentalOffersState = state.rentalOffersState

        if (handleOfferChanges && pastRentalOffersState is RentalOffersState.Available.ShortTerm
            && pastRentalOffersState.rentalOffers == offers
        ) return

        throttledPackagesLoadingUpdateRunnable?.let {
            removeCallbacks(it)
            throttledPackagesLoadingUpdateRunnable = null
        }
        setWarningVisible(visible = false)

        with(viewBinding) {
            with(tordaVanList) {
                handleShortTermOffersAvailable(offers)
            }
            offerPriceView.setOffer(offers.selectedOffer, offers.vehicle)
        }
    }

    /**
     * Handles prebooked offers the same way as short-term offers, except that the price view is
     * hidden because the prebooked offer carries no selected flex price.
     */
    private fun handlePrebookedOffersAvailable(prebookedOffer: PrebookedOffer, handleOfferChanges: Boolean) {
        val pastRentalOffersState = state.rentalOffersState

        if (handleOfferChanges && pastRentalOffersState is RentalOffersState.Available.Prebooked &&
            pastRentalOffersState.prebookedOffer == prebookedOffer
        ) return

        throttledPackagesLoadingUpdateRunnable?.let {
            removeCallbacks(it)
            throttledPackagesLoadingUpdateRunnable = null
        }
        setWarningVisible(visible = false)

        with(viewBinding) {
            with(tordaVanList) {
                handlePrebookedOffersAvailable(prebookedOffer)
            }
            offerPriceView.setHidden()
        }
    }

    /**
     * Repeated hidden states are ignored. Otherwise the pending loading update is cancelled and
     * both the list and the price view are hidden.
     */
    private fun handleOffersHidden(handleOfferChanges: Boolean) {
        if (handleOfferChanges && state.rentalOffersState is RentalOffersState.Hide) return

        throttledPackagesLoadingUpdateRunnable?.let {
            removeCallbacks(it)
            throttledPackagesLoadingUpdateRunnable = null
        }
        setWarningVisible(visible = false)

        with(viewBinding) {
            with(tordaVanList) {
                handleOffersHidden()
            }
            offerPriceView.setHidden()
        }
    }

    /**
     * The load-failure event is tracked only when entering the failed state (or on a restore), not
     * on repeated failed states. It shows the connection warning and clears the offers.
     */
    private fun handleOffersError(handleOfferChanges: Boolean) {
        if (handleOfferChanges && state.rentalOffersState is RentalOffersState.Failed) return

        analytics.trackEvent("TRIP_CONFIG_OFFER_LOAD_FAILED")
        throttledPackagesLoadingUpdateRunnable?.let {
            removeCallbacks(it)
            throttledPackagesLoadingUpdateRunnable = null
        }
        setWarningVisible(visible = true)

        with(viewBinding) {
            warningText.setText(R.string.trip_config_connection_error)
            with(tordaVanList) {
                handleOffersError()
            }
            offerPriceView.setHidden()
        }
    }

    private fun handleOffersLoading(handleOfferChanges: Boolean) {
        if (handleOfferChanges && state.rentalOffersState is RentalOffersState.Loading) return

        // Loading visuals are delayed by THROTTLE_LOADING_ANIMATION_MS (10 ms). If offers, an
        // error or hidden arrive before that, the other handlers remove this runnable, which
        // avoids a brief loading flash. The error handler removes it as well.
        throttledPackagesLoadingUpdateRunnable = Runnable {
            // if we got to this point this means RentalOffersState is Loading
            setWarningVisible(visible = false)
            with(viewBinding) {
                with(tordaVanList) {
                    handleOffersLoading()
                }
                offerPriceView.setLoading()
            }

            // Clearing the field after running makes a later removeCallbacks by another handler a
            // no-op.
            throttledPackagesLoadingUpdateRunnable = null
        }
        // postDelayed on the View runs the runnable on the UI thread; the reference is kept in the
        // field so other handlers can remove it.
        postDelayed(throttledPackagesLoadingUpdateRunnable, THROTTLE_LOADING_ANIMATION_MS)
    }

    /**
     * Does nothing when the current visibility already matches. Otherwise it fades alpha over the
     * platform's short animation time, making the view VISIBLE before a fade-in and GONE only
     * after a fade-out finishes.
     */
    private fun setWarningVisible(visible: Boolean) {
        with(viewBinding) {
            val isWarningVisible = warningText.visibility == View.VISIBLE
            when {
                // if the visibility is the same, we don't need to animate
                !isWarningVisible && !visible -> return
                isWarningVisible && visible -> return
                else -> {
                    warningText.animate()
                        .setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                        .alpha(if (visible) 1f else 0f)
                        .withStartAction { if (visible) warningText.visibility = View.VISIBLE }
                        .withEndAction { if (!visible) warningText.visibility = View.GONE }
                        .start()
                }
            }
        }
    }

    /**
     * Runs only when the state asks to proceed. It maps the current offer state to a RentalOffer,
     * reports a missing offer, then starts the rental. A missing preauthorization flow result
     * throws an IllegalStateException.
     */
    private fun handleProceed(newState: TordaVanState) {
        if (!newState.shouldProceed) return

        val rentalOffersState = newState.rentalOffersState

        // Only the two available variants give an offer; Hide, Loading and Failed proceed with a
        // null offer.
        val offer = when (rentalOffersState) {
            is RentalOffersState.Available.ShortTerm -> getShortTermOffer(rentalOffersState)
            is RentalOffersState.Available.Prebooked -> getPrebookedOffer(rentalOffersState)
            else -> null
        }

        trackFirebaseNoPackagePrice(rentalOffersState, offer)

        this.startGarraRio(
            vehicle,
            newState.selectedAccount,
            offer,
            newState.costCenter,
            newState.preauthorizationFlowResult
                ?: error("Preauthorization flow should be finished by now!"),
            newState.selectedDestination
        )
    }

    /**
     * Does nothing when an offer exists. Otherwise it reports which offer state the rental started
     * in. The Available branch would throw, but handleProceed gives every available variant a
     * non-null offer.
     */
    private fun trackFirebaseNoPackagePrice(rentalOffersState: RentalOffersState, offer: RentalOffer?) {
        if (offer != null) return

        val stateString = when (rentalOffersState) {
            RentalOffersState.Hide -> "hidden"
            RentalOffersState.Loading -> "loading"
            RentalOffersState.Failed -> "warning"
            is RentalOffersState.Available -> error("Should not be reached.")
        }
        analytics.trackEventWithParameters("start_rental_with_no_price_id", listOf("state" to stateString))

        // Of the three offer-less states, only Loading is also sent to the crash reporter.
        if (rentalOffersState is RentalOffersState.Loading) {
            CrashReporter.report(Throwable("Started rental in a loading state without packages."))
        }
    }

    /**
     * Offer tracking runs only when an initial offer was captured in initialize. The selected
     * FlexPriceOffer is copied into a RentalOffer, with its Int? minutes widened to Long?.
     */
    private fun getShortTermOffer(rentalOffersState: RentalOffersState.Available.ShortTerm): RentalOffer {
        val currentOffer = rentalOffersState.rentalOffers.selectedOffer
        initialOffer?.let { initOffer ->
            trackOfferConfirmation(currentOffer, initOffer)
            trackAppsFlyerOnGarraRio(currentOffer)
        }
        return RentalOffer(
            id = currentOffer.id,
            durationMinutes = currentOffer.durationMinutes?.toLong(),
            isMinutePrice = currentOffer.isMinutePrice,
            selectedExtrasIds = currentOffer.selectedExtrasIds,
            name = currentOffer.name,
            description = currentOffer.description,
            isFallback = currentOffer.isFallback,
            isFlexPriceOffer = true
        )
    }

    /**
     * Builds the RentalOffer from the prebooked subtype. The slim variant has a fixed name, an
     * empty description and no duration. The full variant is named "<package label>: <days
     * title>", and its duration spans check-in to check-out. For example, 10:00 to 10:00 on the
     * next day gives 1440 minutes. The offer JWT becomes the id.
     */
    private fun getPrebookedOffer(rentalOffersState: RentalOffersState.Available.Prebooked): RentalOffer {
        val currentOffer = rentalOffersState.prebookedOffer

        val name = when (currentOffer) {
            is PrebookedOffer.SlimCowOffer -> context.getString(R.string.prebooked_rate)
            is PrebookedOffer.FullPrebookedOffer -> {
                val packageString = context.getString(R.string.prebook_details_package_item_label)
                val dayString = context.getString(
                    R.string.full_cow_trip_days_duration_title,
                    currentOffer.durationInDays.toString()
                )
                "$packageString: $dayString"
            }
        }
        val description = when (currentOffer) {
            is PrebookedOffer.SlimCowOffer -> ""
            is PrebookedOffer.FullPrebookedOffer -> context.getString(R.string.prebooked_rate)
        }
        val durationMin = when (currentOffer) {
            is PrebookedOffer.SlimCowOffer -> null
            is PrebookedOffer.FullPrebookedOffer ->
                Duration.between(currentOffer.checkInDateTime, currentOffer.checkOutDateTime).toMinutes().toInt()
        }

        return RentalOffer(
            id = currentOffer.offerJwt,
            durationMinutes = durationMin?.toLong(),
            isMinutePrice = false,
            selectedExtrasIds = emptySet(),
            name = name,
            description = description,
            isFallback = false,
            isFlexPriceOffer = true
        )
    }

    /**
     * Shows the dialog only when one is requested and none is showing. The input is prefilled with
     * the current cost center and gets the character filter. When a note is required, the confirm
     * button is validated on show and on every text change.
     */
    @SuppressLint("InflateParams")
    private fun handleShowCostCenterDialog(newState: TordaVanState) {
        val isCostCenterDialogShowing = costCenterDialog?.isShowing ?: false
        if (!isCostCenterDialogShowing && newState.shouldShowCostCenterDialog) {
            val costCenterBinding = DialogCostCenterBinding.inflate(context.layoutInflater)
            val costCenterEditText: TextInputView = costCenterBinding.costCenterInput.apply {
                setText(newState.costCenter)
                if (newState.isRentalNoteRequired.not()) {
                    setHint(context.getString(R.string.cost_center_optional_hint))
                }
                input.filters = createCostCenterFilters()
            }

            val positiveTextRes = R.string.app_general_confirm

            val dialog = DialogBuilderFactory.create(requireActivity(), Style.ShareNowBottomDialog)
                .setTitle(R.string.cost_center_dialog_title)
                .setMessageResource(R.string.cost_center_dialog_message)
                .setCancelable(true)
                .setOnCancelListener {
                    presenter.onCostCenterDialogCanceled()
                }
                .setPositiveButton(positiveTextRes) { _, _ ->
                    val text = costCenterEditText.text.toString()
                    // Whitespace-only input counts as empty; for example "  " is reported as null
                    // rather than as a cost center.
                    if (text.trim() == "") {
                        presenter.onCostCenterEntered(null)
                    } else {
                        presenter.onCostCenterEntered(text)
                    }
                }
                .setNegativeButton(
                    if (newState.isRentalNoteRequired) {
                        // A required note makes the negative button a cancel. An optional one
                        // turns it into "next", which continues with no cost center.
                        R.string.app_general_cancel
                    } else {
                        R.string.next
                    }
                ) { _, _ ->
                    if (newState.isRentalNoteRequired) {
                        presenter.onCostCenterDialogCanceled()
                    } else {
                        presenter.onCostCenterEntered(null)
                    }
                }
                .setCustomView(costCenterBinding.root)
                .setOnShowListener { _ ->
                    costCenterDialog?.let {
                        if (newState.isRentalNoteRequired) {
                            validateCostCenterInput(it, costCenterEditText, newState.costCenter)
                        }
                    }
                }.show()
            // Assigned after show() returns; the on-show validation reads this field, so it only
            // runs once the field is set.
            costCenterDialog = dialog

            // The live listener validates against the dialog local variable, so it does not depend
            // on the field.
            if (newState.isRentalNoteRequired) {
                costCenterEditText.setOnTextChanged {
                    validateCostCenterInput(dialog, costCenterEditText, it)
                }
            }
        }
    }

    /**
     * Builds the dialog only while requested and not already present. The dismiss listener
     * detaches the shared troubleshooting view and clears the field, so a later state can build a
     * fresh dialog. On every update the Ignore button follows proximityState.canProceed.
     */
    private fun handleProximityDialog(newState: TordaVanState) {
        val shouldShowDialog = newState.shouldShowProximityDialog
        if (shouldShowDialog && proximityDialog == null) {
            proximityDialog = DialogBuilderFactory.create(requireActivity(), Style.ShareNowBottomDialog)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSubtitle(R.string.trip_config_proximity_not_met_woiha_error_message)
                .setTitle(R.string.trip_config_proximity_not_met_title)
                .setIcon(R.drawable.free_floating_result)
                .setMessageResource(R.string.ble_authentication_bottom_dialog_text)
                .let {
                    // Only HW42 hardware gets the BLE troubleshooting view, added with zero
                    // padding.
                    if (newState.vehicle.hardwareVersion == HardwareVersion.HW42) {
                        it.setExtraView(bleTroubleshootingView, ExtraViewPadding.Custom(0))
                    } else {
                        it
                    }
                }
                .setPositiveButton(R.string.ignore) { _, _ ->
                    presenter.onProximityIgnored()
                }
                .setNegativeButton(R.string.ble_authentication_bottom_dialog_cancel) { _, _ ->
                    presenter.onProximityDialogCanceled()
                }
                .setOnDismissListener {
                    (bleTroubleshootingView.parent as? ViewGroup)?.removeView(bleTroubleshootingView)
                    proximityDialog = null
                }
                .show()
        }

        // Runs on every update while a proximity dialog exists, including the one just created, so
        // the button tracks proximity changes live.
        proximityDialog?.apply {
            DialogBuilderFactory.Buttons.of(this, Style.ShareNowBottomDialog)
                .positiveButton()
                .isEnabled = newState.proximityState.canProceed
        }
    }

    /**
     * The fuel level goes into the title as text, so a fuelLevel of 23 fills the placeholder with
     * "23". Cancelling is reported like the cancel button, but without the analytics event.
     */
    private fun handleShowEvChargeNotificationDialog(shouldShowEvDialog: Boolean, fuelLevel: Int) {
        if (!shouldShowEvDialog) return
        DialogBuilderFactory.create(context, Style.Material)
            .setTitle(resources.getString(R.string.ev_charge_notification_title, fuelLevel.toString()))
            .setMessageResource(R.string.ev_charge_notification_description)
            .setPositiveButton(R.string.ev_charge_notification_button_text) { _, _ ->
                analytics.trackEvent("ev_charge_notification_continue_tap")
                presenter.onEvChargeNotificationConfirmed()
            }
            .setNegativeButton(R.string.app_general_cancel) { _, _ ->
                analytics.trackEvent("ev_charge_notification_cancel_tap")
                presenter.onEvChargeNotificationCanceled()
            }
            .setOnCancelListener {
                presenter.onEvChargeNotificationCanceled()
            }
            .show()
    }

    /**
     * Passes an address chosen in the search screen, which the host delivers after the Search
     * navigation, on to the presenter.
     */
    fun onSearchAddressReceived(searchResult: SearchResult) {
        presenter.onSearchAddressReceived(searchResult)
    }

    /**
     * Reports the final offer choice when leaving. This happens only for short-term offers with a
     * captured initial offer, and requires initialize to have run.
     */
    fun onExit() {
        val rentalOffersState = state.rentalOffersState
        val initialOffer = initialOffer
        if (rentalOffersState is RentalOffersState.Available.ShortTerm && initialOffer != null) {
            trackOfferConfirmation(rentalOffersState.rentalOffers.selectedOffer, initialOffer)
        }
    }

    /**
     * Tracks the selection against the offers the list passed in, then asks the presenter to
     * select the package.
     */
    override fun onPackageSelected(id: String, rentalOffers: RentalOffers) {
        trackOfferSelection(id, rentalOffers)
        presenter.selectPackage(id)
    }

    /**
     * Works as a toggle: with a destination set, the button clears it; otherwise it opens the
     * search screen.
     */
    override fun onDestinationButtonClicked() {
        if (state.selectedDestination != null) {
            presenter.onClearDestination()
        } else {
            talmeRioNavigator?.invoke(TalmeRioNavigation.Search(SearchActivity.createIntent(context)))
        }
    }

    private fun setupReservationSnackBar() {
        viewBinding.reservationSnackBar.setSnackBarVehicle(vehicle)
    }

    /**
     * Notifies the presenter first, then bundles vehicle, account, offer, cost center and
     * destination into the rental configuration and navigates with the preauthorization result.
     * Without a navigator, nothing opens.
     */
    private fun startGarraRio(
        vehicle: Vehicle,
        account: Account?,
        selectedOffer: RentalOffer?,
        costCenter: String?,
        preauthorizationFlowResult: PreauthorizationFlowResult,
        selectedDestination: SearchResult?
    ) {
        presenter.onGarraRio()
        val garraRioConfig = TordaVan(vehicle, account, selectedOffer, costCenter, selectedDestination)
        val garraRioIntent = GarraRioActivity.createIntent(context, garraRioConfig, preauthorizationFlowResult)
        talmeRioNavigator?.invoke(TalmeRioNavigation.GarraRio(garraRioIntent))
    }

    /**
     * Looks the id up among offers.selectedOffers. An unknown id skips all tracking, while the
     * caller still selects the package.
     */
    private fun trackOfferSelection(newOfferId: String, offers: RentalOffers) {
        val originalOffer = offers.selectedOffers.find { it.id == newOfferId } ?: return
        OffersSelectionActivity.trackOfferSelected(
            appsFlyerTracker,
            originalOffer,
            OffersSelectionActivity.Companion.OpenedBy.TRIP_CONFIGURATION.trackingKey
        )
        analytics.trackEventWithParameter(
            "action_switched_selected_offer_on_trip_configuration",
            offerSelectedPair(originalOffer, state.vehicle)
        )
    }

    /**
     * Sends the current and initial offer descriptions together, so the change made on this screen
     * can be compared.
     */
    private fun trackOfferConfirmation(selectedOffer: FlexPriceOffer, initialOffer: FlexPriceOffer) {
        analytics.trackEventWithParameters(
            "action_confirmed_selected_offer_on_trip_configuration", listOf(
                offerSelectedPair(selectedOffer, state.vehicle),
                "offer_previous_selection" to buildOfferDescription(initialOffer, state.vehicle)
            )
        )
    }

    /**
     * The build series id is upper-cased with the default locale before being sent as the content
     * field.
     */
    private fun trackAppsFlyerOnGarraRio(currentOffer: FlexPriceOffer) {
        appsFlyerTracker.trackEvent(
            EVENT_BOOK_PACKAGE_ON_RENTAL,
            mapOf(
                "af_content_type" to currentOffer.name,
                "af_price" to currentOffer.price.value,
                "af_content" to state.vehicle.buildSeries.buildSeriesId.uppercase(Locale.getDefault()),
                "af_currency" to currentOffer.price.currency
            )
        )
    }

    companion object {
        /** Event to report when proceeding to book a package. */
        private const val EVENT_BOOK_PACKAGE_ON_RENTAL = "book_package"
        /**
         * Delay before the loading visuals appear, giving a quick result time to cancel them.
         */
        private const val THROTTLE_LOADING_ANIMATION_MS = 10L
        /**
         * Length of the fade between progress and success in the preauth status dialog.
         */
        private const val PREAUTH_STATUS_TRANSITION_DURATION_MS = 500L

        private fun offerSelectedPair(offer: FlexPriceOffer, vehicle: Vehicle): Pair<String, String> =
            "offer_selected" to buildOfferDescription(offer, vehicle)

        /**
         * Joins the offer and vehicle into one dash-separated key, for example
         * "isperminute:true-currency:<currency>-price:<value>-model:<buildSeriesId>-loc:<locationId>".
         */
        private fun buildOfferDescription(offer: FlexPriceOffer, vehicle: Vehicle): String =
            "isperminute:${offer.isMinutePrice}-currency:${offer.price.currency}-price:${offer.price.value}-model:${vehicle.buildSeries.buildSeriesId}-loc:${vehicle.location.id}"

        /**
         * A single filter that ignores the destination arguments and judges only the inserted
         * range; by the InputFilter contract, returning null keeps the source unchanged.
         */
        private fun createCostCenterFilters(): Array<InputFilter> =
            arrayOf(InputFilter { source, start, end, _, _, _ -> filterCostCenterInput(source, start, end) })

        private fun filterCostCenterInput(source: CharSequence, start: Int, end: Int): CharSequence? =
            InputCharacterFilter.filter(start, end, source)

        /**
         * Null, empty and whitespace-only input are invalid. Invalid input disables the confirm
         * button and shows the mandatory-field error, and valid input enables the button and hides
         * the error.
         */
        private fun validateCostCenterInput(dialog: Dialog, costCenterEditText: TextInputView, input: CharSequence?) {
            val isValid = !input.isNullOrBlank()

            DialogBuilderFactory.Buttons.of(dialog, Style.ShareNowBottomDialog).positiveButton().isEnabled = isValid
            if (isValid) {
                costCenterEditText.hideError()
            } else {
                costCenterEditText.showError(
                    R.string.app_rental_mandatory_field_incomplete,
                    R.color.error,
                    R.color.error_light
                )
            }
        }
    }
}
