/*
 * Dagger Factory for the DriverStateObserver. It takes two providers, one for the online
 * CowDriverStateRepository and one for the OfflineDriverStateRepository. Each get() call pulls one
 * instance from each provider and passes both to CowModule.CowDriverState, which joins them into
 * one observer. create only stores the module and providers.
 */
package cow.cow_client

import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowDriverStateRepository
import app.privilor.DriverStateObserver
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class CowModule_CowDriverStateFactory(
        private val module: CowModule,
        private val repositoryProvider: Provider<CowDriverStateRepository>,
        private val offlineRepositoryProvider: Provider<OfflineDriverStateRepository>
) : Factory<DriverStateObserver> {

    /**
     * Both repositories are fetched on every get() call, and their order here must match the
     * module method's parameters.
     */
    override fun get(): DriverStateObserver = CowDriverState(
            module,
            repositoryProvider.get(),
            offlineRepositoryProvider.get()
    )

    companion object {

        // Builds the factory without calling either provider, so no repository is created until
        // get() runs.
        @JvmStatic
        fun create(
                module: CowModule,
                repositoryProvider: Provider<CowDriverStateRepository>,
                offlineRepositoryProvider: Provider<OfflineDriverStateRepository>
        ): CowModule_CowDriverStateFactory = CowModule_CowDriverStateFactory(module, repositoryProvider, offlineRepositoryProvider)


        @JvmStatic
        fun CowDriverState(
                module: CowModule,
                repository: CowDriverStateRepository,
                offlineRepository: OfflineDriverStateRepository
        ): DriverStateObserver = Preconditions.checkNotNull(
                module.CowDriverState(repository, offlineRepository),
                "Cannot return null from a non-@Nullable @Provides method"
        )
    }

}
