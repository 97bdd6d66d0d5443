/*
 * Shows a rental station panel that draws each RentalBookingState it receives through updateState.
 * The presenter is handed this view in onStart and let go in onStop. NotStarted hides the panel,
 * and a PriviVanState fills in the station name, address and time suggestions. For
 * ReadyForBooking, the booking stage chooses what the date picker and bottom sheet show. User
 * actions go back to the presenter: a date range goes to updateDateRange, the error button calls
 * clearSelection, and the booking launcher is created with the presenter's refresh as its
 * callback.
 */
package map.panel.ui.altaVan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import commonutils.view.context
import extensions.layoutInflater
import commonutils.extension.findActivity
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.binding.RentalStationDetailBinding
import feature.map.panel.R
import framework.StateView
import brireTec.OnboardingType
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder.bind
import location.legalentities.LegalEntity
import map.panel.ui.altaVan.domain.AvailabilityResult
import map.panel.ui.altaVan.domain.AvailabilityResult.CarAvailable
import map.panel.ui.altaVan.domain.AvailabilityResult.EmptyState
import map.panel.ui.altaVan.domain.AvailabilityResult.LoadingState as NoCarsAvailable
import map.panel.ui.altaVan.domain.AvailabilityResult.Outcome
import map.panel.ui.altaVan.domain.AvailabilityState.AlertState
import map.panel.ui.altaVan.domain.AvailabilityState.ShowCarsAvailability
import map.panel.ui.altaVan.domain.AvailabilityState.ButtonState
import map.panel.ui.altaVan.domain.AvailabilityState.HiddenState
import map.panel.ui.altaVan.domain.RentalBookingState
import map.panel.ui.altaVan.domain.RentalBookingState.PriviVanState
import map.panel.ui.altaVan.domain.RentalBookingState.PriviVanState.ReadyForBooking
import map.panel.ui.altaVan.domain.RentalBookingState.PriviVanState.TncNotAccepted
import map.panel.ui.altaVan.ui.datePicker.RentalStationDatePicker
import map_panel_states.data.PanelType
import navigation2.Navigator2
import panel.state.PanelStateController
import roles.stationbased.LaunchStationBasedBooking
import scopes.InjectableMarker
import panel.sheet.VelmetroSheetCallback
import view.ScrollingPanelLayout
import view.setThrottledOnClickListener

/**
 * Scrolling panel that is both the lifecycle listener and the state view for the rental station
 * flow; all of its wiring happens in the init block.
 */
class RentalStationPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollingPanelLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<RentalBookingState> {
    /**
     * The lateinit fields are filled by the Anvil injector in init, so reading any of them before
     * that call throws.
     */
    @Inject
    lateinit var panelsStateRepository: PanelStateController

    @Inject
    lateinit var rentalStationPresenter: RentalStationPanelPresenter

    @Inject
    lateinit var stationBasedBooking: LaunchStationBasedBooking

    @Inject
    lateinit var screenFlow: Navigator2

    @Inject
    lateinit var analytics: AnalyticsTracker
    /**
     * Inflated and attached to this panel while properties are initialised, before the init block
     * runs.
     */
    private val viewBinding = RentalStationDetailBinding.inflate(context.layoutInflater, this, true)
    /**
     * Assigned at the end of init because creating it needs the injected stationBasedBooking and
     * presenter.
     */
    private val stationWebviewLauncher: LaunchStationBasedBooking.BookingRequestListener

    /**
     * Written only by rentalStationBottomSheetVisibility; it records the intended sheet visibility
     * separately from the view's own visibility.
     */
    private var shouldShowBottomSheet = false

    init {
        setBackgroundResource(android.R.color.transparent)
        // In the layout editor there is no injection graph, so injection, binding and panel
        // registration are skipped.
        if (!isInEditMode) {
            // This must run before the next lines, which read the injected panelsStateRepository.
            AnvilInjectorHolder.anvilInjector.invoke(this, RentalStationPanel::class.java, this, InjectableMarker::class.java)
            bind(this, this)
            setBottomSheetCallback(VelmetroSheetCallback(panelsStateRepository, PanelType.RENTAL_STATION))
            // Height and peekHeight are passed as lambdas, so the controller reads their current
            // values each time it calls them, not the values at registration.
            panelsStateRepository.registerPanel(PanelType.RENTAL_STATION, { height }, { peekHeight })
        }
        // The sheet flag starts true and the bottom sheet starts VISIBLE.
        rentalStationBottomSheetVisibility(true)
        viewBinding.loginButton.setThrottledOnClickListener {
            screenFlow.open(Navigator2.Destination.Login)
        }

        // The launcher needs the hosting activity, which is found from the view's context.
        stationWebviewLauncher = stationBasedBooking.create(context.findActivity(), rentalStationPresenter::refresh)
    }

