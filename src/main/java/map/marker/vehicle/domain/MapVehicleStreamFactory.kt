/*
 * Builds MapVehicleStream instances for dependency injection. create() wraps seven Provider
 * arguments in a factory. Each get() resolves those providers and passes the results to
 * createMapVehicleStream, which calls the MapVehicleStream constructor with the arguments in the
 * same order. All seven parameter types differ, so a mismatched argument order fails to compile
 * instead of wiring the wrong dependency.
 */
package map.marker.vehicle.domain

import app.config.ParkingInfoSource
import ui.contracts.MapStateSource
import diagnostics.DiagnosticFlagsProvider
import io.reactivex.rxjava3.core.Scheduler
import app.focus.FocusChangeInteractor
import dagger.internal.Factory
import mapbounds.MapBounds
import javax.inject.Provider
import vehicle2.VehicleProvider2

/**
 * Nothing is cached here: each get() reads all seven Provider arguments again and builds a new
 * MapVehicleStream.
 */
class MapVehicleStreamFactory(
    private val vehicleProvider: Provider<VehicleProvider2>,
    private val mapDaltemexProvider: Provider<ParkingInfoSource>,
    private val boundsProvider: Provider<MapBounds>,
    private val mapViewPortModel: Provider<MapStateSource>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val computation: Provider<Scheduler>
) : Factory<MapVehicleStream> {
    /**
     * Kotlin evaluates the arguments left to right, so the providers are resolved in declaration
     * order, from vehicleProvider to computation.
     */
    override fun get(): MapVehicleStream {
        return createMapVehicleStream(
            vehicleProvider.get(),
            mapDaltemexProvider.get(),
            boundsProvider.get(),
            mapViewPortModel.get(),
            focusChangeInteractor.get(),
            diagnosticFlagsProvider.get(),
            computation.get()
        )
    }

    /**
     * Static entry points: create() for callers that hold Provider objects, and
     * createMapVehicleStream for callers that already hold resolved instances.
     */
    companion object {
        @JvmStatic
        fun create(
            vehicleProvider: Provider<VehicleProvider2>,
            mapDaltemexProvider: Provider<ParkingInfoSource>,
            boundsProvider: Provider<MapBounds>,
            mapViewPortModel: Provider<MapStateSource>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            computation: Provider<Scheduler>
        ): MapVehicleStreamFactory =
            MapVehicleStreamFactory(
                vehicleProvider,
                mapDaltemexProvider,
                boundsProvider,
                mapViewPortModel,
                focusChangeInteractor,
                diagnosticFlagsProvider,
                computation
            )

        fun createMapVehicleStream(
            vehicleProvider: VehicleProvider2,
            mapDaltemexProvider: ParkingInfoSource,
            boundsProvider: MapBounds,
            mapViewPortModel: MapStateSource,
            focusChangeInteractor: FocusChangeInteractor,
            diagnosticFlagsProvider: DiagnosticFlagsProvider,
            computation: Scheduler
        ): MapVehicleStream =
            MapVehicleStream(
                vehicleProvider,
                mapDaltemexProvider,
                boundsProvider,
                mapViewPortModel,
                focusChangeInteractor,
                diagnosticFlagsProvider,
                computation
            )
    }
}
