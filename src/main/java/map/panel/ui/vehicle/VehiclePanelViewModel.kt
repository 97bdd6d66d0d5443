/*
 * Turns map focus changes into a stream of vehicle-panel states and forwards the panel's reserve,
 * rent, cancel and drunk-driving actions to their interactors. Focus flows through
 * mapVehicleOptional and distinctUntilChanged. vehicleObservable then swaps in the provider's
 * current copy of the vehicle and records it in LastFocusedVehicleRepository. panelInfo joins that
 * vehicle with pricing, reservation, rental-button, user, reservation-info and drunk-driving
 * streams into PanelInfo, and the companion's toPanelState maps each PanelInfo to Hide or
 * ShowVehiclePanel. createPanelStateObservable hides the panel when nothing is focused, holds
 * output back while the overlay is visible and refreshes pricing on Hide.
 */
package map.panel.ui.vehicle

import app.privilor.DriverStateObserver
import app.focus.FocusChangeInteractor
import app.focus.vehicleOptionals
import app.overlay.OverlayVisibility
import app.reservation.state.ReservationInfoState
import app.reservation.state.ReservationState
import app.reservation4.RolloverDialogState
import vehicle2.LastFocusedVehicleRepository
import vehicle2.OpenVehicleInteractor
import vehicle2.VehicleProvider2
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import app.config.FeatureToggles
import app.config.HowToProvider
import app.config.VehicleSettingsSource
import cow.driver.incoming.DriverStateUtil
import cow.reservation.ReservationCancellation
import scopes.Injectable
import map.panel.ui.vehicle.VehiclePanelState.SelectedVehicleState.AvailabilityState.ReservationState.HasNoReservation
import map.panel.ui.vehicle.VehiclePanelState.SelectedVehicleState.AvailabilityState.ReservationState.HasReservation
import map.panel.ui.vehicle.domain.DrunkDrivingInteractor
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import map.panel.ui.vehicle.domain.ReservationInfoInteractor
import model.Vehicle
import onboarding.reggie.ReggieOnboardingInteractor
import pricing.domain.PriceDisplayState
import pricing.offers.selection.OfferSelection
import provider.vehicle.RentabilityRequirement
import rental.data.DrunkDrivingRequestReason
import rental.data.DrunkDrivingResult
import rental.data.DrunkDrivingState
import reservation.actions.ReservationActions
import reservation.domain.state.SingleEvent
import reservation.model.Reservation
import reservation.model.SpecialReservation
import rx.model.Optional
import rx.model.toOptional
import toggle.data.Feature
import trip.information.howto.data.ChargeInfoUrls

