/*
 * Bottom-sheet panel that turns each AppEvent it receives into one card: reservation states fill a
 * message view with a countdown or expiry text, and the other states fill a generic notification
 * layout through showNotification. Dependencies are injected in init, after which the panel
 * registers its sheet callback and its height lambdas with the panel state controller under
 * PanelType.NOTIFICATION. updateState is the single entry point; each branch resets visibility,
 * text and click handlers on the shared viewBinding, so the last state shown decides what taps do.
 * Taps lead to the presenter, the navigator, the focus interactor or the app update manager, and
 * most states also send analytics events. Lifecycle start and stop are forwarded to the presenter.
 */
package map.panel.ui.account

import analytics.AnalyticScreens
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import android.view.LayoutInflater
import commonutils.view.context
import commonutils.extension.getActivity as activity
import app.config.AnalyticsTracker
import app.config.AppUpdateManager
import app.binding.ReservationCardBinding
import app.info.display.DurationFormatter
import app.info.display.LocaleHelper
import app.info.display.MultiUnitDuration
import app.info.display.TimeZoneUtils
import feature.map.panel.R
import app.focus.FocusChangeInteractor
import framework.StateView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder as InjectorHolder
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder.bind
import map.focus.VehicleSelected
import map.panel.OvernightReservationWrapper as ObriVel
import map_panel_states.data.PanelType
import model.Vehicle
import navigation2.Navigator2
import app.notification.AppEvent
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import panel.state.PanelStateController
import panel.sheet.VelmetroSheetCallback
import vehicle2.OpenVehicleInteractor
import view.ScrollingPanelLayout
import java.util.Locale
import java.util.concurrent.TimeUnit

class MessageHubPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollingPanelLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<AppEvent> {

