package app.info.display

import dagger.internal.Factory as Factory2

object ClockFactory : Factory2<ClockProvider> {
    @JvmStatic
    fun create(): ClockFactory = this

    @JvmStatic
    fun createClock(): ClockProvider {
        return ClockProvider()
    }

    /**
     * Each get() returns a new ClockProvider, while create() returns this one shared object.
     */
    override fun get(): ClockProvider {
        return createClock()
    }
}
