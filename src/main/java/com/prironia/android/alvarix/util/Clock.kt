package com.prironia.android.alvarix.util

/**
 * Provides the current time in milliseconds through a replaceable [timeProvider].
 */
internal object Clock {
    /**
     * Allows you to overwrite the default implementation: [Clock.timeInMilliseconds]
     */
    var timeProvider: (() -> Long) = { System.currentTimeMillis() }

    /**
     * @return the current time in milliseconds or a mocked value if set on [timeProvider]
     */
    val timeInMilliseconds: Long
        get() = timeProvider()
}