    override fun onStart() {
        rentalStationPresenter.onStart(this)
    }

    override fun onStop() {
        rentalStationPresenter.onStop()
    }

    /**
     * Buttons are re-enabled for every state because showTncsError disables them, so any later
     * state restores them.
     */
    override fun updateState(state: RentalBookingState) {
        viewBinding.datePicker.setButtonsEnabled(true)

        // Any state that is not a PriviVanState clears the sheet flag, but the sheet keeps its
        // current visibility, since the helper only acts on true.
        val isPriviVan = state is PriviVanState
        rentalStationBottomSheetVisibility(isPriviVan)

        when {
            // NotStarted hides the whole panel; any state that is neither NotStarted nor a
            // PriviVanState changes nothing here except the bottom sheet flag.
            state == RentalBookingState.NotStarted -> hideStationPanel()

            isPriviVan -> viewBinding.showStationPanel(state)
        }
    }

    /**
     * hide() comes from ScrollingPanelLayout; an analytics event is sent first.
     */
    private fun hideStationPanel() {
        analytics.trackEvents(AnalyticsEvent.TutorialSkipped)
        hide()
    }

    /**
     * The panel never expands; showStationPanel collapses it instead.
     */
    override fun canExpand() = false

    /**
     * Passing true sets the flag and makes the sheet VISIBLE; passing false only clears the flag
     * and changes no view.
     */
    private fun rentalStationBottomSheetVisibility(isVisible: Boolean) {
        shouldShowBottomSheet = isVisible
        if (isVisible) {
            viewBinding.bottomSheet.visibility = View.VISIBLE
        }
    }

    /**
     * Runs as an extension on the binding so its views are referenced directly; the outer
     * viewBinding is still used for the bottom sheet in the HiddenState branch.
     */
    private fun RentalStationDetailBinding.showStationPanel(state: PriviVanState) {
        val station = state.station

        analytics.trackEvents(AnalyticsEvent.TripSummaryShared)

        datePicker.refreshTimeSuggestions(state.isInTheSameTimeZone)

        // The click listener is replaced on every state, so the details screen opens for the
        // latest station.
        stationInfoCard.setThrottledOnClickListener {
            this@showStationPanel.context.startActivity(
                RentalStationDetailsActivity.createIntent(this@showStationPanel.context, station)
            )
        }

        // The panel is collapsed again each time a PriviVanState arrives.
        collapse()

        label.text = station.name
        label3.text = station.address

        // Any other PriviVanState only refreshes the station info and time suggestions,
        // leaving the bottom sheet unchanged.
        if (state is ReadyForBooking) {
            // The picker is shown, given the station's minimum rent duration (null if the station
            // has none) and has its date listener set again.
            datePicker.setup(state.minimalRentDurationMinutes)
            val bookingStage = state.bookingStage
            // AlertState clears the picker and dismisses the sheet, HiddenState only dismisses,
            // ButtonState shows loading, and ShowCarsAvailability depends on the availability
            // result.
            when (bookingStage) {
                is AlertState -> resetDateSelection()

                is HiddenState -> viewBinding.bottomSheet.updateBottomSheet(BottomSheetState.DismissedState)

                is ButtonState -> showLoadingState()

                is ShowCarsAvailability -> showCarsAvailabilityView(bookingStage.stationAvailability)
            }
        } else if (state is TncNotAccepted) {
            // Shows the terms alert and disables the picker buttons until the next updateState.
            showTncsError(this, state.legalEntity)
        }
    }

    private fun RentalStationDatePicker.setup(minimalRentDurationMinutes: Long?) {
        visibility = View.VISIBLE
        setMinimalRentDurationMinutes(minimalRentDurationMinutes)
        // Each picked start and end date goes to the presenter as a new date range.
        onDateSelectedListener = { startDate, endDate -> rentalStationPresenter.updateDateRange(startDate, endDate) }
    }

