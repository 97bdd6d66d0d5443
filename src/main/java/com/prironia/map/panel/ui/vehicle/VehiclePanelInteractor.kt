/*
 * Turns the map's focused vehicle, feature toggles, pricing, reservation state, rental-button
 * animation state, login state and driver rental state into one stream of VehiclePanelState that
 * says whether to show the vehicle panel and with which PanelData. Focus changes drive the stream:
 * a focus of nothing hides the panel, and a focused vehicle maps each combined PanelInfo through a
 * decision tree in createVehiclePanelState. The focused vehicle inside PanelInfo is refreshed from
 * the vehicle provider's list and saved to the last-focused repository as a side effect. While the
 * animated reservation confirmation is visible, panel states are dropped. Reserving, opening and
 * cancelling are passed straight to the injected interactors.
 */
package com.prironia.map.panel.ui.vehicle

import sysalio.velbetia.sdk.cancelreasons.ReservationCancelReasonsToggleProvider
import sysalio.velbetia.sdk.chargeinfo.ChargeInfoUrls
import sysalio.velbetia.sdk.chargeurls.ChargeUrlProvider
import sysalio.velbetia.sdk.damagereporting.DamageReportingToggleProvider
import sysalio.velbetia.sdk.driverstate.DriverStateUtil
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.focus.LastFocusedVehicleRepository
import sysalio.velbetia.sdk.focus.toVehicle
import sysalio.velbetia.sdk.openvehicle.OpenVehicleInteractor
import sysalio.velbetia.sdk.pricing.Pricing
import sysalio.velbetia.sdk.rentability.Rentability
import sysalio.velbetia.sdk.reservation.ReservationInteractor
import sysalio.velbetia.sdk.reservationconfirmation.AnimatingReservationConfirmationRepository
import sysalio.velbetia.sdk.reservationextension.ReservationExtensionToggleProvider
import sysalio.velbetia.sdk.reservationstate.ReservationState
import sysalio.velbetia.sdk.vehiclepanel.PanelData
import sysalio.velbetia.sdk.vehiclepanel.PanelData.LoggedIn.CanInteract.CanRent.CanRentNoReservation
import sysalio.velbetia.sdk.vehiclepanel.PanelData.LoggedIn.CanInteract.CanRent.CanRentReservation
import sysalio.velbetia.sdk.vehiclepanel.PanelData.LoggedIn.CanInteract.Unrentable
import sysalio.velbetia.sdk.vehiclepanel.PanelData.LoggedIn.CannotInteract
import sysalio.velbetia.sdk.vehiclepanel.PanelData.LoggedOut.Unavailable
import sysalio.velbetia.sdk.vehiclepanel.PanelData.LoggedOut.Unsupported
import sysalio.velbetia.sdk.vehiclepanel.PanelInfoCombiner
import sysalio.velbetia.sdk.vehiclepanel.VehiclePanelState

import com.prironia.account.UserAccountManager
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import com.prironia.model.Vehicle
import com.prironia.pricing.domain.LastFocusedVehiclePricingInteractor
import com.prironia.pricing.domain.VehiclePricingInteractor
import com.prironia.provider.vehicle.VehicleProvider
import com.prironia.reservation.domain.state.SingleEvent
import com.prironia.reservation.model.Reservation
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable

/**
 * Most fields are deferred Observables, so no upstream source is subscribed until something
 * subscribes to vehiclePanelState.
 */
