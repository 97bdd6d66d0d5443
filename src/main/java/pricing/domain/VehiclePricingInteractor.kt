/*
 * Keeps rental offers in one of two places: offers for a vehicle with no reservation go to an
 * in-memory relay, and offers for a reserved vehicle go to the reserved-pricing repository
 * wrapper, with clearOffers passed as its callback. observeOffers shows the relay only while
 * logged in and emits empty otherwise.
 */
package pricing.domain

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import app.webview.login.LoginStateObservable
import model.Vehicle
import pricing.data.RentalOffers
import pricing.data.ReservedVehiclePricingRepositoryWrapper
import rx.model.Optional
import rx.model.toOptional
import pricing.offers.selection.RentalOffersStore

@Singleton
class VehiclePricingInteractor(
    private val accountManager: LoginStateObservable,
    private val reservedPricingRepositoryWrapper: ReservedVehiclePricingRepositoryWrapper
): RentalOffersStore {

    override fun updateOffers(updatedRentalOffers: RentalOffers) {
            if (updatedRentalOffers.vehicle.reservation == null) {
                updates.accept(updatedRentalOffers.toOptional())
            } else reservedPricingRepositoryWrapper.saveReservedVehiclePricing(updatedRentalOffers) { clearOffers() }
        }

    override fun observeCachedOffers() = reservedPricingRepositoryWrapper.observe

    /**
     * On logout the switchMap drops the relay subscription; on the next login the relay replays
     * its latest value.
     */
    override fun observeOffers(): Observable<Optional<RentalOffers>> = accountManager.observe()
        .switchMap { loggedIn ->
            if (loggedIn) updates.distinctUntilChanged()
            else Observable.just(Optional.empty<RentalOffers>())
        }

    fun clearOffers() = updates.accept(Optional.empty())

    fun assignVehicle(vehicle: Vehicle, rentalOffers: RentalOffers?) {
        // Null offers are ignored; otherwise the copy bound to the given vehicle is saved as
        // reserved pricing, and the relay is untouched.
        rentalOffers ?: return

        rentalOffers.copy(
            vehicle = vehicle
        ).let { reservedPricingRepositoryWrapper.saveReservedVehiclePricing(it) }
    }

    private val updates = BehaviorRelay.createDefault<Optional<RentalOffers>>(Optional.empty())
}
