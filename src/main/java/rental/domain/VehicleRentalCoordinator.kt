/*
 * Produces the rental state for whichever vehicle was picked most recently. The vehicle comes from
 * two merged sources, and each new one cancels the previous vehicle's flow through switchMap. Each
 * vehicle's account status is checked first. A blocking status is emitted as it is. Otherwise the
 * vehicle goes through the open-vehicle request and the BLE preconditions check, and then one
 * snapshot of accounts and the city's charging permission becomes the state. Every Rental state is
 * also passed to the GarraRio interactor as a side effect.
 */
package rental.domain

import account.AccountStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import app.config.VehicleAccountSource
import app.config.VehicleObserver
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import app.location2.CurrentLocationSource
import model.Location
import model.Vehicle
import pricing.offers.selection.OfferSelection
import pricing.data.RentalOffers
import pricing.domain.PriceDisplayState
import rental.accounts.data.model.TorbeRo
import rental.accounts.domain.TorbeRoInteractor
import rental.data.RentalStatus
import app.vehicle.PreconditionsInteractor
import app.vehicle.GarraRioInteractor
import rx.model.Optional
import rx.model.toOptional
import trip.preconditions.PreconditionsMode
import trip.preconditions.PreconditionsOutcome
import trip.garrario.toGarraRioVehicleInfo

