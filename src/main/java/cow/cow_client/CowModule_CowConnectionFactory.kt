/*
 * Dagger Factory for the CowConnectionObserver. Each get() call takes a CowConnectivity from its
 * provider and builds the observer through CowModule.CowConnection. create only stores the module
 * and provider and does no work until get() is called.
 */
package cow.cow_client

import cow.lifecycle.CowConnectivity
import app.privilor.CowConnectionObserver
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class CowModule_CowConnectionFactory(
        private val module: CowModule,
        private val connectivityProvider: Provider<CowConnectivity>
) : Factory<CowConnectionObserver> {

    override fun get(): CowConnectionObserver = CowConnection(module, connectivityProvider.get())

    companion object {
        @JvmStatic
        fun create(module: CowModule, connectivityProvider: Provider<CowConnectivity>): CowModule_CowConnectionFactory =
                CowModule_CowConnectionFactory(module, connectivityProvider)

        // A null result from the module fails here with a NullPointerException carrying this
        // message, so a caller never gets a null observer.
        @JvmStatic
        fun CowConnection(module: CowModule, connectivity: CowConnectivity): CowConnectionObserver =
                Preconditions.checkNotNull(
                        module.CowConnection(connectivity),
                        "Cannot return null from a non-@Nullable @Provides method"
                )
    }

}
