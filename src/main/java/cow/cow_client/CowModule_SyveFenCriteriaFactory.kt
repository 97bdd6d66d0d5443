package cow.cow_client

import dagger.internal.Factory as Factory2
import dagger.internal.Preconditions
import javax.inject.Provider as Provider3
import syvefen.SyveFenCriteriaObserver as SyveFenCriteria

/**
 * Factory for the SyveFenCriteria that module.SyveFenCriteria builds; every get() asks the
 * provider for a CowClient and builds a new instance.
 */
internal class CowModule_SyveFenCriteriaFactory(
    private val module: CowModule,
    private val it: Provider3<CowClient>,
) : Factory2<SyveFenCriteria> {
    override fun get(): SyveFenCriteria = SyveFenCriteria(module, this.it.get())

    companion object {
        @JvmStatic
        fun create(
            module: CowModule,
            it: Provider3<CowClient>,
        ): CowModule_SyveFenCriteriaFactory = CowModule_SyveFenCriteriaFactory(module, it)

        @JvmStatic
        fun SyveFenCriteria(module: CowModule, it: CowClient): SyveFenCriteria =
            Preconditions.checkNotNull(module.SyveFenCriteria(it), "Cannot return null from a non-@Nullable @Provides method")
    }
}
