/*
 * Dagger factory object that supplies a new BmwSdkDeviceIdProvider on every get() call.
 */
package trip.garrario.bmw.service

import dagger.internal.Factory

object ServiceProvider : Factory<BmwSdkDeviceIdProvider> {

    @JvmStatic
    fun instance(): ServiceProvider = this

    @JvmStatic
    fun create(): BmwSdkDeviceIdProvider {
        return BmwSdkDeviceIdProvider()
    }

    override fun get(): BmwSdkDeviceIdProvider {
        return create()
    }
}
