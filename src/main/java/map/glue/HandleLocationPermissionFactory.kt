package map.glue

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import map.MapModel
import app.location.permission.LocationPermissionStateStore
import javax.inject.Provider as Provider3

/**
 * Builds a HandleLocationPermission; both schedulers share one type, so argument order alone tells
 * the main-thread scheduler from the io one.
 */
internal class HandleLocationPermissionFactory(
    private val mapModel: Provider3<MapModel>,
    private val locationPermissionGrantedInteractor: Provider3<LocationPermissionStateStore>,
    private val mainThread: Provider3<Scheduler>,
    private val ioScheduler: Provider3<Scheduler>
) : Factory2<HandleLocationPermission> {
    override fun get(): HandleLocationPermission {
        return create(
            mapModel.get(),
            locationPermissionGrantedInteractor.get(),
            mainThread.get(),
            ioScheduler.get()
        )
    }

    /**
     * Positional arguments here must keep the order mapModel, store, mainThread, ioScheduler,
     * since swapping the two schedulers still compiles.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            mapModel: Provider3<MapModel>,
            locationPermissionGrantedInteractor: Provider3<LocationPermissionStateStore>,
            mainThread: Provider3<Scheduler>,
            ioScheduler: Provider3<Scheduler>
        ): HandleLocationPermissionFactory {
            return HandleLocationPermissionFactory(
                mapModel,
                locationPermissionGrantedInteractor,
                mainThread,
                ioScheduler
            )
        }

        /**
         * Direct construction path; the same scheduler ordering rule applies.
         */
        fun create(
            mapModel: MapModel,
            locationPermissionGrantedInteractor: LocationPermissionStateStore,
            mainThread: Scheduler,
            ioScheduler: Scheduler
        ): HandleLocationPermission {
            return HandleLocationPermission(mapModel, locationPermissionGrantedInteractor, mainThread, ioScheduler)
        }
    }
}
