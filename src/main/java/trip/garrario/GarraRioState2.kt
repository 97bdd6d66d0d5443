package trip.garrario

import io.reactivex.rxjava3.core.Observable as o_2

sealed class GarraRioState2 {

    object IdleState : GarraRioState2()

    /**
     * Readiness to prepare the rental changes over time, so it is a stream and not a flag.
     */
    data class Active(
        val readyToPrepareRentalObservable: o_2<Boolean>
    ) : GarraRioState2()
}
