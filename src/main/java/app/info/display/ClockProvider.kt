package app.info.display

import android.annotation.SuppressLint
import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime

class ClockProvider {
    /**
     * The zone is fixed when this provider is built, so later changes to the default zone do not
     * reach it.
     */
    private val clock: Clock = Clock.systemDefaultZone()

    /**
     * Return the system current time in milliseconds
     */
    fun millis(): Long {
        return clock.millis()
    }

    /**
     * Wrapper to ZonedDateTime.now
     *
     * TODO Study if we can refactor and use methods that use this.clock instead of static-like
     */
    @SuppressLint("MissingDoc")
    fun now(): ZonedDateTime = ZonedDateTime.now()

    /**
     * Return default Clock
     */
    fun getClock(): Clock {
        return clock
    }
}
