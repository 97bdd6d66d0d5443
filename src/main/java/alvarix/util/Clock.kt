package alvarix.util

object Clock {
    /* Provides time in milliseconds. Default is system time. */
    var timeProvider: () -> Long = { System.currentTimeMillis() }

    val timeInMilliseconds: Long
        get() = timeProvider()
}