@Injectable
class VehicleRentalCoordinator(private val vehicleInteractionJudge: VehicleAccountSource,
                               private val openVehicleRequestInteractor: OpenVehicleRequestInteractor,
                               private val rentalPreconditionsDialogInteractor: PreconditionsInteractor,
                               private val lastFocusedVehiclePricingInteractor: OfferSelection,
                               private val torbeRoInteractor: TorbeRoInteractor,
                               private val pendingTncVehicleRepository: VehicleObserver,
                               private val currentCity: CurrentLocationSource,
                               private val userInGarraRioFlowProvider: GarraRioInteractor) {

    /**
     * defer calls createStateStream once per subscription, so each subscriber gets its own chain
     * and its own GarraRio side effects.
     */
    val rentalState: Observable<RentalStatus> = Observable.defer(::createStateStream)

    /**
     * firstOrError keeps only the first combined state, so the Single finishes as soon as pricing,
     * accounts and location have all emitted once. It fails if that stream completes without an
     * item. A user who declines gets Pending instead.
     */
    private fun garraRioWithPreconditions(vehicle: Vehicle, mode: PreconditionsMode): Single<RentalStatus> = rentalPreconditionsDialogInteractor
        .checkPreconditions(vehicle, mode)
        .flatMap { blePreconditionsState -> when (blePreconditionsState) {
            is PreconditionsOutcome.CanProceedWithRentalActions -> rentalStateFor(vehicle).firstOrError()
            is PreconditionsOutcome.DeclinedByUser -> Single.just(RentalStatus.Unavailable.Pending)
        } }

    /**
     * If the account source errors, the stream ends with a single empty Optional, which
     * GarraRioFallback handles the same way as Ready.
     */
    private fun observeVehicleInteraction(vehicle: Vehicle): Observable<Optional<RentalStatus.Unavailable>> = vehicleInteractionJudge
        .observeAccount(vehicle)
        .map(RentalStateMapper)
        .onErrorReturnItem(Optional.empty())

    /**
     * Emits again on each new location, so the charging flag in a Rental state follows the current
     * city.
     */
    private fun observeCustomerChargingAllowed(): Observable<Boolean> = currentCity
        .observeNewLocation()
        .map(ChargingAllowedMapper)

    private fun observeLastFocusedOffers(): Observable<Optional<RentalOffers>> = lastFocusedVehiclePricingInteractor
        .observe()
        .map(OptionalOffersMapper)

    /**
     * combineLatest waits until both offers and accounts have emitted once, then re-emits a holder
     * whenever either one changes.
     */
    private fun combinePricingAndAccounts(vehicle: Vehicle): Observable<PackageHolder> = Observable.combineLatest(
        observeLastFocusedOffers(),
        torbeRoInteractor.observeTorbeRo(vehicle),
        OffersAccountsCombiner(vehicle)
    )

    /**
     * Nested combineLatest, so a state appears only once offers, accounts and location have each
     * produced at least one value.
     */
    private fun rentalStateFor(vehicle: Vehicle): Observable<RentalStatus> = Observable.combineLatest(
            combinePricingAndAccounts(vehicle),
            observeCustomerChargingAllowed(),
            RentalStateCombiner
        )

    /**
     * A newly debounced vehicle cancels any preconditions check still running for the previous
     * one.
     */
    private fun switchToBleRental(): Observable<RentalStatus> = openVehicleRequestInteractor
        .observeDebouncedVehicle()
        .switchMapSingle { vehicle -> garraRioWithPreconditions(vehicle, PreconditionsMode.BLE) }

    fun focusVehicle(vehicle: Vehicle, focusFirst: Boolean) = openVehicleRequestInteractor.select(vehicle, focusFirst)

    /**
     * An empty result means the account is not blocked. Each blocked case maps to one Unavailable
     * state; for example, NotCollectible becomes Idle.
     */
    private object RentalStateMapper : Function<AccountStatus, Optional<RentalStatus.Unavailable>> {
        override fun apply(it: AccountStatus): Optional<RentalStatus.Unavailable> = when (it) {
            AccountStatus.Blocked.NotLoggedIn -> RentalStatus.Unavailable.NotAvailable
            AccountStatus.Blocked.NotCollectible -> RentalStatus.Unavailable.Idle
            AccountStatus.Blocked.BlockedByNotifications -> RentalStatus.Unavailable.Loading
            AccountStatus.Blocked.Unavailable -> RentalStatus.Unavailable.Blocked
            AccountStatus.Ready -> null
        }.toOptional()
    }

    private object ChargingAllowedMapper : Function<Location, Boolean> {
        override fun apply(it: Location) = it.isCustomerChargingAllowed
    }

    /**
     * Only a Display state carries offers. Every other price state becomes an empty Optional, so
     * combineLatest still receives an item and is not held back.
     */
    private object OptionalOffersMapper : Function<PriceDisplayState, Optional<RentalOffers>> {
        override fun apply(it: PriceDisplayState): Optional<RentalOffers> =
            (if (it is PriceDisplayState.Display) it.rentalOffers else null).toOptional()
    }

    private data class PackageHolder(val vehicle: Vehicle, val vehiclePricing: RentalOffers?, val torbeRo: TorbeRo)

    private class OffersAccountsCombiner(private val vehicle: Vehicle) : BiFunction<Optional<RentalOffers>, TorbeRo, PackageHolder> {
        override fun apply(optional: Optional<RentalOffers>, torbeRo: TorbeRo): PackageHolder {
            // Destructuring gives the wrapped offers, or null when the Optional is empty.
            val (offers) = optional
            return PackageHolder(vehicle, offers, torbeRo)
        }
    }

    /**
     * NoAccounts yields Expired whatever the charging flag is. Any other accounts value yields a
     * Rental built from the vehicle, the accounts and the flag.
     */
    private object RentalStateCombiner : BiFunction<PackageHolder, Boolean, RentalStatus> {
        override fun apply(pricing: PackageHolder, isCustomerChargingAllowed: Boolean): RentalStatus =
            if (pricing.torbeRo is TorbeRo.NoAccounts) {
                RentalStatus.Unavailable.Expired
            } else {
                RentalStatus.Rental(pricing.vehicle, pricing.torbeRo, isCustomerChargingAllowed)
            }
    }

    /**
     * switchMap follows the account status per vehicle. A later status drops the flow started by
     * the earlier one; for example, going from Ready to Blocked cancels the running BLE flow.
     */
    private class VehicleRentalStateFlow(private val coordinator: VehicleRentalCoordinator) : Function<Vehicle, ObservableSource<out RentalStatus>> {
        override fun apply(vehicle: Vehicle): ObservableSource<out RentalStatus> = coordinator.observeVehicleInteraction(vehicle)
            .switchMap(GarraRioFallback(coordinator, vehicle))

        // Emits the blocking state if there is one, otherwise opens the vehicle request and follows the BLE rental flow
        private class GarraRioFallback(private val coordinator: VehicleRentalCoordinator,
                                          private val vehicle: Vehicle) : Function<Optional<RentalStatus.Unavailable>, ObservableSource<out RentalStatus>> {
            // An empty optional means the account is Ready. In that case the vehicle is pushed to
            // the open-vehicle request once the debounced stream is followed (its relay keeps no
            // vehicle for a later subscriber), so the BLE flow picks up this vehicle.
            override fun apply(optional: Optional<RentalStatus.Unavailable>): ObservableSource<out RentalStatus> {
                val (existingState) = optional
                return if (existingState != null) {
                    Observable.just<RentalStatus>(existingState)
                } else {
                    // The merged Completable emits no items, so every state here comes from the
                    // BLE flow.
                    coordinator.switchToBleRental()
                        .mergeWith(Completable.fromAction { coordinator.openVehicleRequestInteractor.pushVehicle(vehicle) })
                }
            }
        }
    }

    /**
     * Unavailable states pass through untouched. Only a Rental state hands its vehicle, converted
     * to GarraRio info, to the interactor.
     */
    private class RentalStateConsumer(private val coordinator: VehicleRentalCoordinator) : Consumer<RentalStatus> {
        override fun accept(state: RentalStatus) {
            if (state is RentalStatus.Rental) {
                coordinator.userInGarraRioFlowProvider.garraRio(state.vehicle.toGarraRioVehicleInfo())
            }
        }
    }

    /**
     * Whichever source emits a vehicle last wins, because switchMap drops the earlier vehicle's
     * flow. doOnNext comes after switchMap, so it sees every state the active flow emits.
     */
    private fun createStateStream(): ObservableSource<RentalStatus> = Observable
        .merge(pendingTncVehicleRepository.observe(), openVehicleRequestInteractor.vehicles)
        .switchMap(VehicleRentalStateFlow(this))
        .doOnNext(RentalStateConsumer(this))
}
