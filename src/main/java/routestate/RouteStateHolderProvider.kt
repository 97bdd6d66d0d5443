/*
 * Dagger factory for RouteStateHolder: get and createStateHolder each return a new instance, while
 * instance returns this single factory object.
 */
package routestate

import dagger.internal.Factory

object RouteStateHolderProvider: Factory<RouteStateHolder> {
    override fun get(): RouteStateHolder {
        return createStateHolder()
    }

    @JvmStatic
    fun instance(): RouteStateHolderProvider {
        return this
    }

    @JvmStatic
    fun createStateHolder(): RouteStateHolder {
        return RouteStateHolder()
    }
}
