/*
 * Narrows a stream of rental offers to one driver account's offer group, and applies the user's
 * offer choice and extras to it. Callers push their choices through the public methods, which feed
 * relays. switchOffers restarts a combineLatest over account, selection and extras whenever a new
 * offers value arrives, and emits empty when the offers are empty. Selection and extras start from
 * Idle and no extras on every subscription, because their publish relays replay nothing. Only the
 * account relay remembers a past choice.
 */
package pricing.domain

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import pricing.data.RentalOffers
import com.jakewharton.rxrelay3.BehaviorRelay
import rx.model.Optional
import rx.model.toOptional

class OfferSelection {

    companion object {
        /**
         * Extension form lets a chain read offers.switchOffers(selection); it only forwards to the
         * instance method.
         */
        fun Observable<Optional<RentalOffers>>.switchOffers(it: OfferSelection): Observable<Optional<RentalOffers>> =
                it.switchOffers(this)
    }

    /**
     * A BehaviorRelay keeps the last chosen account, so every later offers value picks up that
     * choice.
     */
    private val driverAccountIdRelay = BehaviorRelay.create<Long>()
    private val selectionRelay = PublishRelay.create<PricingSelection>()
    private val extrasRelay = PublishRelay.create<Set<Int>>()

    /**
     * distinctUntilChanged drops repeats, and ById compares by id, so selecting "a" twice passes
     * through once.
     */
    private val selectionStream: Observable<PricingSelection> = selectionRelay
            .startWithItem(PricingSelection.Idle)
            .distinctUntilChanged()

    /**
     * An empty Optional means no extras were ever set; any set pushed, even an empty one, is
     * wrapped as present.
     */
    private val extrasStream: Observable<Optional<Set<Int>>> = extrasRelay
            .map(ExtrasToOptional)
            .startWithItem(Optional.empty())
            .distinctUntilChanged()

    fun selectDriverAccount(id: Long) {
        driverAccountIdRelay.accept(id)
    }

    fun clearSelection() {
        selectionRelay.accept(PricingSelection.Cleared)
    }

    fun setExtras(extras: Set<Int>) {
        extrasRelay.accept(extras)
    }

    fun selectOffer(selectedOfferId: String) {
        selectionRelay.accept(PricingSelection.ById(selectedOfferId))
    }

    /**
     * switchMap disposes the combination built for the previous offers value, so stale offers
     * never emit again.
     */
    fun switchOffers(offers: Observable<Optional<RentalOffers>>): Observable<Optional<RentalOffers>> =
            offers.switchMap { optional ->
                optional.component1()?.let(::combineWithSelection) ?: Observable.just(Optional.empty<RentalOffers>())
            }

    private fun combineWithSelection(offers: RentalOffers): Observable<Optional<RentalOffers>> {
        // The offers' own account is emitted first, then the relay replays its latest id if one
        // was chosen, which overrides that default immediately.
        val driverAccountIdStream = driverAccountIdRelay.startWithItem(offers.selectedDriverAccountId)
        return Observable.combineLatest(driverAccountIdStream, selectionStream, extrasStream, OfferGroupCombiner(offers))
    }

    private class OfferGroupCombiner(private val offers: RentalOffers) : Function3<Long, PricingSelection, Optional<Set<Int>>, Optional<RentalOffers>> {
        override fun apply(selectedAccountId: Long, selection: PricingSelection, extrasOptional: Optional<Set<Int>>): Optional<RentalOffers> {
            val (extras) = extrasOptional
            val offerGroups = offers.offerGroups
            var accountId = selectedAccountId
            // Fall back to the offers' own account when the chosen one has no offer group
            if (!offerGroups.map { it.driverAccountId }.contains(selectedAccountId)) {
                accountId = offers.selectedDriverAccountId
            }
            return offers.selectAccountOffer(accountId, selection, extras).toOptional()
        }
    }

    private object ExtrasToOptional : Function<Set<Int>, Optional<Set<Int>>> {
        override fun apply(extras: Set<Int>): Optional<Set<Int>> = Optional(extras)
    }
}
