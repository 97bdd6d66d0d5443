/*
 * Ignores the driver state, requests the rented vehicle info once, zips it with the build series
 * catalog's await() result, and converts the pair into an optional vehicle info event.
 */
package cow.cow_client

import communication.model.VehicleInfoUpdatedEvent
import cow.driver.incoming.DriverState
import io.reactivex.rxjava3.core.Single
import rx.model.Optional

class CowClientVehicleInfoOnce1(
    private val client: CowClient
) : (DriverState) -> Single<Optional<VehicleInfoUpdatedEvent>> {
    override fun invoke(it: DriverState): Single<Optional<VehicleInfoUpdatedEvent>> {
        return client.cowFacade.requestVehicleInfo()
            .zipWith(client.buildSeriesCatalog.await(), CowClientVehicleInfoOnce11)
            .map(CowClientVehicleInfoOnce12(client))
    }
}
