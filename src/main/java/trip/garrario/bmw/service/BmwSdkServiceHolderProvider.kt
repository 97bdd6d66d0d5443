/*
 * Produces a BmwSdkServiceHolder on each get() call by resolving the stored MembersInjector
 * provider. It then wraps the result through createHolder.
 */
package trip.garrario.bmw.service

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class BmwSdkServiceHolderProvider(
    private val injector: Provider<MembersInjector<BmwSdkService>>
) : Factory<BmwSdkServiceHolder> {

    override fun get() =
        createHolder(injector.get())

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<BmwSdkService>>) =
            BmwSdkServiceHolderProvider(injector)

        // Exposed separately so a caller holding a ready MembersInjector can build the holder
        // without a Provider.
        fun createHolder(injector: MembersInjector<BmwSdkService>): BmwSdkServiceHolder =
            BmwSdkServiceHolder(injector)
    }
}
