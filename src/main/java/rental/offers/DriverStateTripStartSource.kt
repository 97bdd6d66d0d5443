/*
 * Turns the driver-state stream into trip-start actions: each state that
 * DriverStateUtil.isInRental accepts becomes a TordaVanAction.TripStarted, and other states are
 * dropped.
 */
package rental.offers

import cow.driver.incoming.DriverStateUtil
import app.privilor.DriverStateObserver
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import rental.tordavan.domain.model.TordaVanAction

/**
 * Observes whether [TordaVanAction] should be triggered based on driver state
 */
@Injectable
class DriverStateTripStartSource(
    private val cowDriverStateRepository: DriverStateObserver
) : () -> Observable<TordaVanAction> {
    /**
     * There is no de-duplication, so consecutive in-rental states emit TripStarted repeatedly.
     */
    override fun invoke(): Observable<TordaVanAction> = cowDriverStateRepository.observeDriverState()
        .filter { DriverStateUtil.isInRental(it) }
        .map { TordaVanAction.TripStarted }
}
