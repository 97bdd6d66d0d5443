/*
 * Dagger Factory for the DriverDataObserver. On each get() it takes a CowDriverDataRepository from
 * its provider and passes it to CowModule.CowDriverData. create just stores the module and
 * provider until get() is called.
 */
package cow.cow_client

import cow.lifecycle.CowDriverDataRepository
import app.privilor.DriverDataObserver
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class CowModule_CowDriverDataFactory(
        private val module: CowModule,
        private val repositoryProvider: Provider<CowDriverDataRepository>
) : Factory<DriverDataObserver> {

    override fun get(): DriverDataObserver = CowDriverData(module, repositoryProvider.get())

    companion object {
        @JvmStatic
        fun create(module: CowModule, repositoryProvider: Provider<CowDriverDataRepository>): CowModule_CowDriverDataFactory =
                CowModule_CowDriverDataFactory(module, repositoryProvider)

        // If the module method returns null, checkNotNull throws a NullPointerException with this
        // message rather than handing out null.
        @JvmStatic
        fun CowDriverData(module: CowModule, repository: CowDriverDataRepository): DriverDataObserver = Preconditions.checkNotNull(
                module.CowDriverData(repository),
                "Cannot return null from a non-@Nullable @Provides method"
        )
    }

}
