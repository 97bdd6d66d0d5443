package trip.garrario

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.vehicle.GarraRioInteractor
import trip.garrario.GarraRioState.ActiveFlowState.GoingThroughFlow
import vehicle.HardwareVersion

/**
 * Emits each flow that expects preparation once, by its rental flow id. With no hardware versions
 * given, every vehicle matches; otherwise only the listed versions do.
 */
fun GarraRioInteractor.observeForHardwareVersions(vararg hardwareVersions: HardwareVersion)
        : Observable<GarraRioState.ActiveFlowState.GoingThroughFlow> {
    return observe()
            .ofType(GoingThroughFlow::class.java)
            .filter {
                if (hardwareVersions.isNotEmpty()) {
                    it.preparationExpected && it.vehicle.hardwareVersion in hardwareVersions
                } else {
                    it.preparationExpected
                }
            }
            .distinctUntilChanged(StateNameMapper)
}

private object StateNameMapper : Function<GoingThroughFlow, String> {
    override fun apply(state: GoingThroughFlow) = state.rentalFlowId
}
