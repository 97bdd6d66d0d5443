/*
 * Renders a single map panel that shows one message at a time, either a generic notification card
 * or a reservation and prebooking card, chosen from the state the presenter pushes in. The panel
 * attaches itself to the presenter on lifecycle start and detaches on stop, and each incoming
 * state goes through updateState, which hands it to one show method. Generic cards share
 * showNotification, which fills the title, description, icon, link and cancel button.
 * Reservation-style cards fill reservationMessageView and hide the generic card instead. Taps
 * start activities, record analytics actions or call back into the presenter and interactors.
 */
package com.prironia.map.panel.ui.account

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.messagehub.MessageHubPresenter
import sysalio.velbetia.sdk.panelcallback.PanelBottomSheetCallback
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.appupdate.AppUpdateInteractor
import sysalio.velbetia.sdk.formatting.DateFormatter
import sysalio.velbetia.sdk.formatting.DurationFormatter
import sysalio.velbetia.sdk.formatting.DurationSpan
import sysalio.velbetia.sdk.formatting.LocaleProvider
import sysalio.velbetia.sdk.databinding.MessageHubBinding
import sysalio.velbetia.sdk.viewextensions.installerContext
import sysalio.velbetia.sdk.messagehubstate.MessageHubModel.MessageHubState
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.contextextensions.layoutInflater
import sysalio.velbetia.sdk.reservation.OvernightWrapper
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.vehicleopening.OpenVehicleInteractor
import sysalio.velbetia.sdk.panelstate.PanelsStateRepository
import com.prironia.R
import com.prironia.account.display.ui.AccountActivity
import com.prironia.account.lorleVio.ui.LorleVioWebViewActivity
import com.prironia.account.pin.unlock.ui.UnlockAccountActivity
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.loyalty.ui.LoyaltyWebviewActivity
import com.prironia.map.focus.VehicleSelected
import com.prironia.map.panel.PanelType
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.model.Vehicle
import com.prironia.trips.ui.TripsActivity
import org.threeten.bp.ZonedDateTime
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Panel view that is also a lifecycle listener and a receiver of MessageHubState, so the presenter
 * can drive its content directly.
 */
class MessageHubPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollingPanelLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<MessageHubState> {

    /**
     * Assigned once in init by inflating the layout into this view. Every show method writes into
     * its child views.
     */
    private val viewBinding: MessageHubBinding

    @Inject
    lateinit var presenter: MessageHubPresenter
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject
    lateinit var panelsStateRepository: PanelsStateRepository
    @Inject
    lateinit var localeProvider: LocaleProvider
    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor
    @Inject
    lateinit var openVehicleInteractor: OpenVehicleInteractor
    @Inject
    lateinit var appUpdateInteractor: AppUpdateInteractor

    /**
     * Initialisation order matters: the binding is inflated first, then dependencies are injected,
     * and only then are the presenter-facing hooks and the panel repository used.
     */
    init {
        viewBinding = MessageHubBinding.inflate(context.layoutInflater, this, true)

        if (!isInEditMode) {
            // Injection is skipped in the layout editor. Outside it, the lateinit fields must be
            // filled here before any lifecycle callback or state update touches them.
            Injector.component(this).inject(this)
            lifecycleDispatcher.register(this)
        }

        // The bottom sheet callback reports this panel's movements to the repository under the
        // NOTIFICATION type. Height and peek height are passed as function references, so the
        // repository reads the current values each time it asks, not the values at construction.
        PanelBottomSheetCallback(panelsStateRepository, PanelType.NOTIFICATION)
            .also(this::setBottomSheetCallback)
            .also { panelsStateRepository.registerPanel(PanelType.NOTIFICATION, this::getHeight, this::getPeekHeight) }
    }

    private fun dismissLoyalty() {
        presenter.dismissLoyalty()
    }

    /**
     * Records the incomplete-profile tap before opening the account screen.
     */
    private fun navigateToAccount() {
        analytics.trackAction("action_button_map_incomplete_profile")
        startAccountActivity()
    }

