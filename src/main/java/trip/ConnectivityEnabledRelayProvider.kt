/*
 * Dagger factory that builds a new ConnectivityEnabledRelay on every get() call; getInstance
 * returns this single factory object.
 */
package trip

import dagger.internal.Factory

object ConnectivityEnabledRelayProvider : Factory<ConnectivityEnabledRelay> {

    @JvmStatic
    fun getInstance(): ConnectivityEnabledRelayProvider {
        return this
    }

    @JvmStatic
    fun createRelay(): ConnectivityEnabledRelay {
        return ConnectivityEnabledRelay()
    }

    override fun get() = createRelay()
}
