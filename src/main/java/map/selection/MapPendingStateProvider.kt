/*
 * Dagger factory for the TaskStateSource binding. get() obtains a FocusPresenter from its provider
 * and delegates to SelectionStateModule.provideSelectionState. The result is null-checked before
 * it is returned. create() only stores the module and provider.
 */
package map.selection

import app.focus2.FocusPresenter
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ui.contracts.TaskStateSource

class MapPendingStateProvider(
    private val module: SelectionStateModule,
    private val focusPresenterProvider: Provider<FocusPresenter>
) : Factory<TaskStateSource> {

    override fun get(): TaskStateSource {
        return provideSelectionState(module, focusPresenterProvider.get())
    }

    companion object {

        fun provideSelectionState(module: SelectionStateModule, focusPresenter: FocusPresenter): TaskStateSource {
            // A null from the module raises an exception here instead of leaking into consumers
            // that treat the binding as non-null.
            return Preconditions.checkNotNull(
                module.provideSelectionState(focusPresenter),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(module: SelectionStateModule, focusPresenterProvider: Provider<FocusPresenter>): MapPendingStateProvider {
            return MapPendingStateProvider(module, focusPresenterProvider)
        }
    }
}
