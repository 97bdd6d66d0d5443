/*
 * Stateless RxJava function that turns any driver state into the single ScreenOpened action,
 * ignoring which state arrived.
 */
package trip.end.domain.redux.actions

import cow.driver.incoming.DriverState
import trip.end.domain.redux.SyveFenAction

internal object IdleStateMapper :
    io.reactivex.rxjava3.functions.Function<DriverState, SyveFenAction.ScreenOpened> {

    override fun apply(driverState: DriverState): SyveFenAction.ScreenOpened {
        return SyveFenAction.ScreenOpened
    }
}
