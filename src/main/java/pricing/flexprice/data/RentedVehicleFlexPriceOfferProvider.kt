/*
 * Publishes the flex-price offer for the vehicle currently rented, or an empty Optional when no
 * vehicle is rented or no matching offer is known. It turns the rented vehicle's VIN stream into
 * an offer stream by switching to the pricing store's stream for each new VIN.
 */
package pricing.flexprice.data

import app.pricing.RentedVehicleFlexPricingStore
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import pricing.flexprice.data.repository.RentalOffer
import pricing.flexprice.data.repository.RentedVehicleOffer
import rx.model.Optional
import rx.model.toOptional
import app.vehicle.VehicleLocationSource

@Injectable
class RentedVehicleFlexPriceOfferProvider(
    private val rentedVehicleRepository: VehicleLocationSource,
    private val rentedVehiclePricingRepository: RentedVehicleFlexPricingStore,
) {

    // The chain is built anew for each subscriber
    val offerObservable: Observable<Optional<RentalOffer>> =
        Observable.defer { createOffer() }

    /**
     * Supplies both sources as lambdas, so observe() and observableGet() run only when the defer
     * above is subscribed; a missing vehicle or VIN becomes an empty Optional.
     */
    private fun createOffer(): Observable<Optional<RentalOffer>> {
        return createOfferObservable(
            { rentedVehicleRepository.observe().map { it.value?.vin.toOptional() } },
            { rentedVehiclePricingRepository.observableGet() }
        )
    }

    companion object {

        /**
         * Takes factories rather than observables so the pricing stream is only created once a
         * non-empty VIN arrives. distinctUntilChanged stops repeated equal VINs from restarting
         * the pricing subscription, and switchMap drops the previous pricing subscription whenever
         * the VIN changes.
         */
        fun createOfferObservable(
            rentedVehicleVinObservable: () -> Observable<Optional<String>>,
            rentedVehiclePricingObservable: () -> Observable<Optional<RentedVehicleOffer>>,
        ): Observable<Optional<RentalOffer>> =
            rentedVehicleVinObservable.invoke()
                .distinctUntilChanged()
                .switchMap { optionalVin ->
                    val vin = optionalVin.value
                    // No rented vehicle emits one empty Optional and never subscribes to pricing.
                    if (vin == null) {
                        Observable.just(Optional.empty())
                    } else {
                        // Example: with VIN "A", a stored offer for "B" maps to empty, while one
                        // for "A" emits its offer; an empty store also maps to empty.
                        rentedVehiclePricingObservable.invoke()
                            .map { rentedVehicleOffer ->
                                // An offer only counts for the vehicle currently rented
                                rentedVehicleOffer.value
                                    ?.takeIf { it.vin == vin }
                                    ?.offer
                                    .toOptional()
                            }
                    }
                }
    }
}
