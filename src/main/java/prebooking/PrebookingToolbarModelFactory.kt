/*
 * Dagger factory for PrebookingToolbarModel. get() takes one instance from each provider and
 * passes them to createModel, which calls the constructor. create() only stores the providers, so
 * no interactor is resolved until get() runs.
 */
package prebooking

import dagger.internal.Factory
import javax.inject.Provider
import ui.contracts.TaskStateSource
import prebooking.observe.BooleanObservable

class PrebookingToolbarModelFactory(
    private val prebookingInteractorProvider: Provider<BooleanObservable>,
    private val mapPendingInteractorProvider: Provider<TaskStateSource>
) : Factory<PrebookingToolbarModel> {

    /**
     * Builds a new model on every call, and this factory does no caching.
     */
    override fun get(): PrebookingToolbarModel =
        createModel(
            prebookingInteractor = prebookingInteractorProvider.get(),
            mapPendingInteractor = mapPendingInteractorProvider.get()
        )

    companion object {

        @JvmStatic
        fun create(
            prebookingInteractor: Provider<BooleanObservable>,
            mapPendingInteractor: Provider<TaskStateSource>
        ) = PrebookingToolbarModelFactory(
            prebookingInteractorProvider = prebookingInteractor,
            mapPendingInteractorProvider = mapPendingInteractor
        )

        // Lets callers build the model from already resolved interactors without providers.
        fun createModel(
            prebookingInteractor: BooleanObservable,
            mapPendingInteractor: TaskStateSource
        ) = PrebookingToolbarModel(
            prebookingInteractor = prebookingInteractor,
            mapPendingInteractor = mapPendingInteractor
        )
    }
}
