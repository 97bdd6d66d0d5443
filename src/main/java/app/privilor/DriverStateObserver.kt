package app.privilor

import cow.driver.incoming.DriverState
import fa.o_2

/**
 * Observer for the DriverState received from CoW
 */
interface DriverStateObserver {
    fun observeDriverState(): o_2<DriverState>
}
