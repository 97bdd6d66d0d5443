package pricing.domain

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import model.Vehicle
import org.threeten.bp.Instant
import pricing.data.RentalOffers
import app.config.RentalOffersProvider
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import rx.extensions.filterNotEmpty
import rx.extensions.switchMapOptional
import rx.model.Optional
import rx.model.toOptional
import pricing.offers.selection.RentalOffersStore

/**
 * Combines saved, cached and freshly fetched pricing for one vehicle, and fetches fresh pricing
 * again whenever refresh() is called.
 */
class SpontaneousVehiclePricing(
    private val savedPricing: RentalOffersStore,
    private val freshPricing: RentalOffersProvider,
    private val offerSelection: OfferSelection,
    private val now: () -> Instant = { Instant.now() }
) {

    // Holds a pending refresh request, or empty once it has been served. Each request carries its
    // own time so that repeated requests pass distinctUntilChanged.
    private val updates = BehaviorRelay.create<Optional<Instant>>()

    // repeat() resubscribes after every refresh cycle, so each later request triggers a new fetch.
    // Each cycle emits empty first, then the fresh offers merged with the given ones.
    private fun createPricingStreamFor(vehicle: Vehicle, accounts: ShortTermTorbeRo, offers: RentalOffers?) = Observable.concat(
        // @> Start with the given `offers`, or with fresh pricing if there are none
        (if (offers != null) Observable.just(offers.toOptional()) else freshOffersFor(vehicle, accounts).toObservable()),
        // @> Then fetch fresh pricing on every refresh request
        updates.distinctUntilChanged()
            .filterNotEmpty()
            .firstElement()
            .flatMapObservable { freshOffersFor(vehicle, accounts)
                .map { (r) -> (r?.let { mergeOffers(it, selectedAccountIdFor(accounts), offers) }).toOptional() }
                .toObservable()
                .startWithItem(Optional.empty())
            }
            // @> Erroneous fresh pricing requests
            // @> are logged and ignored
            .doOnError(RefreshFailureLogger)
            .onErrorReturnItem(Optional.empty())
            .repeat()
    )

    private fun selectedAccountIdFor(accounts: ShortTermTorbeRo) = accounts.selectedAccount.driverAccountId

    // Keeps the previous offer and extras on fresh offers when it can. With no previous offers,
    // selection falls back to Cleared (the default offer).
    private fun mergeOffers(it: RentalOffers, accountId: Long, offers: RentalOffers?) =
        it.selectAccountOffer(
            accountId,
            if (offers == null) PricingSelection.Cleared else it findSelectedOffer offers,
            offers?.selectedExtras
        )

    // Each new repository value cancels the running pricing stream and starts a new one.
    private fun selectOffersForVehicle(vehicle: Vehicle, accounts: ShortTermTorbeRo) =
        offersFromRepository(vehicle)
            // @> Setup an initial offers stream
            .switchMap { (offers) -> createPricingStreamFor(vehicle, accounts, offers) }

    private fun offersFromRepository(vehicle: Vehicle) = savedPricing.observeOffers()
    // @> Keep just offers that belong to the given vehicle
        .map { (offers) -> offers?.takeIf { it.vehicle == vehicle }.toOptional() }

    // Matches by reservation id only, so two vehicles without a reservation also match.
    private fun cachedOffersFor(vehicle: Vehicle): Observable<Optional<RentalOffers>> = savedPricing.observeCachedOffers()
        .map { (offers) -> offers?.takeIf { it isSameReservationFor vehicle }.toOptional() }

    // Every emitted offers value is written back to the store, which feeds the repository stream
    // again.
    fun observePricing(vehicle: Vehicle, accounts: ShortTermTorbeRo) = offerSelection.switchOffers(
        cachedOffersFor(vehicle).switchMapOptional(selectOffersForVehicle(vehicle, accounts))
    )
        .doOnNext { (offers) -> offers?.let { savedPricing.updateOffers(it) } }

    private infix fun RentalOffers.isSameReservationFor(thatVehicle: Vehicle) =
        this.vehicle.reservation?.id == thatVehicle.reservation?.id

    // Chooses ById only when exactly one distinct offer across all groups matches. No match, or
    // several, gives Cleared.
    private infix fun RentalOffers.findSelectedOffer(from: RentalOffers): PricingSelection =
        offerGroups
            .mapNotNull { group ->
                group.offers.firstOrNull {
                    it.actualOfferId == from.selectedOffer.actualOfferId &&
                        it.offerType == from.selectedOffer.offerType
                }
            }
            .distinct()
            .singleOrNull()
            ?.let { offer -> PricingSelection.ById(offer.id) }
            ?: PricingSelection.Cleared

    // Fresh offers are narrowed to the currently selected driver account.
    private fun freshOffersFor(vehicle: Vehicle, accounts: ShortTermTorbeRo) =
        freshPricing.fetchRentalOffers(vehicle, accounts)
            // @> A pending refresh request is consumed once fresh pricing arrived
            .doOnSuccess { updates.accept(Optional.empty()) }
            .map { (offers) -> offers?.selectDriverAccount(selectedAccountIdFor(accounts)).toOptional() }

    // Stamps the current time, so two refreshes in a row still count as separate requests.
    fun refresh() = updates.accept(Optional(now()))
}
