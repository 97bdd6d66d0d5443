/*
 * Models the rental flow as either idle or active with a readiness stream.
 */
package trip.garrario

import io.reactivex.rxjava3.core.Observable

sealed class GarraRioState2 {

    object IdleState : GarraRioState2()

    data class Active(
        val readyToPrepareRentalObservable: Observable<Boolean>
    ) : GarraRioState2()
}
