/*
 * Dagger factory that builds a new ClockProvider on each get or createClock call, while create
 * returns this single object itself.
 */
package app.info.display

import dagger.internal.Factory

object ClockFactory : Factory<ClockProvider> {
    @JvmStatic
    fun create(): ClockFactory = this

    @JvmStatic
    fun createClock(): ClockProvider {
        return ClockProvider()
    }

    override fun get(): ClockProvider {
        return createClock()
    }
}
