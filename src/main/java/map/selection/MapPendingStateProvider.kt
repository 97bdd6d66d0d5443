package map.selection

import app.focus2.FocusPresenter
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ui.contracts.TaskStateSource

/**
 * Builds TaskStateSource from SelectionStateModule. A new adapter is created on each get().
 */
class MapPendingStateProvider(
    private val module: SelectionStateModule,
    private val it: Provider<FocusPresenter>
) : Factory<TaskStateSource> {

    override fun get(): TaskStateSource {
        return provideSelectionState(module, it.get())
    }

    companion object {

        fun provideSelectionState(module: SelectionStateModule, it: FocusPresenter): TaskStateSource {
            return Preconditions.checkNotNull(
                module.provideSelectionState(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        /**
         * Only stores the module and provider; the presenter is resolved in get().
         */
        @JvmStatic
        fun create(module: SelectionStateModule, it: Provider<FocusPresenter>): MapPendingStateProvider {
            return MapPendingStateProvider(module, it)
        }
    }
}
