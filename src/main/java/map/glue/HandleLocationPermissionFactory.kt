/*
 * Builds HandleLocationPermission instances for dependency injection. get() resolves each of the
 * four providers at call time and hands the results to create(), which calls the constructor, so
 * every get() yields a new object. newInstance() only wraps the providers and resolves nothing
 * until get() runs.
 */
package map.glue

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import map.MapModel
import app.location.permission.LocationPermissionStateStore
import javax.inject.Provider

internal class HandleLocationPermissionFactory(
    private val mapModel: Provider<MapModel>,
    private val locationPermissionGrantedInteractor: Provider<LocationPermissionStateStore>,
    private val mainThread: Provider<Scheduler>,
    private val ioScheduler: Provider<Scheduler>
) : Factory<HandleLocationPermission> {
    /**
     * Both scheduler providers have the type Provider<Scheduler>, so only argument position keeps
     * mainThread and ioScheduler apart, both here and in create(). Swapping them would still
     * compile.
     */
    override fun get(): HandleLocationPermission {
        return create(
            mapModel.get(),
            locationPermissionGrantedInteractor.get(),
            mainThread.get(),
            ioScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            mapModel: Provider<MapModel>,
            locationPermissionGrantedInteractor: Provider<LocationPermissionStateStore>,
            mainThread: Provider<Scheduler>,
            ioScheduler: Provider<Scheduler>
        ): HandleLocationPermissionFactory {
            return HandleLocationPermissionFactory(
                mapModel,
                locationPermissionGrantedInteractor,
                mainThread,
                ioScheduler
            )
        }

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
