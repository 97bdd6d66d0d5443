package app.privilor

import cow.driver.incoming.DriverStateUtil
import fa.o_2

/**
 * Maps each DriverState to whether a rental is active, as decided by DriverStateUtil.isInRental.
 */
fun DriverStateObserver.observeIsInRental(): o_2<Boolean> =
        observeDriverState().H0 { DriverStateUtil.isInRental(it) }
