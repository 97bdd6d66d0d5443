/*
 * Error consumer that logs a failed pricing refresh and otherwise drops it.
 */
package pricing.domain

import io.reactivex.rxjava3.functions.Consumer
import unnamed.logError

object RefreshFailureLogger: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError { "SpontaneousVehiclePricing refresh failed - ignored: $t" }
    }
}
