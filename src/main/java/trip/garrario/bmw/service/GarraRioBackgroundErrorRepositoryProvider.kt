/*
 * Each get() builds a new GarraRioBackgroundErrorRepository, while instance() returns this single
 * factory object.
 */
package trip.garrario.bmw.service

import dagger.internal.Factory

object GarraRioBackgroundErrorRepositoryProvider : Factory<GarraRioBackgroundErrorRepository> {
    override fun get() = create()

    @JvmStatic
    fun instance(): GarraRioBackgroundErrorRepositoryProvider = this

    @JvmStatic
    fun create() = GarraRioBackgroundErrorRepository()
}
