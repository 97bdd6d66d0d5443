/*
 * Stateless RxJava predicate that lets only the IDLE driver state through.
 */
package trip.end.domain.redux.actions

import cow.driver.incoming.DriverState

internal object IdleDriverStateFilter :
    io.reactivex.rxjava3.functions.Predicate<DriverState> {

    override fun test(driverState: DriverState): Boolean {
        return driverState == DriverState.IDLE
    }
}