    private fun navigateToLoyaltyWebView() {
        context.startActivity(LoyaltyWebviewActivity.createIntent(context))
    }

    /**
     * Used by the LorleVio card: logs the outstanding-balance tap, then opens the trips screen.
     */
    private fun navigationToAlnoLia() {
        analytics.trackAction("action_outstanding_balances_tapped")
        context.startActivity(TripsActivity.newIntent(context))
    }

    private fun setRadar() {
        presenter.enableRadar()
    }

    /**
     * This panel reports that it cannot expand through the base layout's own expansion check. The
     * show methods still call expand() directly when content appears.
     */
    override fun canExpand(): Boolean = false

    /**
     * Attaching passes this panel to the presenter as its state receiver. Pairing it with detach
     * in onStop ties the presenter to the started lifetime of the screen.
     */
    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Routes each state to exactly one renderer. Object states carry no data. Data-carrying states
     * pass their fields, for example the version code used later to dismiss that specific update.
     */
    override fun updateState(state: MessageHubState) {
        when (state) {
            MessageHubState.Hidden -> hide()
            MessageHubState.Notification.LockedByPin -> showLockedByPinNotification()
            MessageHubState.Notification.LorleVio -> showLorleVioNotification()
            MessageHubState.Notification.FeatureToggledOutstandingBalance -> showFeatureToggledOutstandingBalanceNotification()
            MessageHubState.Notification.Loyalty -> showLoyaltyNotification()
            MessageHubState.Notification.Radar -> showRadarHint()
            is MessageHubState.Notification.AppUpdateAvailable -> showAppUpdateAvailable(state.versionCode)
            is MessageHubState.Notification.OvernightReservation -> showOvernightReservation(state.wrapper)
            is MessageHubState.Notification.AccountNotification -> showAccountNotification()
            is MessageHubState.Notification.Prebooking ->
                showPrebooking(state.vehicle, state.time)
            is MessageHubState.Notification.StationBasedPrebooking ->
                showStationBasedPrebooking(state.details, state.time, state.vehicle)
        }
    }

    /**
     * Logs the hint screen, then shows a card without a cancel button whose tap leads to the
     * account screen.
     */
    private fun showAccountNotification() {
        analytics.trackScreen(AnalyticScreens.PAGE_PROFILE_INCOMPLETE_HINT)
        showNotification(
            title = R.string.feature_account_incomplete_profile_title,
            description = R.string.feature_account_incomplete_profile_message,
            icon = R.drawable.ic_warning_amber,
            cancelVisibility = false,
            onClick = ::navigateToAccount
        )
    }

    /**
     * The version code is captured in the cancel lambda so that dismissing suppresses that
     * particular update. Tapping starts installation through installerContext instead.
     */
    private fun showAppUpdateAvailable(versionCode: Int) {
        analytics.trackAction("inapp_update_available_shown")
        showNotification(
            title = R.string.updateReminder_title,
            cancelVisibility = true,
            onClick = {
                analytics.trackAction("inapp_update_installation_started")
                appUpdateInteractor.startInstallation(installerContext)
            },
            onCancel = {
                analytics.trackAction("inapp_update_available_dismissed")
                appUpdateInteractor.dismissUpdate(versionCode)
            },
            icon = R.drawable.ic_system_update,
            link = R.string.updateReminder_action
        )
    }

    /**
     * The card has no cancel button and opens the LorleVio web view activity directly through an
     * explicit Intent.
     */
    private fun showFeatureToggledOutstandingBalanceNotification() {
        showNotification(
            title = R.string.feature_account_new_outstanding_balance_title,
            description = R.string.feature_account_new_outstanding_balance_description,
            icon = R.drawable.ic_notification_balance_hub,
            cancelVisibility = false,
            link = R.string.feature_account_new_unclosed_vignette_notification_actionText,
            onClick = {
                analytics.trackAction("map_balance_settle_payment_tap")
                context.startActivity(Intent(context, LorleVioWebViewActivity::class.java))
            }
        )
    }