    /**
     * CarAvailable offers the booking button, NoCarsAvailable shows a yellow alert, an Outcome may
     * show a red time alert, and EmptyState shows the error button.
     */
    private fun showCarsAvailabilityView(state: AvailabilityResult) {
        when (state) {
            is CarAvailable -> setUpAvailableCarsButton(state)

            // NoCarsAvailable is an import alias for AvailabilityResult.LoadingState and is
            // matched by equality, not with is.
            NoCarsAvailable -> showNoCarsAvailableMessage()

            is Outcome -> showTimeTravelErrorMessage(state)

            EmptyState -> showErrorButton()
        }
    }

    /**
     * The error sheet's button calls clearSelection on the presenter.
     */
    private fun showErrorButton() {
        viewBinding.bottomSheet.updateBottomSheet(
            BottomSheetState.ActionState.Error(
                errorText = R.string.rental_station_error_button,
            ) {
                rentalStationPresenter.clearSelection()
            }
        )
    }

    private fun showNoCarsAvailableMessage() {
        viewBinding.bottomSheet.updateBottomSheet(
            BottomSheetState.Alert(
                mainText = R.string.rental_station_no_cars_title,
                subText = R.string.rental_station_no_cars_message,
                icon = AlertType.YELLOW_ALERT
            )
        )
    }

    /**
     * If checkTimeError returns null, the sheet is not updated and keeps whatever it showed
     * before.
     */
    private fun showTimeTravelErrorMessage(stationAvailability: Outcome) =
        checkTimeError(stationAvailability)?.let {
            viewBinding.bottomSheet.updateBottomSheet(
                BottomSheetState.Alert(
                    mainText = R.string.rental_station_time_error_title,
                    subText = it,
                    icon = AlertType.RED_ALERT
                )
            )
        }

    /**
     * Tapping the alert opens station-based onboarding for the given legal entity.
     */
    private fun showTncsError(
        viewBinding: RentalStationDetailBinding,
        legalEntity: LegalEntity
    ) {
        viewBinding.bottomSheet.updateBottomSheet(
            BottomSheetState.Alert(
                mainText = R.string.rental_station_tncs_title,
                subText = R.string.rental_station_tncs_message,
                icon = AlertType.RED_ALERT,
                onAlertClick = {
                    screenFlow.open(
                        Navigator2.Destination.BrireTec(OnboardingType.StationBased(legalEntity))
                    )
                }
            )
        )
        viewBinding.datePicker.setButtonsEnabled(false)
    }

    // The station's minimum booking interval, if it has one, as the date picker expects it.
    private val PriviVanState.minimalRentDurationMinutes: Long?
        get() = station.minimumBookingIntervalInMinutes?.toLong()

    /**
     * Clears the picker's selection and dismisses the sheet together, so no stale range stays
     * selected behind a hidden sheet.
     */
    private fun resetDateSelection() {
        viewBinding.datePicker.reset()
        viewBinding.bottomSheet.updateBottomSheet(BottomSheetState.DismissedState)
    }

    /**
     * The picker is shown along with the idle button, so dates can still be changed after cars are
     * found.
     */
    private fun setUpAvailableCarsButton(state: CarAvailable) {
        viewBinding.datePicker.isVisible = true
        viewBinding.bottomSheet.updateBottomSheet(
            BottomSheetState.ActionState.Idle(
                text = R.string.rental_station_show_available_cars,
                onButtonClick = {
                    analytics.trackEvents(AnalyticsEvent.TicketOpened)
                    stationWebviewLauncher.handle(state.carBookedDataRequest)
                    rentalStationBottomSheetVisibility(false)
                }
            )
        )
    }

    /**
     * The picker stays visible while the sheet shows its loading state.
     */
    private fun showLoadingState() {
        viewBinding.datePicker.isVisible = true
        viewBinding.bottomSheet.updateBottomSheet(BottomSheetState.ActionState.LoadingState)
    }

    /**
     * Maps three Outcome values to a message resource; for example, PickupUnavailable gives
     * rental_station_error_start_in_past, and any other value gives null.
     */
    private fun checkTimeError(isStartTimeInvalid: Outcome): Int? {
        return when {
            isStartTimeInvalid == Outcome.PickupUnavailable -> R.string.rental_station_error_start_in_past
            isStartTimeInvalid == Outcome.Available -> R.string.rental_station_error_too_far_ahead
            isStartTimeInvalid == Outcome.ReturnUnavailable -> R.string.rental_station_error_out_of_range
            else -> null
        }
    }
}
