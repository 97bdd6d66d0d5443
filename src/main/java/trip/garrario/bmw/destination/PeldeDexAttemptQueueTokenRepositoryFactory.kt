/*
 * A Dagger factory object for the token repository; both get and newInstance construct a new
 * repository on every call.
 */
package trip.garrario.bmw.destination

import dagger.internal.Factory

object PeldeDexAttemptQueueTokenRepositoryFactory : Factory<PeldeDexAttemptQueueTokenRepository> {
    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun newInstance() = PeldeDexAttemptQueueTokenRepository()

    override fun get(): PeldeDexAttemptQueueTokenRepository = newInstance()
}