    /**
     * Two screen events are logged each time this card is shown. A tap opens the unlock-account
     * activity.
     */
    private fun showLockedByPinNotification() {
        analytics.trackScreen(AnalyticScreens.UNLOCK_PIN_MESSAGE_SHOWN)
        analytics.trackScreen(AnalyticScreens.PAGE_PROFILE_LOCKED_BY_PIN_HINT)
        showNotification(
            title = R.string.booking_lockedByPin_title,
            description = R.string.booking_lockedByPin_description,
            cancelVisibility = false,
            icon = R.drawable.ic_warning_red,
            link = R.string.applet_unlockAccount_title,
            onClick = { context.startActivity(UnlockAccountActivity.createIntent(context)) }
        )
    }

    /**
     * Dismissible card: the cancel button asks the presenter to dismiss loyalty, and a tap opens
     * the loyalty web view.
     */
    private fun showLoyaltyNotification() = showNotification(
        title = R.string.map_loyalty_notification_textView,
        description = R.string.map_loyalty_notification_button,
        cancelVisibility = true,
        icon = R.drawable.ic_notification_loyalty,
        link = R.string.loyalty_changeToggle,
        onClick = { navigateToLoyaltyWebView() },
        onCancel = { dismissLoyalty() }
    )

    /**
     * Shared renderer for all generic cards. It switches the visible container to messageHub and
     * hides both reservation views, so only one card type is ever on screen. If no link is given,
     * the default action text is used. The cancel handler defaults to a no-op, so a visible cancel
     * button without onCancel does nothing.
     */
    private fun showNotification(
        @StringRes title: Int,
        @StringRes description: Int? = null,
        cancelVisibility: Boolean = true,
        @DrawableRes icon: Int,
        @StringRes link: Int = R.string.notification_action_default,
        onCancel: () -> Unit = {},
        onClick: () -> Unit = {}
    ) {
        viewBinding.apply {
            messageHub.isVisible = true
            reservationMessageView.isGone = true
            overnightReservation.isGone = true
            expand()
            this.title.setText(title)
            // When description is null, the old text is left in place but the view is hidden on
            // the next line, so stale text never shows.
            description?.also { accountNotificationDescription.setText(description) }
            accountNotificationDescription.isVisible = description != null
            cancelButton.apply { isVisible = cancelVisibility }
            this.icon.setImageDrawable(ContextCompat.getDrawable(context, icon))
            this.link.setText(link)
            // This resolves to the panel's own click listener, because the binding has no such
            // method. Tapping anywhere on the panel runs onClick, and each call replaces the
            // previous card's handler.
            setOnClickListener { onClick() }
            // The listener is set even when the button is hidden. It is replaced on every call, so
            // an earlier card's cancel action cannot fire for a later one.
            cancelButton.setOnClickListener { onCancel() }
        }
    }

    private fun showLorleVioNotification() = showNotification(
        title = R.string.notification_lorlevio_title,
        description = R.string.notification_lorlevio_description,
        cancelVisibility = false,
        icon = R.drawable.outstanding_balances,
        link = R.string.notification_lorlevio_tripshistory,
        onClick = ::navigationToAlnoLia
    )

    /**
     * Hides the generic card and reuses reservationMessageView for an overnight reservation
     * warning. A tap selects the booked vehicle on the map.
     */
    private fun showOvernightReservation(wrapper: OvernightWrapper) {
        expand()
        viewBinding.apply {
            messageHub.isGone = true
            reservationMessageView.isVisible = true

            reservationMessageView.apply {
                // The expiration date is formatted with the provider's current locale, then
                // lowercased with the device default locale before being inserted into the
                // message.
                val expirationDate = DateFormatter.formatDate(
                    wrapper.booking.reservation.expirationDate,
                    localeProvider.currentLocale()
                ).toLowerCase(Locale.getDefault())

                setMessage(context.getString(R.string.map_reservation_warning_body_lessThan2h, expirationDate))
                // The tier is normalised to a capitalised word, for example "GOLD" becomes "gold"
                // and then "Gold". A null tier becomes an empty string in both header and details.
                val tier = wrapper.account.tier?.toLowerCase(Locale.getDefault())
                    ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    ?: ""
                setHeader(context.getString(R.string.map_reservation_warning_title, tier))
                setDetails(context.getString(R.string.map_reservation_warning_consequence_upperTier, tier))
                setDetailsVisible(true)
                setClickListener {
                    focusChangeInteractor.select(VehicleSelected(wrapper.booking.vehicle))
                }
            }
        }
    }

