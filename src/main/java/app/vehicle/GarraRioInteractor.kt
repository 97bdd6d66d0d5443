package app.vehicle

import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import trip.garrario.GarraRioState
import trip.garrario.GarraRioVehicleInfo
import vehicle.HardwareVersion

/**
 * Drives the start-rental flow; getGarraRioState is empty when no active flow exists.
 */
interface GarraRioInteractor {
    fun observe(): Observable<GarraRioState>
    fun garraRio(info: GarraRioVehicleInfo)
    /**
     * Accepts zero or more hardware versions to observe.
     */
    fun fetchRentalQuote(vararg hardwareVersion: HardwareVersion): Observable<GarraRioState.ActiveFlowState.GoingThroughFlow>
    fun getGarraRioState(): Observable<Optional<GarraRioState.ActiveFlowState>>
}
