package com.melbebex.invers.bluetooth.internal.clock

@Suppress("MemberVisibilityCanBePrivate")
/**
 * Provides the current time.
*/
class Clock(private val currentTimeProvider: () -> Long) {

    fun currentTime(): Long = currentTimeProvider()

    /**
     * Construct [Clock] with [System.currentTimeMillis] as [currentTimeProvider].
     */
    constructor() : this({
        // Milliseconds since the epoch, so values compare directly with validFrom and validUntil.
        System.currentTimeMillis()
    })
}