@Injectable
class VehiclePanelViewModel(
    focusChangeInteractor: FocusChangeInteractor,
    private val drunkDrivingInteractor: DrunkDrivingInteractor,
    private val featureTogglesProvider: FeatureToggles,
    private val reservationInteractor: ReservationActions,
    private val openVehicleInteractor: OpenVehicleInteractor,
    userAccountManager: VehicleSettingsSource,
    private val lastFocusedVehiclePricingInteractor: OfferSelection,
    private val lastFocusedVehicleRepository: LastFocusedVehicleRepository,
    private val rentalButtonAnimationInteractor: RentalButtonAnimationInteractor,
    private val vehicleProvider: VehicleProvider2,
    private val cowDriverStateRepository: DriverStateObserver,
    private val chargeUrlProvider: HowToProvider,
    reggieOnBoardingInteractor: ReggieOnboardingInteractor,
    reservationInfoInteractor: ReservationInfoInteractor,
) {

    /**
     * defer postpones the toggle lookup until subscription, and distinctUntilChanged keeps
     * repeated toggle values from re-triggering combineLatest in panelInfo.
     */
    private val drunkDrivingWebviewEnabled = Observable.defer {
        featureTogglesProvider.isEnabled(Feature.DRUNK_DRIVING_WEBVIEW)
            .distinctUntilChanged()
    }
    /**
     * distinctUntilChanged compares whole Optionals, so refocusing the same vehicle does not
     * restart the switchMap in vehicleObservable or in createPanelStateObservable.
     */
    private val focusedVehicleObservable: Observable<Optional<Vehicle>> =
        focusChangeInteractor.getFocusChanges().vehicleOptionals().mapVehicleOptional().distinctUntilChanged()

    /**
     * An empty focus passes straight through, so the repository is also told when nothing is
     * selected; each provider refresh of a focused vehicle is recorded again as well.
     */
    private val vehicleObservable: Observable<Optional<Vehicle>> = Observable.defer {
        // switchMap drops the previous inner stream, so only the current focus is refreshed
        // and recorded.
        focusedVehicleObservable.switchMap { vehicleOptional ->
            vehicleOptional.value?.let { createVehicleObservable(it) } ?: Observable.just(vehicleOptional)
        }.doOnNext { lastFocusedVehicleRepository.setSelectedVehicle(it) }
    }

    /**
     * Only the in-rental flag is kept, and repeats are dropped, so other driver-state changes do
     * not rebuild UserConditions.
     */
    private val driverRentalObservable =
        Observable.defer {
            cowDriverStateRepository.observeDriverState()
                .map { DriverStateUtil.isInRental(it) }
                .distinctUntilChanged()
        }

    /**
     * lazy is needed because userConditionsObservable is declared below; Kotlin initializes
     * properties in declaration order, so an eager combineLatest here would receive it while it is
     * still null. combineLatest emits only once all eight sources have emitted, which is why the
     * drunk-driving stream is seeded with Idle. The sources map positionally onto the PanelInfo
     * constructor.
     */
    private val panelInfo: Observable<PanelInfo> by lazy {
        Observable.combineLatest(
                vehicleObservable,
                lastFocusedVehiclePricingInteractor.observe(),
                reservationInteractor.reservationStates,
                rentalButtonAnimationInteractor.stateEvents,
                userConditionsObservable,
                reservationInfoInteractor.reservationInfo,
                drunkDrivingWebviewEnabled,
                drunkDrivingInteractor.stateEvents.startWithItem(DrunkDrivingState.Idle),
        ::PanelInfo
        )
    }

    /**
     * observeEnabled is seeded with false, so the user conditions do not wait for the account
     * source; the three values fill UserConditions in order.
     */
    private val userConditionsObservable = Observable.combineLatest(
            userAccountManager.observeEnabled().startWithItem(false),
            reggieOnBoardingInteractor.completed,
            driverRentalObservable,
            ::UserConditions
    )

    /**
     * Built during construction, after userConditionsObservable, so calling getPanelInfoObservable
     * here forces the lazy panelInfo safely.
     */
    private val panelState = createPanelStateObservable(
            focusedVehicleObservable,
            getPanelInfoObservable(),
            lastFocusedVehiclePricingInteractor,
            chargeUrlProvider::getHowToForVehicle
    ).distinctUntilChanged()

    fun cancelReservation(
        vehicle: Vehicle,
        reason: ReservationCancellation
    ) {
        // Forwards the vehicle and the chosen reason without changing any local state; the outcome
        // reaches the panel through reservationStates.
        reservationInteractor.cancelReservation(vehicle, reason)
    }

    fun getPanelState() = panelState

    /**
     * The published result reaches the panel through drunkDrivingInteractor.stateEvents, which
     * feeds PanelInfo.drunkDrivingState.
     */
    fun onDrunkDrivingResult(drunkDrivingResult: DrunkDrivingResult) =
        drunkDrivingInteractor.publishResult(drunkDrivingResult)

    fun onDrunkDrivingDismissed() = drunkDrivingInteractor.reset()

    /**
     * When the drunk-driving check is required, only the check is started with reason RESERVATION;
     * reserve is not called from here.
     */
    fun reserveVehicle(vehicle: Vehicle, needToShowDrunkDriving: Boolean) =
        if (needToShowDrunkDriving) {
            drunkDrivingInteractor.checkDrunkDriving(vehicle, DrunkDrivingRequestReason.RESERVATION)
        } else {
            reservationInteractor.reserve(vehicle)
        }

    /**
     * Same branching as reserveVehicle, with reason RENTAL; without the check the vehicle goes
     * straight to openVehicleInteractor.updateVehicle.
     */
    fun rentVehicle(vehicle: Vehicle, needToShowDrunkDriving: Boolean) =
        if (needToShowDrunkDriving) {
            drunkDrivingInteractor.checkDrunkDriving(vehicle, DrunkDrivingRequestReason.RENTAL)
        } else {
            openVehicleInteractor.updateVehicle(vehicle)
        }

    private fun getPanelInfoObservable(): Observable<PanelInfo> {
        // Reading panelInfo here is what triggers its lazy initialization.
        return panelInfo
    }

    // Emits the up-to-date instance of the focused vehicle, falling back to the focused one itself
    private fun createVehicleObservable(focusedVehicle: Vehicle): Observable<Optional<Vehicle>> =
            Observable.defer {
                // find returns the first element equal to the focused vehicle, so the match
                // depends on Vehicle.equals. Each new provider list re-emits, and a vehicle
                // missing from the list keeps the focused instance.
                vehicleProvider.observe()
                        .map { vehiclesOnMap ->
                            (vehiclesOnMap.find { it == focusedVehicle } ?: focusedVehicle).toOptional()
                        }
            }

    /**
     * Field order must match the combineLatest sources in panelInfo, since ::PanelInfo is bound
     * positionally; needToShowDrunkDriving carries the webview toggle value.
     */
    data class PanelInfo(
            val focusedVehicle: Optional<Vehicle>,
            val pricing: PriceDisplayState,
            val reservationStatus: ReservationState,
            val panelRentalState: RentalButtonAnimationInteractor.PanelRentalState,
            val userConditions: UserConditions,
            val reservationInfoState: ReservationInfoState,
            val needToShowDrunkDriving: Boolean,
            val drunkDrivingState: DrunkDrivingState
    )

    /**
     * Filled positionally from the account flag, the onboarding stream and the driver in-rental
     * flag, in that order.
     */
    data class UserConditions(
            val isUserLoggedIn: Boolean,
            val isUserBeingOnboarded: Boolean,
            val isDriverInRental: Boolean
    )

    companion object {

        // Reserved station-based vehicles are not shown in the panel
        private fun Observable<Optional<Vehicle>>.mapVehicleOptional(): Observable<Optional<Vehicle>> {
            // Destructuring takes the Optional's first component. Example: a station-based vehicle
            // with a reservation becomes empty, so the panel hides and the repository records no
            // selection.
            return map { (vehicle) ->
                if (vehicle != null && vehicle.isStationBased && vehicle.reservation != null) {
                    Optional.empty()
                } else {
                    vehicle.toOptional()
                }
            }
        }

        /**
         * Checks run in a fixed order: logged out, in rental, onboarding, any rentability
         * requirement, then the reservation-based states. Example: a logged-out user with a
         * FlagRequirement gets UserBlockedForIntegrity, but with any other requirement still gets
         * CanRent.
         */
        fun toPanelState(
            panelInfo: PanelInfo,
            chargeInfoUrls: (Vehicle) -> ChargeInfoUrls?
        ): VehiclePanelState2 {
            // Read before the null return because the logged-out branch needs it; it is null when
            // nothing is focused.
            val rentability = panelInfo.focusedVehicle.value?.rentability
            val focusedVehicle = panelInfo.focusedVehicle.value ?: return VehiclePanelState2.Hide
            return VehiclePanelState2.ShowVehiclePanel(
                when {
                    !panelInfo.userConditions.isUserLoggedIn -> {
                        when (rentability) {
                            is RentabilityRequirement.Requirement.FlagRequirement -> VehiclePanelState.RentalEligibility.UserBlockedForIntegrity(focusedVehicle)
                            else -> VehiclePanelState.RentalEligibility.CanRent(focusedVehicle)
                        }
                    }
                    panelInfo.userConditions.isDriverInRental ->
                        VehiclePanelState.SelectedVehicleState.InRental(focusedVehicle, chargeInfoUrls(focusedVehicle), panelInfo.pricing)
                    panelInfo.userConditions.isUserBeingOnboarded ->
                        VehiclePanelState.SelectedVehicleState.AvailabilityState.UserIsBeingOnboarded(focusedVehicle, chargeInfoUrls(focusedVehicle), panelInfo.pricing)
                    // For logged-in users any Requirement blocks the panel and is passed along so
                    // the UI can show which one applies.
                    rentability is RentabilityRequirement.Requirement ->
                        VehiclePanelState.SelectedVehicleState.AvailabilityState.UserBlocked(focusedVehicle, chargeInfoUrls(focusedVehicle), panelInfo.pricing, rentability)
                    else -> buildPanelState(panelInfo, focusedVehicle, chargeInfoUrls)
                }
            )
        }

        private fun buildPanelState(
            panelInfo: PanelInfo,
            focusedVehicle: Vehicle,
            chargeInfoUrls: (Vehicle) -> ChargeInfoUrls?
        ) = with(panelInfo) {
            // Computed before the branch because both HasNoReservation variants carry it, and the
            // JUST_RESERVED case depends on it.
            val reservationState = getPanelReservationState(reservationStatus, focusedVehicle, drunkDrivingState)
            val activeReservation = reservationStatus.activeReservation
            val reservation = activeReservation?.reservation
            when {
                // With no active reservation, or one without a reservation model, the focused
                // vehicle is shown; the rollover dialog falls back to Hide when no reservation
                // info is present.
                activeReservation == null || reservation == null -> HasNoReservation(
                        selectedVehicle = focusedVehicle,
                        howToChargeInfo = chargeInfoUrls(focusedVehicle),
                        pricing = pricing,
                        panelReservationState = reservationState,
                        panelRentalState = panelRentalState,
                        reservationInfo = reservationInfoState,
                        reservationRolloverDialogState = panelInfo.reservationInfoState.info?.rolloverDialogState ?: RolloverDialogState.Hide,
                        needToShowDrunkDrivingControl = needToShowDrunkDriving,
                        drunkDrivingInfo = getDrunkDrivingInfo(panelInfo.drunkDrivingState, needToShowDrunkDriving)
                )
                // Right after reserving, the panel shows the reserved vehicle as HasNoReservation and
                // suppresses the drunk-driving prompt.
                reservationState == PanelReservationState.JUST_RESERVED -> HasNoReservation(
                        selectedVehicle = activeReservation.vehicle,
                        howToChargeInfo = chargeInfoUrls(activeReservation.vehicle),
                        pricing = pricing,
                        panelReservationState = reservationState,
                        panelRentalState = panelRentalState,
                        reservationInfo = reservationInfoState,
                        reservationRolloverDialogState = panelInfo.reservationInfoState.info?.rolloverDialogState ?: RolloverDialogState.Hide,
                        needToShowDrunkDrivingControl = false,
                        drunkDrivingInfo = null
                )
                else -> {
                    // The reservation's vehicle instance is used only when it equals the focused
                    // vehicle; otherwise the focused vehicle is shown with the active reservation
                    // attached.
                    val vehicle = if (activeReservation.vehicle == focusedVehicle) activeReservation.vehicle else focusedVehicle
                    HasReservation(
                            selectedVehicle = vehicle,
                            howToChargeInfo = chargeInfoUrls(vehicle),
                            pricing = pricing,
                            panelReservationState = reservationState,
                            panelRentalState = panelRentalState,
                            reservationInfo = reservationInfoState,
                            reservation = reservation,
                            shouldWarnUserForPrebookedRental = vehicle.isPrebookedTokenChanged(reservation),
                            isCancelReasonsEnabled = true
                    )
                }
            }
        }

        /**
         * Returns false unless the current reservation is Prebooked. Otherwise it is true when the
         * vehicle's own reservation token differs. Example: token t1 against a vehicle without a
         * Prebooked reservation compares t1 with null and gives true.
         */
        private fun Vehicle.isPrebookedTokenChanged(currentReservation: Reservation?): Boolean {
            val prebooked = currentReservation?.specialReservation as? SpecialReservation.Prebooked ?: return false
            return prebooked.jwtToken != (reservation?.specialReservation as? SpecialReservation.Prebooked)?.jwtToken
        }

        /**
         * The info is returned only when the state carries a webview and the toggle is on, so a
         * disabled toggle hides a pending webview.
         */
        private fun getDrunkDrivingInfo(drunkDrivingState: DrunkDrivingState, needToShowDrunkDriving: Boolean) =
                if (drunkDrivingState is DrunkDrivingState.DrunkDrivingNeedToShowWebView && needToShowDrunkDriving)
                    drunkDrivingState.dunkDrivingInfo
                else null

        /**
         * Earlier checks win. Example: a pending cancellation and an active reservation on the
         * focused vehicle give CANCELLING. JUST_RESERVED matches by vin, the other checks by
         * Vehicle equality.
         */
        private fun getPanelReservationState(
            reservationStatus: ReservationState,
            focusedVehicle: Vehicle,
            drunkDrivingState: DrunkDrivingState
        ): PanelReservationState {
            return when {
                (reservationStatus.singleEvent as? SingleEvent.SuccessfulReservation)?.reservedVehicle
                    ?.let { it.vehicle.vin == focusedVehicle.vin } == true ->
                    PanelReservationState.JUST_RESERVED
                reservationStatus.cancellationRequest?.vehicle == focusedVehicle ->
                    PanelReservationState.CANCELLING
                reservationStatus.activeReservation?.vehicle == focusedVehicle ->
                    PanelReservationState.ACTIVE_RESERVATION
                reservationStatus.reserveRequest?.vehicle == focusedVehicle ->
                    PanelReservationState.RESERVING
                else -> {
                    // Both the running check and a pending webview count as
                    // DRUNK_DRIVING_IN_PROGRESS, but only when no reservation request matched the
                    // focused vehicle.
                    when (drunkDrivingState) {
                        DrunkDrivingState.DrunkDrivingInProgress ->
                            PanelReservationState.DRUNK_DRIVING_IN_PROGRESS
                        is DrunkDrivingState.DrunkDrivingNeedToShowWebView ->
                            PanelReservationState.DRUNK_DRIVING_IN_PROGRESS
                        else ->
                            PanelReservationState.NON_ACTIVE_RESERVATION
                    }
                }
            }
        }

        /**
         * switchMap drops the previous vehicle's PanelInfo mapping on each focus change, and a
         * null vehicle yields Hide at once without waiting for panelInfo's sources.
         */
        fun createPanelStateObservable(
            vehicleObservable: Observable<Optional<Vehicle>>,
            panelInfoObservable: Observable<PanelInfo>,
            vehiclePricingInteractor: OfferSelection,
            chargeInfoUrls: (Vehicle) -> ChargeInfoUrls?
        ): Observable<VehiclePanelState2> =
            Observable.combineLatest(
                    vehicleObservable.distinctUntilChanged()
                        .switchMap { (vehicle) ->
                            if (vehicle == null) {
                                // The explicit type lets both switchMap branches unify as
                                // VehiclePanelState2.
                                Observable.just<VehiclePanelState2>(VehiclePanelState2.Hide)
                            } else {
                                panelInfoObservable.map { toPanelState(it, chargeInfoUrls) }
                            }
                        },
                OverlayVisibility.visibility
            ) { value: VehiclePanelState2, isOverlayVisible: Boolean -> value to isOverlayVisible }
                    // While the overlay is visible no panel state is emitted
                    .switchMapMaybe { (state, isOverlayVisible) ->
                        if (isOverlayVisible) {
                            // An empty Maybe produces nothing, so the last state shown before the
                            // overlay appeared stays on screen.
                            Maybe.empty<VehiclePanelState2>()
                        } else {
                            if (state is VehiclePanelState2.ShowVehiclePanel &&
                                    (state.panelData as? HasNoReservation)?.panelReservationState == PanelReservationState.JUST_RESERVED
                            ) {
                                // A JUST_RESERVED state raises the overlay as a side effect; this
                                // state is still emitted, but once visibility reports true, later
                                // states are held back until it turns false.
                                OverlayVisibility.setVisible(true)
                            }
                            Maybe.just(state)
                        }
                    }
                    .distinctUntilChanged()
                    .doOnNext {
                        if (it is VehiclePanelState2.Hide) {
                            // This runs after distinctUntilChanged, so a run of consecutive Hide
                            // states triggers only one pricing refresh.
                            vehiclePricingInteractor.refresh()
                        }
                    }
    }
}
