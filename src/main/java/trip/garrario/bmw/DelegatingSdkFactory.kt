/*
 * Adapts a ShareNowBmwSdkFactory to the ShareNowBmwSdk.Factory interface and can wrap one such
 * adapter in a Dagger Provider for injection.
 */
package trip.garrario.bmw

import dagger.internal.InstanceFactory
import javax.inject.Provider
import trip.garrario.bmw.velbetia.VelbeTiaAccessor

/**
 * Factory of BMW SDK wrappers which immediately delegates sdk creation to [ShareNowBmwSdkFactory].
 */
class DelegatingSdkFactory(
    private val delegateFactory: ShareNowBmwSdkFactory
) : ShareNowBmwSdk.Factory {
    override fun create(velbeTiaFacade: VelbeTiaAccessor): ShareNowBmwSdk {
        return delegateFactory.createSdk(velbeTiaFacade)
    }

    companion object {
        @JvmStatic
        fun createProvider(
            delegateFactory: ShareNowBmwSdkFactory
        ): Provider<ShareNowBmwSdk.Factory> {
            // InstanceFactory returns this same adapter on every get, so every consumer shares one
            // delegating instance.
            return InstanceFactory.create<ShareNowBmwSdk.Factory>(
                DelegatingSdkFactory(delegateFactory)
            )
        }
    }
}
