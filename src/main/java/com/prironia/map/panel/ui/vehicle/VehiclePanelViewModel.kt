/*
 * Turns the focused map vehicle, along with account, driver, reservation, pricing and
 * feature-toggle inputs, into a VehiclePanelState for the vehicle panel. Focus changes become an
 * Optional<Vehicle>. A present vehicle is replaced by the provider's matching copy, and every
 * result is recorded in LastFocusedVehicleRepository. That vehicle and seven other inputs are
 * packed into PanelInfo, and the ViewStateMapper companion maps each PanelInfo to Hidden or to a
 * Visible PanelState chosen by login, rental, rentability and reservation. A Visible unreserved
 * panel for a just-reserved vehicle switches ReservationConfirmation on, and the three public
 * actions only forward to interactors.
 */
package com.prironia.map.panel.ui.vehicle

import sysalio.velbetia.sdk.cancelreasons.ReservationCancelReasonsToggleProvider
import sysalio.velbetia.sdk.chargeinfo.ChargeInfoUrls
import sysalio.velbetia.sdk.chargeurl.ChargeUrlProvider
import sysalio.velbetia.sdk.damagereporting.DamageReportingToggleProvider
import sysalio.velbetia.sdk.driverstate.isDriverInRental
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.focus.LastFocusedVehicleRepository
import sysalio.velbetia.sdk.focus.toVehicleOptional
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.openvehicle.OpenVehicleInteractor
import sysalio.velbetia.sdk.panelstate.PanelState
import sysalio.velbetia.sdk.panelstate.VehiclePanelState
import sysalio.velbetia.sdk.pricing.VehiclePricing
import sysalio.velbetia.sdk.rentability.Rentability
import sysalio.velbetia.sdk.reservation.ReservationInteractor
import sysalio.velbetia.sdk.reservationconfirmation.ReservationConfirmation
import sysalio.velbetia.sdk.reservationextension.ReservationExtensionToggleProvider
import sysalio.velbetia.sdk.reservationstate.ReservationState
import sysalio.velbetia.sdk.smokedetection.ShowSmokeDetectionMessageProvider

import com.prironia.account.UserAccountManager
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

/**
 * vehiclePricingInteractor and focusChangeInteractor are not kept as properties; they are read
 * only while the property initializers below run.
 */
