/*
 * Adds an extension that maps each emitted DriverState to DriverStateUtil's in-rental check.
 */
package app.privilor

import cow.driver.incoming.DriverStateUtil
import io.reactivex.rxjava3.core.Observable

fun DriverStateObserver.observeIsInRental(): Observable<Boolean> =
        observeDriverState().map { DriverStateUtil.isInRental(it) }
