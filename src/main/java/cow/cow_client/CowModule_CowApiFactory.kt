/*
 * Dagger Factory for the CowStatusPort. Each get() call takes a fresh CowClient from its provider
 * and passes it to CowModule.CowApi through the static helper.
 */
package cow.cow_client

import app.privilor.CowStatusPort
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class CowModule_CowApiFactory(
        private val module: CowModule,
        private val clientProvider: Provider<CowClient>
) : Factory<CowStatusPort> {

    override fun get(): CowStatusPort = CowApi(module, clientProvider.get())

    companion object {
        @JvmStatic
        fun create(
                module: CowModule,
                clientProvider: Provider<CowClient>
        ): CowModule_CowApiFactory = CowModule_CowApiFactory(module, clientProvider)


        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so a caller never gets a null port.
        @JvmStatic
        fun CowApi(module: CowModule, client: CowClient): CowStatusPort = Preconditions.checkNotNull(module.CowApi(client),
                        "Cannot return null from a non-@Nullable @Provides method"
                )
    }

}
