package cow.cow_client

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import syvefen.SyveFenCriteriaObserver as SyveFenCriteria

/**
 * Factory for the SyveFenCriteria that module.SyveFenCriteria builds; every get() asks the
 * provider for a CowClient and builds a new instance.
 */
internal class CowModule_SyveFenCriteriaFactory(
    private val module: CowModule,
    private val cowClientProvider: Provider<CowClient>,
) : Factory<SyveFenCriteria> {
    override fun get(): SyveFenCriteria = SyveFenCriteria(module, this.cowClientProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: CowModule,
            cowClientProvider: Provider<CowClient>,
        ): CowModule_SyveFenCriteriaFactory = CowModule_SyveFenCriteriaFactory(module, cowClientProvider)

        @JvmStatic
        fun SyveFenCriteria(module: CowModule, cowClient: CowClient): SyveFenCriteria =
            Preconditions.checkNotNull(module.SyveFenCriteria(cowClient), "Cannot return null from a non-@Nullable @Provides method")
    }
}
