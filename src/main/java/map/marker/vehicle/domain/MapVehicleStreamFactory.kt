package map.marker.vehicle.domain

import app.config.ParkingInfoSource
import ui.contracts.MapStateSource
import diagnostics.DiagnosticFlagsProvider
import io.reactivex.rxjava3.core.Scheduler as v_2
import app.focus.FocusChangeInteractor
import dagger.internal.Factory as e_2
import mapbounds.MapBounds
import javax.inject.Provider as a_2
import vehicle2.VehicleProvider2

/**
 * Nothing is cached here: each get() reads all seven a_2 arguments again and builds a new
 * MapVehicleStream.
 */
class MapVehicleStreamFactory(
    private val vehicleProvider: a_2<VehicleProvider2>,
    private val mapDaltemexProvider: a_2<ParkingInfoSource>,
    private val boundsProvider: a_2<MapBounds>,
    private val mapViewPortModel: a_2<MapStateSource>,
    private val focusChangeInteractor: a_2<FocusChangeInteractor>,
    private val diagnosticFlagsProvider: a_2<DiagnosticFlagsProvider>,
    private val computation: a_2<v_2>
) : e_2<MapVehicleStream> {
    /**
     * The values are read in the same order as MapVehicleStream's constructor parameters.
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

    companion object {
        /**
         * JvmStatic lets Java callers call create on the class itself, without going through
         * Companion.
         */
        @JvmStatic
        fun create(
            vehicleProvider: a_2<VehicleProvider2>,
            mapDaltemexProvider: a_2<ParkingInfoSource>,
            boundsProvider: a_2<MapBounds>,
            mapViewPortModel: a_2<MapStateSource>,
            focusChangeInteractor: a_2<FocusChangeInteractor>,
            diagnosticFlagsProvider: a_2<DiagnosticFlagsProvider>,
            computation: a_2<v_2>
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

        /**
         * Arguments are positional. All seven types differ, so passing one in the wrong slot fails
         * to compile instead of wiring the wrong dependency.
         */
        fun createMapVehicleStream(
            vehicleProvider: VehicleProvider2,
            mapDaltemexProvider: ParkingInfoSource,
            boundsProvider: MapBounds,
            mapViewPortModel: MapStateSource,
            focusChangeInteractor: FocusChangeInteractor,
            diagnosticFlagsProvider: DiagnosticFlagsProvider,
            computation: v_2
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
