/*
 * Tracks how often each vin's blinky is used and allows at most 10 uses within a two-hour window.
 * All usage is stored in the repository as one AllBlinkyUsage map. didUseBlinky and
 * cleanupOldUsages rewrite that map through put, and both first drop records older than the
 * window. observeAvailable takes only the first emitted value and checks it with
 * AvailabilityPredicate.
 */
package map.panel.ui.vehicle.reserved.domain

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import rx.model.Optional

class BlinkyUsageInteractor(
    private val blinkyUsageRepository: ActivityLifecycle,
    private val clock: ClockProvider,
) {

    fun observeAvailable(vin: String): Single<Boolean> {
        return blinkyUsageRepository
            .observableGet()
            .firstOrError()
            .map(AvailabilityPredicate(vin, this))
    }

    /**
     * Removes all the old records using [usageWindowMillis].
     */
    fun cleanupOldUsages() {
        blinkyUsageRepository.put {
            // A null current value is replaced by an empty map rather than being written back as
            // null.
            it?.filterExpired() ?: AllBlinkyUsage(usage = emptyMap())
        }
    }

    /**
     * Records a record for current timestamp and increments the timesUsed for this vin.
     */
    fun didUseBlinky(vin: String) {
        blinkyUsageRepository.put { maybeAllUsage ->
            val allUsage = maybeAllUsage?.filterExpired() ?: AllBlinkyUsage(usage = emptyMap())

            // The count restarts at 1 when the earlier record has already expired and been
            // filtered out above.
            val existingUsage = allUsage.usage[vin]?.timesUsed ?: 0

            val currentlyUpdatedUsage = allUsage.usage + BlinkyUsage(
                lastUsed = clock.millis(),
                timesUsed = existingUsage + 1,
            ).let { vin to it }
            AllBlinkyUsage(usage = currentlyUpdatedUsage)
        }
    }

    private fun AllBlinkyUsage.filterExpired(): AllBlinkyUsage {
        // Keeps records last used at most 7,200,000 ms ago, so a record exactly two hours old
        // survives this filter.
        return this.copy(usage = this.usage.filter { (_, blinkyUsage) ->
            clock.millis() - blinkyUsage.lastUsed <= usageWindowMillis
        })
    }

    private class AvailabilityPredicate(
        private val vin: String,
        private val interactor: BlinkyUsageInteractor
    ) : Function<Optional<AllBlinkyUsage>, Boolean> {
        override fun apply(optional: Optional<AllBlinkyUsage>): Boolean {
            val (allUsage) = optional

            val vinUsage = allUsage?.usage?.get(vin) ?: return true
            if (vinUsage.timesUsed < usageThreshold) return true

            // threshold reached, but last used outside the usage window
            val now = interactor.clock.millis()
            // For example, ten uses with the last one 30 minutes ago returns false, while exactly
            // two hours after that last use it returns true.
            if (now - vinUsage.lastUsed >= usageWindowMillis) return true

            return false
        }
    }

    companion object {
        val usageThreshold: Int = 10
        val usageWindowMillis: Long = TimeUnit.HOURS.toMillis(2)
    }
}
