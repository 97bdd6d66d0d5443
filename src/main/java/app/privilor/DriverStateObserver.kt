package app.privilor

import cow.driver.incoming.DriverState
import io.reactivex.rxjava3.core.Observable

/**
 * Observer for the DriverState received from CoW
 */
interface DriverStateObserver {
    fun observeDriverState(): Observable<DriverState>

    /** Records that the driver is idle. */
    fun notifyIdle()
}
