/*
 * Builds the selected gas station provider from the selection state module and a factory. The
 * factory is fed a pending station queue, a rental repository with no rental, a repository that
 * always returns one station, and a source whose current station is another. The test queues
 * station requests before and after the queue is marked ready and checks which selections come
 * out. After ready, an any-station request yields the closest station and a request by id yields
 * an empty selection.
 */
package map.selection

import app.station.api.GasStationRepository
import app.station.api.GasStationSource
import app.vehicle.OfflineRentedVehicleRepository
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import map.selection.PendingGasStationRepository.PendingStationType
import model.GasStation
import org.junit.Assert.assertEquals
import org.junit.Test
import rental.data.RentedVehicle
import rx.model.Optional

class SelectionStateModuleTest {
    /**
     * Two distinct stations let the asserts tell which path produced a selection: near comes only
     * from the closest-station source, byId only from the repository.
     */
    private val near = GasStation("a", "Near", LatLng(52.50, 13.40), "SHELL")
    private val byId = GasStation("b", "Shell", LatLng(48.14, 11.58), "SHELL")

    /**
     * Every stream reports no rental vehicle and no connection, and saving does nothing.
     */
    private val noRental = object : OfflineRentedVehicleRepository {
        override fun saveRentedVehicle(vehicle: RentedVehicle?) = Unit
        override fun hasPendingUpdate(): Observable<Boolean> = Observable.just(false)
        override fun observe(): Observable<Optional<RentedVehicle>> = Observable.just(Optional.empty())
        override fun observeIsConnected(): Observable<Boolean> = Observable.just(false)
    }
    private val stations = object : GasStationRepository {
        override fun findById(shellId: String): Maybe<GasStation> = Maybe.just(byId)
        override fun findInArea(minLatitude: Double, maxLatitude: Double, minLongitude: Double, maxLongitude: Double, geoPadding: Double) =
            Single.just(listOf(byId))
    }
    private val closest = object : GasStationSource {
        override fun fetchCurrentStation(): Single<Optional<GasStation>> = Single.just(Optional(near))
    }

    @Test
    fun `a pending station becomes the selected gas station once the repository is ready`() {
        val pending = PendingGasStationRepository()
        val selected = SelectedGasStationProvider.create(
            SelectionStateModule(),
            GasStationSelectionFactory.createFactory({ pending }, { noRental }, { stations }, { closest }),
        ).get().observe().test()

        pending.addPendingStation(PendingStationType.AnyStation)
        // The request made before ready leaves no value of its own: after ready, only the two
        // later requests appear in the values below.
        selected.assertNoValues()

        pending.setReady(true)
        pending.addPendingStation(PendingStationType.AnyStation)
        // a station named by its Shell id is looked up only during a rental
        pending.addPendingStation(PendingStationType.SpecificStation("s-1"))
        // The any-station request gives the source's closest station, not the repository's, and
        // the request by id gives an empty Optional.
        assertEquals(listOf(Optional(near), Optional.empty<GasStation>()), selected.values())
    }
}