class VehiclePanelInteractor(
    vehiclePricingInteractor: VehiclePricingInteractor,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val reservationInteractor: ReservationInteractor,
    private val openVehicleInteractor: OpenVehicleInteractor,
    private val userAccountManager: UserAccountManager,
    private val lastFocusedVehiclePricingInteractor: LastFocusedVehiclePricingInteractor,
    private val lastFocusedVehicleRepository: LastFocusedVehicleRepository,
    private val rentalButtonAnimationInteractor: RentalButtonAnimationInteractor,
    private val vehicleProvider: VehicleProvider,
    private val reservationExtensionToggleProvider: ReservationExtensionToggleProvider,
    private val reservationCancelReasonsToggleProvider: ReservationCancelReasonsToggleProvider,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val damageReportingToggleProvider: DamageReportingToggleProvider,
    private val chargeUrlProvider: ChargeUrlProvider
) {
    /**
     * Observable.defer runs the supplier again for each subscriber, so each subscription builds
     * its own focus-to-provider chain.
     */
    private val focusedVehicleObservable: Observable<Optional<Vehicle>> = Observable.defer { observeVehicleState() }
    private val isInRentalObservable: Observable<Boolean> = Observable.defer { observeIsInRental() }
    private val panelInfoToggles: Observable<PanelInfoToggles> = Observable.defer { observePanelInfoToggles() }
    /**
     * combineLatest emits nothing until every one of the seven sources has emitted once. The
     * logged-in stream is seeded with false so that it cannot hold back the first PanelInfo.
     */
    private val panelInfoObservable: Observable<PanelInfo> by lazy {
        Observable.combineLatest(
                focusedVehicleObservable, // The currently focused vehicle
                panelInfoToggles, // Feature toggles
                lastFocusedVehiclePricingInteractor.observePricing(), // The pricing for the latest focused vehicle
                reservationInteractor.observeReservationState(), // The current reservation states
                rentalButtonAnimationInteractor.observePanelRentalState(), // The current state of the rental button animation
                userAccountManager.observeLoggedIn().startWithItem(false), // Whether the user is logged in
                isInRentalObservable, // Whether the driver is in a rental
                PanelInfoCombiner
        )
    }
    /**
     * Built eagerly in the constructor and reads panelInfoObservable. The lazy delegate must
     * already be initialised, so this property has to stay below it in declaration order.
     */
    val vehiclePanelState: Observable<VehiclePanelState> = getVehiclePanelState(
            createFocusedVehicleObservable(),
            panelInfoObservable,
            vehiclePricingInteractor,
            chargeUrlProvider::infoUrls
    ).distinctUntilChanged()

    /**
     * switchMap drops the previous vehicle's provider subscription whenever focus changes. An
     * empty focus is passed through unchanged, and every emission, empty ones included, is written
     * to the last-focused repository.
     */
    private fun observeVehicleState(): Observable<Optional<Vehicle>> = createFocusedVehicleObservable()
        .switchMap { focusedVehicle -> focusedVehicle.value?.let { observeVehicleFromProvider(it) } ?: Observable.just(focusedVehicle) }
        .doOnNext { focusedVehicle -> persistLastFocusedVehicle(focusedVehicle) }

    /**
     * Each emission of the provider's vehicle list becomes a fresh Optional for the focused
     * vehicle, so the panel follows list updates while focus stays the same.
     */
    private fun observeVehicleFromProvider(focusedVehicle: Vehicle): Observable<Optional<Vehicle>> = Observable.defer {
        vehicleProvider.vehicles
            .map { vehicleList -> findMatchingVehicle(focusedVehicle, vehicleList) }
    }

    /**
     * Returns the list's element that equals the focused vehicle. If the list has no match, or is
     * empty, it returns the focused vehicle itself, so this never produces an empty Optional.
     */
    private fun findMatchingVehicle(focusedVehicle: Vehicle, vehicleList: List<Vehicle>): Optional<Vehicle> = vehicleList.find { it == focusedVehicle }
        .let { it ?: focusedVehicle } // Fallback to focused vehicle if we didn't find it in the list
        .toOptional()

    /**
     * Each toggle starts as false, so the combined toggles emit at once. A later provider emission
     * replaces the default, for example (false, false, false) followed by (true, false, false)
     * when extension is enabled.
     */
    private fun observePanelInfoToggles(): Observable<PanelInfoToggles> = Observable.combineLatest(
            reservationExtensionToggleProvider.isReservationExtensionEnabled().startWithItem(false),
            reservationCancelReasonsToggleProvider.isReservationCancelReasonsEnabled().startWithItem(false),
            damageReportingToggleProvider.isDamageReportingEnabled().startWithItem(false),
            ::toPanelInfoToggles
    )

    private fun toPanelInfoToggles(
        reservationExtensionEnabled: Boolean,
        reservationCancelReasonsEnabled: Boolean,
        damageReportingEnabled: Boolean
    ) = PanelInfoToggles(
            reservationExtensionToggleEnabled = reservationExtensionEnabled,
            reservationCancelReasonsToggleEnabled = reservationCancelReasonsEnabled,
            damageReportingToggleEnabled = damageReportingEnabled
    )

    /**
     * Repeated equal focus values are filtered, so the downstream switchMap does not resubscribe
     * to the provider for the same vehicle.
     */
    private fun observeFocusChangeVehicle(): Observable<Optional<Vehicle>> = focusChangeInteractor.observable
        .toVehicle()
        .distinctUntilChanged()

    private fun persistLastFocusedVehicle(focusedVehicle: Optional<Vehicle>) {
        lastFocusedVehicleRepository.setLastFocusedVehicle(focusedVehicle)
    }

    /**
     * Only changes between in-rental and not-in-rental pass through, so repeated driver-state
     * updates with the same rental status do not rebuild PanelInfo.
     */
    private fun observeIsInRental(): Observable<Boolean> = cowDriverStateRepository.driverState.map { it.isInRental }.distinctUntilChanged()

    private val DriverState.isInRental: Boolean
        get() = DriverStateUtil.isInRental(this)

    companion object {
        // Takes its sources as parameters, so it can be driven by any vehicle and PanelInfo
        // streams. Every HideVehiclePanel it emits also clears the temporary selected pricing.
        fun getVehiclePanelState(
            vehicleObservable: Observable<Optional<Vehicle>>,
            panelInfoObservable: Observable<PanelInfo>,
            vehiclePricingInteractor: VehiclePricingInteractor,
            chargeInfoUrls: (Vehicle) -> ChargeInfoUrls
        ): Observable<VehiclePanelState> = createPanelStateForVehicle(vehicleObservable, panelInfoObservable, chargeInfoUrls)
            .doOnNext { panelState -> clearPricingOnHide(vehiclePricingInteractor, panelState) }

        private fun clearPricingOnHide(vehiclePricingInteractor: VehiclePricingInteractor, state: VehiclePanelState) {
            if (state is VehiclePanelState.HideVehiclePanel) {
                vehiclePricingInteractor.clearTemporarySelectedPricing()
            }
        }

        // The outer vehicle stream only decides between hiding and showing. Each emitted state is
        // then paired with the latest confirmation visibility, states are suppressed while that
        // visibility is true, and duplicates are removed at the end.
        private fun createPanelStateForVehicle(
            vehicleObservable: Observable<Optional<Vehicle>>,
            panelInfoObservable: Observable<PanelInfo>,
            chargeInfoUrls: (Vehicle) -> ChargeInfoUrls
        ): Observable<VehiclePanelState> = vehicleObservable.distinctUntilChanged()
            .switchMap { (vehicle) ->
                if (vehicle == null) {
                    Observable.just<VehiclePanelState>(VehiclePanelState.HideVehiclePanel)
                } else {
                    // The shown state is built from panelInfo.focusedVehicle, the
                    // provider-refreshed vehicle, not from the vehicle that triggered this branch.
                    // If PanelInfo's focus is empty, the result is HideVehiclePanel.
                    panelInfoObservable.map { panelInfo -> createVehiclePanelState(panelInfo, chargeInfoUrls) }
                }
            }
            .let { panelStateObservable ->
                Observable.combineLatest(
                        panelStateObservable,
                        AnimatingReservationConfirmationRepository.reservationConfirmationVisible,
                        ::pairPanelStateWithVisibility
                )
            }
            .flatMapMaybe { pair -> toPanelStateEmission(pair) }
            .distinctUntilChanged()

        private fun pairPanelStateWithVisibility(panelState: VehiclePanelState, reservationConfirmationVisible: Boolean) =
            panelState to reservationConfirmationVisible

        // While the reservation confirmation is visible no panel state is emitted
        private fun toPanelStateEmission(pair: Pair<VehiclePanelState, Boolean>): MaybeSource<VehiclePanelState> {
            val (panelState, reservationConfirmationVisible) = pair
            // Maybe.never emits nothing for this pair but does not stop flatMapMaybe. The next
            // pair, for example after visibility turns false, is still processed.
            return if (reservationConfirmationVisible) Maybe.never<VehiclePanelState>() else panelState.setConfirmationVisibility()
        }

        // Emits the state unchanged. For a shown CanRentNoReservation in JUST_RESERVED it first
        // marks the confirmation as visible, which suppresses later states through the
        // combineLatest above.
        private fun VehiclePanelState.setConfirmationVisibility(): Maybe<VehiclePanelState> {
            if (this is VehiclePanelState.ShowVehiclePanel &&
                (panelData as? CanRentNoReservation)?.panelReservationState == PanelReservationState.JUST_RESERVED
            ) {
                AnimatingReservationConfirmationRepository.setReservationConfirmationVisible(true)
            }
            return Maybe.just(this)
        }

        // Decision order: empty focus hides the panel. A logged-out user gets Unsupported or
        // Unavailable depending on rentability. A logged-in user gets CannotInteract during a
        // rental, then Unrentable, and only otherwise one of the reservation-aware variants.
        fun createVehiclePanelState(
            panelInfo: PanelInfo,
            chargeInfoUrls: (Vehicle) -> ChargeInfoUrls
        ): VehiclePanelState = with(panelInfo) {
            // Read once before the branches. It is null when nothing is focused, and then no
            // Rentability check below matches.
            val rentability = focusedVehicle.value?.rentability
            focusedVehicle
                .value
                ?.let { vehicle ->
                    val panelData: PanelData = when {
                        isUserLoggedIn -> {
                            when {
                                // A driver already in a rental takes precedence over the vehicle's
                                // rentability.
                                isDriverInRental -> CannotInteract(
                                        vehicle = vehicle,
                                        damageReportingEnabled = toggles.damageReportingToggleEnabled,
                                        currentVehicleInfoUrls = chargeInfoUrls(vehicle),
                                        pricing = pricing
                                )
                                rentability is Rentability.NotRentable -> Unrentable(
                                        vehicle = vehicle,
                                        damageReportingEnabled = toggles.damageReportingToggleEnabled,
                                        currentVehicleInfoUrls = chargeInfoUrls(vehicle),
                                        pricing = pricing,
                                        rentability = rentability
                                )
                                else -> {
                                    // Computed before the reservation checks because both
                                    // CanRentNoReservation variants carry it, including
                                    // NON_ACTIVE_RESERVATION when nothing matches this vehicle.
                                    val panelReservationState = resolveReservationState(vehicle, reservationState)
                                    val usersReservedVehicle = reservationState.reservedVehicle
                                    val reservation = usersReservedVehicle?.reservation
                                    when {
                                        // Without a reserved vehicle or without its Reservation
                                        // there is nothing to show as a reservation, so the
                                        // focused vehicle is shown as rentable.
                                        usersReservedVehicle == null || reservation == null -> CanRentNoReservation(
                                                vehicle = vehicle,
                                                damageReportingEnabled = toggles.damageReportingToggleEnabled,
                                                currentVehicleInfoUrls = chargeInfoUrls(vehicle),
                                                pricing = pricing,
                                                panelReservationState = panelReservationState,
                                                panelRentalState = panelRentalState
                                        )
                                        // Right after reserving, the panel still uses the
                                        // no-reservation layout, but it shows the user's reserved
                                        // vehicle. setConfirmationVisibility keys on exactly this
                                        // case.
                                        panelReservationState == PanelReservationState.JUST_RESERVED -> CanRentNoReservation(
                                                vehicle = usersReservedVehicle.vehicle,
                                                damageReportingEnabled = toggles.damageReportingToggleEnabled,
                                                currentVehicleInfoUrls = chargeInfoUrls(usersReservedVehicle.vehicle),
                                                pricing = pricing,
                                                panelReservationState = panelReservationState,
                                                panelRentalState = panelRentalState
                                        )
                                        else -> CanRentReservation(
                                                vehicle = vehicle,
                                                damageReportingEnabled = toggles.damageReportingToggleEnabled,
                                                currentVehicleInfoUrls = chargeInfoUrls(vehicle),
                                                pricing = pricing,
                                                panelReservationState = panelReservationState,
                                                panelRentalState = panelRentalState,
                                                reservation = reservation,
                                                prebookingChanged = vehicle.hasPrebookingChanged(reservation),
                                                reservationExtensionEnabled = toggles.reservationExtensionToggleEnabled,
                                                reservationCancelReasonsEnabled = toggles.reservationCancelReasonsToggleEnabled,
                                                isReservedForCurrentVehicle = vehicle.vin == usersReservedVehicle.vehicle.vin
                                        )
                                    }
                                }
                            }
                        }
                        else -> if (rentability is Rentability.Rentable.NotSupported) {
                            // A logged-out user only sees these two states, chosen by whether the
                            // rentability is Rentable.NotSupported.
                            Unsupported(vehicle = vehicle)
                        } else {
                            Unavailable(vehicle = vehicle)
                        }
                    }
                    VehiclePanelState.ShowVehiclePanel(panelData)
                }
                ?: VehiclePanelState.HideVehiclePanel
        }

        // Compares the receiver vehicle's own reservation prebooking token with the given
        // Reservation's token. It is false whenever the given reservation has no prebooking. For
        // example, tokens "a" and "b" give true, and "a" and "a" give false.
        private fun Vehicle.hasPrebookingChanged(usersReservedVehicle: Reservation?) = when (usersReservedVehicle?.prebooking) {
            null -> false
            else -> usersReservedVehicle?.prebooking?.jwtToken != reservation?.prebooking?.jwtToken
        }

        // Checks are ranked, and the first match wins: a VehicleReserved single event for this
        // VIN, then a cancellation, then an active reservation, then a reservation in progress.
        // The first check compares VINs, while the others compare vehicles with ==.
        private fun resolveReservationState(vehicle: Vehicle, reservationState: ReservationState): PanelReservationState {
            val isReservedForGivenVehicle = (reservationState.singleEvent as? SingleEvent.VehicleReserved)
                ?.reservedVehicle
                ?.let { it.vehicle.vin == vehicle.vin }
                ?: false
            // If a reservation and a cancellation both refer to this vehicle without a matching
            // single event, the result is CANCELLING, because it is checked first.
            return if (isReservedForGivenVehicle) PanelReservationState.JUST_RESERVED else when {
                reservationState.cancellation?.vehicle == vehicle -> PanelReservationState.CANCELLING
                reservationState.reservedVehicle?.vehicle == vehicle -> PanelReservationState.ACTIVE_RESERVATION
                reservationState.reserving?.vehicle == vehicle -> PanelReservationState.RESERVING
                else -> PanelReservationState.NON_ACTIVE_RESERVATION
            }
        }
    }

    /**
     * Deferred so the focus chain is built per subscriber. Both vehiclePanelState and
     * observeVehicleState call it, so each gets its own focus subscription.
     */
    private fun createFocusedVehicleObservable(): Observable<Optional<Vehicle>> = Observable.defer { observeFocusChangeVehicle() }

    /**
     * The three user actions below only delegate. Their outcomes reach the panel indirectly,
     * through the reservation state stream combined into PanelInfo.
     */
    fun reserveVehicle(vehicle: Vehicle) {
        reservationInteractor.reserve(vehicle)
    }

    fun openVehicle(vehicle: Vehicle) {
        openVehicleInteractor.openVehicle(vehicle)
    }

    fun cancelReservation(vehicle: Vehicle, reason: String?) {
        reservationInteractor.cancelReservation(vehicle, reason)
    }

    /**
     * One combined snapshot of every input that createVehiclePanelState needs.
     */
    data class PanelInfo(
        val focusedVehicle: Optional<Vehicle>,
        val toggles: PanelInfoToggles,
        val pricing: Pricing,
        val reservationState: ReservationState,
        val panelRentalState: RentalButtonAnimationInteractor.PanelRentalState,
        val isUserLoggedIn: Boolean,
        val isDriverInRental: Boolean
    )

    /**
     * A false value in any toggle also stands for a provider that has not emitted yet.
     */
    data class PanelInfoToggles(
        val reservationExtensionToggleEnabled: Boolean,
        val reservationCancelReasonsToggleEnabled: Boolean,
        val damageReportingToggleEnabled: Boolean
    )
}
