package app.privilor

import cow.driver.incoming.DriverState
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Observer for the DriverState received from CoW
 */
interface DriverStateObserver {
    fun observeDriverState(): o_2<DriverState>

    /** Records that the driver is idle. */
    fun notifyIdle()
}
