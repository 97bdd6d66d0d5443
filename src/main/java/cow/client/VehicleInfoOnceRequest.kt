/*
 * Requests vehicle info from the COW facade as a Single, zips it with the build series catalog
 * from await(), and maps the pair into an optional vehicle info event; the driver state argument
 * is not used.
 */
package cow.client

import communication.model.VehicleInfoUpdatedEvent

import cow.driver.incoming.DriverState

import io.reactivex.rxjava3.core.Single

import rx.model.Optional

private class VehicleInfoOnceRequest(private val client: CowClient) :
    (DriverState) -> Single<Optional<VehicleInfoUpdatedEvent>> {
    override fun invoke(p1: DriverState): Single<Optional<VehicleInfoUpdatedEvent>> {
        return client.cowFacade.requestVehicleInfo()
            .zipWith(client.buildSeriesCatalog.await(), VehicleInfoSeriesPairer)
            .map(VehicleInfoEventMapper(client))
    }
}
