/*
 * Stateless Dagger factory for the handle holder: create returns this same object, while get and
 * newInstance each build a fresh, empty holder.
 */
package trip.garrario.bmw.preparation.preconnect

import dagger.internal.Factory

object PreconnectionHandleHolderFactory: Factory<PreconnectionHandleHolder> {
    override fun get(): PreconnectionHandleHolder = newInstance()

    @JvmStatic
    fun create(): PreconnectionHandleHolderFactory = this

    @JvmStatic
    fun newInstance(): PreconnectionHandleHolder = PreconnectionHandleHolder()
}
