/*
 * Wraps the selected-vehicle flex price offers store so that rental offers can be observed and
 * saved only for reserved vehicles. Reads go through observe and writes through
 * saveReservedVehiclePricing, and both use the same store.
 */
package pricing.data

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.model.Optional
import app.pricing.SelectedVehicleFlexPriceOffersStore

@Singleton
class ReservedVehiclePricingRepositoryWrapper(
    private val pricingRepository: SelectedVehicleFlexPriceOffersStore
) {


    val observe: Observable<Optional<RentalOffers>>
        get() {
            // Each access builds a new stream, and distinctUntilChanged drops consecutive equal
            // offers so that subscribers do not react to repeated identical values.
            return pricingRepository.observableGet().distinctUntilChanged()
        }

    /**
     * Saves the pricing to the repository
     */
    @SuppressLint("CheckResult")
    fun saveReservedVehiclePricing(value: RentalOffers, action: () -> Unit = {}) {
        // Offers whose vehicle has no reservation are rejected before anything is written.
        if (value.vehicle.reservation == null) throw IllegalStateException("Vehicle reservation was empty")
        // The subscription is not kept and no error handler is passed, so action runs only after a
        // successful put.
        pricingRepository.completablePut(value).subscribeBy(
            onComplete = {
                action()
            }
        )
    }
}