    /**
     * Prebooking card for a specific vehicle. It shows the wait time until the prebooked time and
     * the vehicle's name and plate, and a tap selects that vehicle.
     */
    private fun showPrebooking(vehicle: Vehicle, time: ZonedDateTime) {
        expand()
        viewBinding.apply {
            messageHub.isGone = true
            reservationMessageView.isVisible = true

            reservationMessageView.apply {
                // The wait is the difference in epoch seconds between the prebooked time and now.
                // For example, 2 h 5 min ahead gives 7500 s, which is then formatted in days,
                // hours and minutes. It is computed once per state update, so the text does not
                // count down on its own.
                val timeSpan = time.toEpochSecond() - ZonedDateTime.now().toEpochSecond()
                val durationSpan = DurationSpan(timeSpan, TimeUnit.SECONDS,
                        listOf(TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES))
                val formattedWaitTime = DurationFormatter.format(context, durationSpan)
                setHeader(context.getString(R.string.map_prebooking_soonLocation_title))
                setMessage(context.getString(R.string.map_prebooking_soonLocation_message, formattedWaitTime))

                // The bold span is set over the brand and vehicle name before the plate is
                // appended, for example "Brand Model • AB-123".
                val stationName = SpannableStringBuilder(
                        "${vehicle.buildSeries.brandName} ${vehicle.buildSeries.vehicleName}").apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
                }
                stationName.append(" \u2022 ${vehicle.numberPlate}")
                setDetails(stationName)
                setDetailsVisible(true)
                setClickListener {
                    focusChangeInteractor.select(VehicleSelected(vehicle))
                }
            }
        }
    }

    private fun showRadarHint() {
        analytics.trackScreen(AnalyticScreens.RADAR_PROMPT_SHOW)
        showNotification(
            title = R.string.radar_dialog_title,
            description = R.string.radar_dialog_text,
            icon = R.drawable.ic_radar_green,
            link = R.string.radar_activate_button_caption,
            onClick = { setRadar() },
            onCancel = { presenter.dismissRadarHint() }
        )
    }

    /**
     * Same wait-time header and message as showPrebooking, but the details come pre-built from the
     * state. A null value hides the details row.
     */
    private fun showStationBasedPrebooking(details: String?, time: ZonedDateTime, vehicle: Vehicle) {
        expand()
        viewBinding.apply {
            messageHub.isGone = true
            reservationMessageView.isVisible = true

            reservationMessageView.apply {
                val timeSpan = time.toEpochSecond() - ZonedDateTime.now().toEpochSecond()
                val durationSpan = DurationSpan(timeSpan, TimeUnit.SECONDS,
                        listOf(TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES))
                val formattedWaitTime = DurationFormatter.format(context, durationSpan)
                setHeader(context.getString(R.string.map_prebooking_soonLocation_title))
                setMessage(context.getString(R.string.map_prebooking_soonLocation_message, formattedWaitTime))

                setDetails(details)
                setDetailsVisible(details != null)
                // Unlike the vehicle prebooking card, a tap opens the vehicle through the
                // interactor instead of selecting it on the map.
                setClickListener {
                    openVehicleInteractor.open(vehicle)
                }
            }
        }
    }

    /**
     * Single place that builds the account screen intent. It is reached only through
     * navigateToAccount, after the analytics action.
     */
    private fun startAccountActivity() =
        context.startActivity(AccountActivity.createIntent(context))
}
