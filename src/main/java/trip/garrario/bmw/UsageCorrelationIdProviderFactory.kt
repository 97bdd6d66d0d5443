/*
 * A Dagger factory singleton whose get builds a new UsageCorrelationIdProvider each call, while
 * create returns this object.
 */
package trip.garrario.bmw

import dagger.internal.Factory

object UsageCorrelationIdProviderFactory : Factory<UsageCorrelationIdProvider> {
    @JvmStatic
    fun create(): UsageCorrelationIdProviderFactory = this

    @JvmStatic
    fun newInstance(): UsageCorrelationIdProvider = UsageCorrelationIdProvider()

    override fun get(): UsageCorrelationIdProvider = newInstance()
}
