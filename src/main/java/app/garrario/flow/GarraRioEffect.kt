/*
 * Emits Resumed each time the driver state stream reports a rental state, meaning in rental or
 * ENDRENTALPENDING. Before each Resumed it clears the selected search result, and for BMW vans it
 * records a start-success measurement. Location updates are merged in only for their side effect:
 * for BMW vans each location goes to the audit logger, and the mapped UNDEFINED state is then
 * discarded by ignoreElements. As a result, only driver states reach the filter. Subscribing to
 * the returned stream subscribes to both the driver-state and location sources.
 */
package app.garrario.flow

import android.location.Location
import cow.driver.incoming.DriverState
import cow.driver.incoming.DriverStateUtil
import cow.lifecycle.CowDriverStateRepository
import rental.tordavan.domain.SearchResultHolder
import trip.model.GarraRioType
import trip.model.TordaVan
import trip.garrario.GarraRioAuditLogger
import trip.garrario.redux.GarraRioAction
import userLocation.UserLocationStreams

class GarraRioEffect(
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val tordaVan: TordaVan,
    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val userLocationProvider: UserLocationStreams,
    private val selectedDestinationRepository: SearchResultHolder,
) : () -> io.reactivex.rxjava3.core.Observable<GarraRioAction> {

    override fun invoke(): io.reactivex.rxjava3.core.Observable<GarraRioAction> {
        // Location updates are only reported to the audit logger and never emit into the driver state stream
        val locationReporting = userLocationProvider.locationWithTimeout
            .doOnNext{reportLocation(it)}
            .map(ToUndefinedDriverStateMapper)
            .ignoreElements()
        // Merging with the completable location stream means an error from it terminates the
        // merged stream, while its completion does not.
        return cowDriverStateRepository.driverState
            .mergeWith(locationReporting)
            .filter{ state -> isDriverInRental(state) }
            .doOnNext {
                // Cleared on every matching state, not only the first, because driver states are
                // not deduplicated here.
                selectedDestinationRepository.searchResult = null
                logStartSuccess()
            }
            .map(ToStartedActionMapper)
    }

    private fun logStartSuccess()
    {
        if(tordaVan.garraRioType == GarraRioType.BMW)
        {
            garraRioAuditLogger.recordMeasurement(
                GarraRioAuditLogger.EventKey.COW_START_SUCCESS,
                GarraRioAuditLogger.Place.START_RENT,
                true
            )
        }
    }

    private fun reportLocation(location: Location)
    {
        if(tordaVan.garraRioType == GarraRioType.BMW)
        {
            garraRioAuditLogger.setCustomerLocation(location)
        }
    }

    private fun isDriverInRental(state: DriverState): Boolean {
        // ENDRENTALPENDING also passes, so a pending rental end still yields Resumed.
        return DriverStateUtil.isInRental(state) || state == DriverState.ENDRENTALPENDING
    }

    /**
     * Its UNDEFINED result is dropped by the following ignoreElements, so this mapping never
     * reaches subscribers.
     */
    object ToUndefinedDriverStateMapper : io.reactivex.rxjava3.functions.Function<Location, DriverState>{
        override fun apply(t: Location): DriverState {
            return toUndefinedDriverState(t)
        }

        private fun toUndefinedDriverState(it: Location): DriverState {
            return DriverState.UNDEFINED
        }

    }

    object ToStartedActionMapper : io.reactivex.rxjava3.functions.Function<DriverState, GarraRioAction>{
        override fun apply(t: DriverState): GarraRioAction {
            return toStartedAction(t)
        }

        private fun toStartedAction(it: DriverState): GarraRioAction {
            return GarraRioAction.Resumed

        }

    }

}