class VehiclePanelViewModel(
    vehiclePricingInteractor: VehiclePricingInteractor,
    focusChangeInteractor: FocusChangeInteractor,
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
    private val chargeUrlProvider: ChargeUrlProvider,
    private val showSmokeDetectionMessageProvider: ShowSmokeDetectionMessageProvider
) {
    /**
     * Raw focus as an Optional. It feeds focusedVehicleObservable and is also passed straight to
     * combineState, which decides Hidden from it before any PanelInfo is read.
     */
    private val vehicleObservable: n<Optional<Vehicle>> =
        focusChangeInteractor.observeFocusChanges().toVehicleOptional().L()
    /**
     * A present vehicle is swapped for whatever createVehicleObservable yields. An empty Optional
     * is passed on through n.B0 as it is. The lambda given to V hands every resulting value, empty
     * ones included, to lastFocusedVehicleRepository.update.
     */
    private val focusedVehicleObservable: n<Optional<Vehicle>> = n.D {
        vehicleObservable
            .o1 { optional ->
                optional.value?.let {
                    createVehicleObservable(it)
                } ?: n.B0(optional)
            }
            .V { optional -> lastFocusedVehicleRepository.update(optional) }
    }
    /**
     * Reduces each driver state to one Boolean through isDriverInRental; toViewState checks it
     * before rentability.
     */
    private val driverStateObservable: n<Boolean> = n.D {
        cowDriverStateRepository.getDriverState()
            .E0 { it.isDriverInRental() }
            .L()
    }
    /**
     * The combiner's parameters are positional: reservation extension, cancel reasons, then damage
     * reporting, in the same order as the providers above. Reordering only one side would silently
     * swap flags inside PanelInfoToggles.
     */
    private val toggleObservable: n<PanelInfoToggles> = n.D {
        n.m(
            reservationExtensionToggleProvider.observeEnabled().h1(false),
            reservationCancelReasonsToggleProvider.observeEnabled().h1(false),
            damageReportingToggleProvider.observeEnabled().h1(false)
        ) { reservationExtensionEnabled, reservationCancelReasonsEnabled, damageReportingEnabled ->
            PanelInfoToggles(
                reservationExtensionToggleEnabled = reservationExtensionEnabled,
                reservationCancelReasonsToggleEnabled = reservationCancelReasonsEnabled,
                damageReportingToggleEnabled = damageReportingEnabled
            )
        }
    }
    /**
     * Built on first access, which happens while observeState is initialized. Because ::PanelInfo
     * is the combiner, the eight sources must stay in PanelInfo's constructor order; adding a
     * field means adding a source at the same position.
     */
    private val panelInfoObservable: n<PanelInfo> by lazy {
        n.h(
            focusedVehicleObservable,
            toggleObservable,
            lastFocusedVehiclePricingInteractor.observePricing(),
            reservationInteractor.observeReservationState(),
            rentalButtonAnimationInteractor.getState(),
            userAccountManager.getLoggedIn()
                .h1(false),
            driverStateObservable,
            showSmokeDetectionMessageProvider.observeShouldShow()
                .h1(false)
                .L(),
            ::PanelInfo
        )
    }
    /**
     * Public output. The mapper gets the raw focus and the panel info separately, plus
     * chargeUrlProvider::infoUrls as the function that turns a vehicle into ChargeInfoUrls.
     */
    val observeState: n<VehiclePanelState> = ViewStateMapper
        .getVehiclePanelState(
            vehicleObservable,
            panelInfoObservable,
            vehiclePricingInteractor,
            chargeUrlProvider::infoUrls
        )
        .L()

    /**
     * One snapshot of every input toViewState reads. focusedVehicle here is the provider-matched
     * copy, not the raw focus.
     */
    data class PanelInfo(
        val focusedVehicle: Optional<Vehicle>,
        val toggles: PanelInfoToggles,
        val pricing: VehiclePricing,
        val reservationState: ReservationState,
        val panelRentalState: RentalButtonAnimationInteractor.PanelRentalState,
        val isUserLoggedIn: Boolean,
        val isDriverInRental: Boolean,
        val shouldShowSmokeDetectionMessage: Boolean
    )

    /**
     * Damage reporting is copied into every logged-in variant. The two reservation flags reach
     * only the Reserved variant.
     */
    data class PanelInfoToggles(
        val reservationExtensionToggleEnabled: Boolean,
        val reservationCancelReasonsToggleEnabled: Boolean,
        val damageReportingToggleEnabled: Boolean
    )

    private fun createVehicleObservable(focusedVehicle: Vehicle): n<Optional<Vehicle>> {
        return n.D {
            // Prefers the provider's copy of the focused vehicle, falling back to the focused one.
            vehicleProvider.getVehicles()
                .E0 { vehicleList ->
                    val matching = vehicleList.firstOrNull { it == focusedVehicle }
                        ?: focusedVehicle
                    // Matching relies on Vehicle equality, so the provider's element wins only
                    // when equals accepts it. An empty list or a missing match still yields a
                    // present Optional holding the focused vehicle, never an empty one.
                    matching.toOptional()
                }
        }
    }

    /**
     * Changes no panel state here; this view model reads reservation progress back through
     * observeReservationState in panelInfoObservable.
     */
    fun reserveVehicle(vehicle: Vehicle) {
        reservationInteractor.reserve(vehicle)
    }

    fun openVehicle(vehicle: Vehicle) {
        // Forwards whichever vehicle the caller passes, which need not be the focused one.
        openVehicleInteractor.openVehicle(vehicle)
    }

    fun cancelReservation(vehicle: Vehicle, reason: String?) {
        // reason is forwarded unchanged, null included.
        reservationInteractor.cancel(vehicle, reason)
    }

    companion object ViewStateMapper {
        /**
         * The lambda given to V calls vehiclePricingInteractor.clear() whenever the state is
         * Hidden. Hiding from an empty focus and from a PanelInfo without a vehicle both clear
         * pricing.
         */
        fun getVehiclePanelState(
            vehicleObservable: n<Optional<Vehicle>>,
            panelInfoObservable: n<PanelInfo>,
            vehiclePricingInteractor: VehiclePricingInteractor,
            chargeInfoUrls: (Vehicle) -> ChargeInfoUrls
        ): n<VehiclePanelState> {
            return combineState(vehicleObservable, panelInfoObservable, chargeInfoUrls)
                .V {
                    if (it is VehiclePanelState.Hidden) {
                        vehiclePricingInteractor.clear()
                    }
                }
        }

        private fun combineState(
            vehicleObservable: n<Optional<Vehicle>>,
            panelInfoObservable: n<PanelInfo>,
            chargeInfoUrls: (Vehicle) -> ChargeInfoUrls
        ): n<VehiclePanelState> {
            // Pairs each panel state with ReservationConfirmation visibility. When component1() of
            // the focus Optional is null, Hidden comes straight from n.B0 without consulting
            // panelInfoObservable. Otherwise each PanelInfo is mapped through toViewState.
            return n
                .n(
                    vehicleObservable.L().o1 { vehicle ->
                        when {
                            vehicle.component1() == null -> n.B0(VehiclePanelState.Hidden)

                            else -> panelInfoObservable.E0(
                                { toViewState(it, chargeInfoUrls) }
                            )
                        }
                    },
                    ReservationConfirmation.observeVisible(),

                    { vehiclePanelState, reservationConfirmationVisible ->
                        vehiclePanelState to reservationConfirmationVisible
                    }
                )
                // Nothing is emitted while the reservation confirmation is visible
                .n0 { (vehiclePanelState, reservationConfirmationVisible) ->
                    if (reservationConfirmationVisible) {
                        i.A()
                    } else {
                        if (vehiclePanelState is VehiclePanelState.Visible) {
                            val panelState = vehiclePanelState.panelState
                            if (panelState is PanelState.LoggedIn.NotInRental.Reservable.Unreserved &&
                                panelState.reservationState == PanelReservationState.JUST_RESERVED
                            ) {
                                // The Visible state passed to i.y below is still returned for this
                                // pairing. Only later pairings can see the confirmation as
                                // visible.
                                ReservationConfirmation.setVisible(true)
                            }
                        }

                        i.y(vehiclePanelState)
                    }
                }
                .L()
        }

        /**
         * Order of decisions: no vehicle gives Hidden. Logged in and in rental gives InRental
         * whatever the rentability. Logged in with any NotRentable rentability gives Blocked.
         * Other logged-in cases go to createPanelState. Example: logged in, not in rental,
         * rentability NotRentable.Reserved yields Blocked, not a reserved panel.
         */
        fun toViewState(panelInfo: PanelInfo, chargeInfoUrls: (Vehicle) -> ChargeInfoUrls): VehiclePanelState {
            val vehicle = panelInfo.focusedVehicle.value
            val pricingResult = vehicle?.rentability

            return if (vehicle == null) {
                VehiclePanelState.Hidden
            } else {
                VehiclePanelState.Visible(
                    when {
                        panelInfo.isUserLoggedIn -> {
                            when {
                                panelInfo.isDriverInRental -> PanelState.LoggedIn.InRental(
                                    vehicle = vehicle,
                                    damageReportingToggleEnabled = panelInfo.toggles.damageReportingToggleEnabled,
                                    chargeInfoData = chargeInfoUrls(vehicle),
                                    pricing = panelInfo.pricing
                                )
                                // Every NotRentable subtype lands here, Reserved included, and is
                                // passed on as prebookingResult.
                                pricingResult is Rentability.NotRentable -> PanelState.LoggedIn.NotInRental.Blocked(
                                    vehicle = vehicle,
                                    damageReportingToggleEnabled = panelInfo.toggles.damageReportingToggleEnabled,
                                    chargeInfoData = chargeInfoUrls(vehicle),
                                    pricing = panelInfo.pricing,
                                    prebookingResult = pricingResult
                                )
                                else -> createPanelState(panelInfo, vehicle, chargeInfoUrls)
                            }
                        }
                        // Reached only when logged out. NotRentable subtypes other than Reserved
                        // fall through to Default.
                        pricingResult is Rentability.NotRentable.Reserved -> PanelState.LoggedOut.Reserved(vehicle)
                        else -> PanelState.LoggedOut.Default(vehicle)
                    }
                )
            }
        }

        /**
         * Picks the Reservable variant from the reservation held in panelInfo.reservationState,
         * which may belong to a different vehicle than the focused one.
         */
        private fun createPanelState(
            panelInfo: PanelInfo,
            vehicle: Vehicle,
            chargeInfoUrls: (Vehicle) -> ChargeInfoUrls
        ): PanelState.LoggedIn.NotInRental.Reservable {
            val reservationState = with(panelInfo) {
                resolveReservationState(
                    reservationState = reservationState,
                    vehicle = vehicle
                )
            }

            // Read from reservedVehicle whichever vehicle it belongs to. Null means no reservation
            // at all and gives Unreserved for the focused vehicle, even when the resolved state is
            // RESERVING, CANCELLING or JUST_RESERVED.
            val reservation = panelInfo.reservationState.reservedVehicle?.reservation

            // When a reservation exists, JUST_RESERVED shows Unreserved and any other state shows
            // Reserved. Reserved uses the reserved vehicle only when it equals the focused one,
            // and the focused vehicle otherwise. Example: reservation on car A, car B focused,
            // state NON_ACTIVE_RESERVATION gives Reserved with vehicle B, A's reservation, and
            // hasPrebookingChanged checked against B.
            return when {
                reservation == null -> PanelState.LoggedIn.NotInRental.Reservable.Unreserved(
                    vehicle = vehicle,
                    damageReportingToggleEnabled = panelInfo.toggles.damageReportingToggleEnabled,
                    chargeInfoData = chargeInfoUrls(vehicle),
                    pricing = panelInfo.pricing,
                    reservationState = reservationState,
                    panelRentalState = panelInfo.panelRentalState,
                    shouldShowSmokeDetectionMessage = panelInfo.shouldShowSmokeDetectionMessage
                )
                // Shows the reserved vehicle rather than the focused one, and combineState reacts
                // to exactly this Unreserved plus JUST_RESERVED pair. A non-null reservation on
                // this branch was read through reservedVehicle, so reservedVehicle was non-null
                // when read above.
                reservationState == PanelReservationState.JUST_RESERVED -> {
                    PanelState.LoggedIn.NotInRental.Reservable.Unreserved(
                        vehicle = panelInfo.reservationState.reservedVehicle!!.vehicle,
                        damageReportingToggleEnabled = panelInfo.toggles.damageReportingToggleEnabled,
                        chargeInfoData = chargeInfoUrls(panelInfo.reservationState.reservedVehicle!!.vehicle),
                        pricing = panelInfo.pricing,
                        reservationState = reservationState,
                        panelRentalState = panelInfo.panelRentalState,
                        shouldShowSmokeDetectionMessage = panelInfo.shouldShowSmokeDetectionMessage
                    )
                }
                else -> PanelState.LoggedIn.NotInRental.Reservable.Reserved(
                    vehicle = panelInfo.reservationState.reservedVehicle!!.vehicle.takeIf { it == vehicle }
                        ?: vehicle,
                    damageReportingToggleEnabled = panelInfo.toggles.damageReportingToggleEnabled,
                    chargeInfoData = chargeInfoUrls(
                        panelInfo.reservationState.reservedVehicle!!.vehicle.takeIf { it == vehicle }
                            ?: vehicle
                    ),
                    pricing = panelInfo.pricing,
                    reservationState = reservationState,
                    panelRentalState = panelInfo.panelRentalState,
                    reservation = reservation!!,
                    reservationJwtChanged = hasPrebookingChanged(
                        panelInfo.reservationState.reservedVehicle!!.vehicle.takeIf { it == vehicle }
                            ?: vehicle,
                        reservation!!
                    ),
                    reservationExtensionToggleEnabled = panelInfo.toggles.reservationExtensionToggleEnabled,
                    reservationCancelReasonsToggleEnabled = panelInfo.toggles.reservationCancelReasonsToggleEnabled,
                    shouldShowSmokeDetectionMessage = panelInfo.shouldShowSmokeDetectionMessage
                )
            }
        }

        /**
         * Compares the reservation's prebooking token with the token on the vehicle's own
         * reservation. If the vehicle has no reservation or prebooking, the right side is null, so
         * the result is true unless the reservation's token is also null.
         */
        private fun hasPrebookingChanged(vehicle: Vehicle, reservation: Reservation): Boolean {
            return when {
                reservation.prebooking == null -> false

                // We know that prebooking in reservation is not null
                else -> reservation.prebooking.jwtToken != vehicle.reservation?.prebooking?.jwtToken
            }
        }

        private fun resolveReservationState(
            reservationState: ReservationState,
            vehicle: Vehicle
        ): PanelReservationState {
            // Only a SuccessfulReservation event counts, and it matches by vin. The later branches
            // compare whole Vehicle objects with ==, so they depend on Vehicle equality instead.
            val justReserved = (reservationState.event as? SingleEvent.SuccessfulReservation)
                ?.reservation?.let { it.vehicle.vin == vehicle.vin } ?: false
            // The first match wins: just reserved, then cancelling, then active, then pending.
            // Example: a vehicle that is both the cancellation target and the reservedVehicle
            // resolves to CANCELLING.
            return when {
                justReserved -> PanelReservationState.JUST_RESERVED
                reservationState.cancellation?.vehicle == vehicle ->
                    PanelReservationState.CANCELLING
                reservationState.reservedVehicle?.vehicle == vehicle ->
                    PanelReservationState.ACTIVE_RESERVATION
                reservationState.pendingReservation?.vehicle == vehicle ->
                    PanelReservationState.RESERVING
                else -> PanelReservationState.NON_ACTIVE_RESERVATION
            }
        }
    }
}
