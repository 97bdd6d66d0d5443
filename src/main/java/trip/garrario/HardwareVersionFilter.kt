package trip.garrario

import fa.o_2
import ga.l_2
import app.vehicle.GarraRioInteractor
import trip.garrario.GarraRioState.ActiveFlowState.GoingThroughFlow
import vehicle.HardwareVersion

/**
 * Emits the rental flow id of each state that expects preparation. With no hardware versions
 * given, every vehicle matches; otherwise only the listed versions do.
 */
fun GarraRioInteractor.observeForHardwareVersions(vararg hardwareVersions: HardwareVersion)
        : o_2<GarraRioState.ActiveFlowState.GoingThroughFlow> {
    return observe()
            .R0(GoingThroughFlow::class.java)
            .e0 {
                if (hardwareVersions.isNotEmpty()) {
                    it.isPreparationExpected && it.vehicle.hardwareVersion in hardwareVersions
                } else {
                    it.isPreparationExpected
                }
            }
            .N(StateNameMapper)
}

private object StateNameMapper : l_2<GoingThroughFlow, String> {
    override fun apply(state: GoingThroughFlow) = state.rentalFlowId
}
