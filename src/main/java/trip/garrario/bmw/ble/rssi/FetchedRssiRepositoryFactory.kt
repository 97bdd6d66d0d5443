/*
 * Dagger factory for FetchedRssiRepository: create returns this object itself, and get builds a
 * new repository on each call.
 */
package trip.garrario.bmw.ble.rssi

import dagger.internal.Factory

object FetchedRssiRepositoryFactory : Factory<FetchedRssiRepository> {
    override fun get(): FetchedRssiRepository = newInstance()

    @JvmStatic
    fun create(): FetchedRssiRepositoryFactory = this

    @JvmStatic
    fun newInstance(): FetchedRssiRepository = FetchedRssiRepository()
}