    /**
     * These lateinit dependencies are assigned only by the injector call in init; reading any of
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var panelsStateRepository: PanelStateController

    lateinit var analytics: AnalyticsTracker

    lateinit var localeProvider: LocaleHelper

    lateinit var focusChangeInteractor: FocusChangeInteractor

    lateinit var screenFlow: Navigator2

    lateinit var appUpdateInteractor: AppUpdateManager

    lateinit var openVehicleInteractor: OpenVehicleInteractor

    lateinit var presenter: AccountPresenter

    /**
     * Inflated and attached to this panel as its content when the property initializer runs, which
     * comes before the init block, so the views already exist when init runs.
     */
    private val viewBinding = ReservationCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        if (!isInEditMode) {
            // Fills the lateinit fields above by injecting this panel; skipped in the layout
            // editor preview.
            InjectorHolder.anvilInjector.invoke(this, MessageHubPanel::class.java, this, InjectableMarker::class.java)
            bind(this, this)
        }
        setBottomSheetCallback(VelmetroSheetCallback(panelsStateRepository, PanelType.NOTIFICATION))
        // Height and peek height are passed as lambdas, so the controller reads the current values
        // each time it asks rather than the unmeasured values at construction.
        panelsStateRepository.registerPanel(
            PanelType.NOTIFICATION,
            { height },
            { peekHeight }
        )
    }

    override fun updateState(state: AppEvent) {
        // Every state starts out hideable; only the three reservation branches switch this off
        // again, so notification cards can still be swiped away.
        setHideable(true)
        when (state) {
            AppEvent.Idle -> { hide() }
            AppEvent.NotificationEvent.Dismissed -> showLockedByPinNotification()
            AppEvent.NotificationEvent.Loading -> showLorleVioNotification()
            AppEvent.NotificationEvent.Empty -> showFeatureToggledOutstandingBalanceNotification()
            is AppEvent.NotificationEvent.LoyaltyProgramNotification -> showLoyaltyNotification(
                isMember = state.isMember
            )
            AppEvent.NotificationEvent.Failed -> showRadarHint()
            is AppEvent.NotificationEvent.AppUpdateAvailable -> showAppUpdateAvailable(state.versionCode)
            is AppEvent.NotificationEvent.ShowOvernightReservation -> showOvernightReservation(
                state.overnightWrapper
            )
            is AppEvent.NotificationEvent.Cancelled -> showAccountNotification()
            is AppEvent.NotificationEvent.ShowPrebookingReservation -> showPrebooking(
                state.vehicle,
                state.expiresAt
            )

            is AppEvent.NotificationEvent.ShowStationPrebookedReservation -> showStationBasedPrebooking(
                state.stationAddress,
                state.expiresAt,
                state.vehicle
            )

            AppEvent.NotificationEvent.Hidden -> showOnBoardingSuccessMessage()
        }
    }

    /**
     * Always returns false, even though the show methods call expand() directly.
     */
    override fun canExpand(): Boolean = false

    /**
     * Shows a card with the overnight reservation details
     */
    private fun showOvernightReservation(overnightWrapper: ObriVel) {
        // A reservation card must stay on screen, so it cannot be hidden and is opened straight
        // away.
        setHideable(false)
        expand()
        viewBinding.cardView.visibility = View.VISIBLE
        // The generic notification layout is hidden and the message view shown; showNotification
        // does the reverse.
        viewBinding.container.visibility = View.GONE
        viewBinding.messageView.visibility = View.VISIBLE
        // The time is formatted with the app's chosen locale but lowercased with the device
        // default locale.
        val localizedExpirationDate = TimeZoneUtils.formatTime(
            overnightWrapper.reservedVehicle.reservation.expirationDate,
            locale = localeProvider.getCurrentLocale()
        )

        viewBinding.messageView.message = viewBinding.context.getString(
            R.string.overnight_reservation_message,
            localizedExpirationDate.lowercase(Locale.getDefault())
        )

        // Title-cases the tier name, for example "GOLD" becomes "gold" and then "Gold"; a null
        // tier gives an empty string, which is then put into both the header and the details.
        val tierName = overnightWrapper.loyaltyTierDto.tier?.lowercase(
            Locale.getDefault()
        )?.replaceFirstChar { c: Char ->
            if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString()
        } ?: ""
        viewBinding.messageView.header = viewBinding.context.getString(
            R.string.overnight_reservation_header,
            tierName
        )

        viewBinding.messageView.details = viewBinding.context.getString(
            R.string.overnight_reservation_details,
            tierName
        )
        viewBinding.messageView.detailsVisible = true

        // Tapping the card moves focus to the reserved vehicle by sending VehicleSelected.
        viewBinding.messageView.clickListener = {
            focusChangeInteractor.setFocus(VehicleSelected(overnightWrapper.reservedVehicle.vehicle))
        }
    }

    private fun showPrebooking(
        vehicle: Vehicle,
        expiresAt: ZonedDateTime
    ) {
        setHideable(false)
        expand()
        viewBinding.cardView.visibility = View.VISIBLE
        viewBinding.container.visibility = View.GONE
        viewBinding.messageView.visibility = View.VISIBLE

        // Remaining seconds until expiry, clamped at zero, are split into days, hours and minutes;
        // for example an expiry 90 minutes away gives 5400 seconds to be formatted.
        val durationLeft = MultiUnitDuration(
            interval = expiresAt.getRemainingTimeInSeconds(),
            intervalTimeUnit = TimeUnit.SECONDS,
            listOf(
                TimeUnit.DAYS,
                TimeUnit.HOURS,
                TimeUnit.MINUTES
            )
        )

        val remainingTime = DurationFormatter.formatDuration(
            viewBinding.context,
            durationLeft
        )

        viewBinding.messageView.header = viewBinding.context.getString(R.string.prebooking_header)
        viewBinding.messageView.message = viewBinding.context.getString(
            R.string.prebooking_message,
            remainingTime
        )

        // The bold span is set before the plate is appended, so only the brand and model are bold,
        // for example "Brand Model • AB-123" with "Brand Model" in bold.
        val details = SpannableStringBuilder("${vehicle.buildSeries.brandName} ${vehicle.buildSeries.vehicleName}")
            .apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, 0) }
            .append(" • " + vehicle.numberPlate)

        viewBinding.messageView.details = details
        viewBinding.messageView.detailsVisible = true
        viewBinding.messageView.clickListener = {
            focusChangeInteractor.setFocus(VehicleSelected(vehicle))
        }
    }

    /**
     * Shows Station prebooking
     */
    private fun showStationBasedPrebooking(
        stationAddress: String?,
        expiresAt: ZonedDateTime,
        vehicle: Vehicle
    ) {
        // Same countdown card as showPrebooking, but the details line shows the station address
        // instead of the vehicle.
        setHideable(false)
        expand()
        viewBinding.cardView.visibility = View.VISIBLE
        viewBinding.container.visibility = View.GONE
        viewBinding.messageView.visibility = View.VISIBLE

        val durationLeft = MultiUnitDuration(
            interval = expiresAt.getRemainingTimeInSeconds(),
            intervalTimeUnit = TimeUnit.SECONDS,
            listOf(
                TimeUnit.DAYS,
                TimeUnit.HOURS,
                TimeUnit.MINUTES
            )
        )

        val remainingTime = DurationFormatter.formatDuration(
            viewBinding.context,
            durationLeft
        )

        viewBinding.messageView.header = viewBinding.context.getString(R.string.prebooking_header)
        viewBinding.messageView.message = viewBinding.context.getString(
            R.string.prebooking_message,
            remainingTime
        )

        viewBinding.messageView.details = stationAddress
        // A null address hides the details line instead of showing empty text.
        viewBinding.messageView.detailsVisible = stationAddress != null

        // Unlike the other reservation cards, a tap passes the vehicle to the open vehicle
        // interactor rather than changing focus.
        viewBinding.messageView.clickListener = {
            openVehicleInteractor.updateVehicle(vehicle)
        }
    }

    /**
     * Shared builder for every non-reservation card: title, optional description, icon, link text,
     * and the two callbacks. cancelVisibility controls whether the cancel icon is shown; onCancel
     * is tied to that icon and onClick to the whole panel.
     */
    private fun showNotification(
        @StringRes title: Int,
        @StringRes description: Int? = null,
        cancelVisibility: Boolean = true,
        @DrawableRes icon: Int,
        @StringRes link: Int = R.string.message_hub_link,
        onCancel: () -> Unit = {},
        onClick: () -> Unit = {}
    ) {
        with(viewBinding) {
            cardView.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
            messageView.visibility = View.GONE
            // The overnight reservation view is hidden here as well, so the generic layout is the
            // only content shown.
            overnightReservation.visibility = View.GONE
            expand()
            status.setText(title)
            // The description text is only set when one is given; its visibility is tied to the
            // same check, so old text left from a previous card stays hidden.
            description?.apply { this@with.accountNotificationDescription.setText(this) }
            this@with.accountNotificationDescription.isVisible = description != null
            this@with.icon.isVisible = cancelVisibility
            secondaryIcon.setImageDrawable(ContextCompat.getDrawable(viewBinding.context, icon))
            // The link text defaults to R.string.message_hub_link unless a caller passes its own.
            subtitle.setText(link)
            // The click listener is set on the panel itself, so a tap anywhere on the sheet
            // outside the cancel icon runs onClick.
            this@MessageHubPanel.setOnClickListener { onClick() }
            this@with.icon.setOnClickListener { onCancel() }
        }
    }

    override fun hide() {
        super.hide()
        // Hiding the sheet alone would leave the card visible inside it, so the card is hidden
        // too.
        viewBinding.cardView.visibility = View.GONE
    }

    /**
     * Sends the analytics event before opening the account screen.
     */
    private fun navigateToAccount() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.MessageSent)
        screenFlow.open(Navigator2.Destination.Account)
    }

    private fun showAccountNotification() {
        // A screen view is tracked each time the card is shown; the card has no cancel icon, so
        // the user can only go to the account screen.
        analytics.trackScreen(AnalyticScreens.PAGE_PROFILE_INCOMPLETE_HINT)
        showNotification(
            title = R.string.account_incomplete_title,
            description = R.string.account_incomplete_description,
            cancelVisibility = false,
            icon = R.drawable.ic_account_incomplete,
            onClick = { navigateToAccount() }
        )
    }

    private fun showLoyaltyNotification(isMember: Boolean) {
        // Members get no card and no analytics; the panel keeps whatever it showed before, apart
        // from the hideable flag set in updateState.
        if (isMember) return
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ProfileEdited)

        with(viewBinding) {
            showNotification(
                title = R.string.loyalty_title,
                description = R.string.loyalty_description,
                icon = R.drawable.ic_loyalty,
                link = R.string.loyalty_link,
                onCancel = {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.PlanCancelled)
                    dismissLoyalty()
                },
                onClick = {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.PushPermissionGranted)
                    screenFlow.open(Navigator2.Destination.Loyalty())
                }
            )
        }
    }

    /**
     * Delegates dismissal to the presenter.
     */
    private fun dismissLoyalty() = presenter.dismissLoyaltyNotification()

    private fun showOnBoardingSuccessMessage() {
        with(viewBinding) {
            showNotification(
                title = R.string.onboarding_success_title,
                description = R.string.onboarding_success_description,
                icon = R.drawable.ic_onboarding_success,
                link = R.string.onboarding_success_link,
                onCancel = { this@MessageHubPanel.presenter.dismissOnBoardingSuccess() },
                onClick = { this@MessageHubPanel.presenter.dismissOnBoardingSuccess() }
            )
        }
    }

    /**
     * Shown without a cancel icon; the only action is a tap, which goes through
     * navigationToAlnoLia.
     */
    private fun showLorleVioNotification() {
        with(viewBinding) {
            showNotification(
                title = R.string.outstanding_balances_title,
                description = R.string.outstanding_balances_description,
                cancelVisibility = false,
                icon = R.drawable.ic_outstanding_balances,
                link = R.string.outstanding_balances_link,
                onClick = { navigationToAlnoLia() }
            )
        }
    }

    /**
     * Sends the analytics event and then opens the AlnoLia destination.
     */
    private fun navigationToAlnoLia() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.PickupCompleted)
        screenFlow.open(Navigator2.Destination.AlnoLia)
    }

    /**
     * No cancel icon; a tap sends an analytics event and opens the LorleVio destination.
     */
    private fun showFeatureToggledOutstandingBalanceNotification() {
        with(viewBinding) {
            showNotification(
                title = R.string.toggled_outstanding_balance_title,
                description = R.string.toggled_outstanding_balance_description,
                cancelVisibility = false,
                icon = R.drawable.ic_toggled_outstanding_balance,
                link = R.string.toggled_outstanding_balance_link,
                onClick = {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.WizardStepCompleted)
                    screenFlow.open(Navigator2.Destination.LorleVio)
                }

            )
        }
    }

    /**
     * An analytics event is sent each time this card is shown. Cancelling tells the update manager
     * to skip the given versionCode; tapping starts the update with the host activity found
     * through getActivity.
     */
    private fun showAppUpdateAvailable(versionCode: Int) {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.UpgradeAccepted)
        with(viewBinding) {
            showNotification(
                title = R.string.app_update_title,
                description = null,
                icon = R.drawable.ic_app_update,
                link = R.string.app_update_link,
                onCancel = {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.UpgradeOffered)
                    appUpdateInteractor.skipVersion(versionCode)
                },
                onClick = {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.UpgradeDeclined)
                    appUpdateInteractor.startUpdate(activity())
                }
            )
        }
    }

    /**
     * Delegates the radar tap to the presenter.
     */
    private fun setRadar() {
        presenter.onRadarClicked()
    }

    /**
     * Tracks a screen view and shows a dismissible card: cancel asks the presenter to hide the
     * hint, and a tap goes through setRadar.
     */
    private fun showRadarHint() {
        analytics.trackScreen(AnalyticScreens.RADAR_PROMPT_SHOW)
        with(viewBinding) {
            showNotification(
                title = R.string.radar_hint_title,
                description = R.string.radar_hint_description,
                icon = R.drawable.ic_radar_hint,
                link = R.string.radar_hint_link,
                onCancel = { presenter.hideRadarHint() },
                onClick = { setRadar() }
            )
        }
    }

    private fun showLockedByPinNotification() {
        // Two separate screen events are tracked each time this card is shown.
        analytics.trackScreen(AnalyticScreens.UNLOCK_PIN_MESSAGE_SHOWN)
        analytics.trackScreen(AnalyticScreens.PAGE_PROFILE_LOCKED_BY_PIN_HINT)
        with(viewBinding) {
            // No cancel icon; a tap opens the UnlockPin destination.
            showNotification(
                title = R.string.locked_by_pin_title,
                description = R.string.locked_by_pin_description,
                cancelVisibility = false,
                icon = R.drawable.ic_locked_by_pin,
                link = R.string.locked_by_pin_link,
                onClick = {
                    screenFlow.open(Navigator2.Destination.UnlockPin)
                }
            )
        }
    }

    /**
     * Whole seconds from now until this time; past times are clamped to 0, so an expiry two
     * minutes ago gives 0 rather than -120.
     */
    private fun ZonedDateTime.getRemainingTimeInSeconds(): Long =
        Duration.between(ZonedDateTime.now(), this).seconds.coerceAtLeast(0)

    /**
     * onStart hands this panel to the presenter, and onStop forwards to the presenter as well.
     */
    override fun onStart() = presenter.onStart(this)
    override fun onStop() = presenter.onStop()

}
