/*
 * Builds a NavigationPresenter from a Scheduler provider and a TutorialStateHolder provider. get
 * resolves both providers and delegates to newInstance, while create only stores the providers.
 */
package map.ui.navigation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class NavigationPresenterFactory(
    private val scheduler: Provider<Scheduler>,
    private val viewModel: Provider<TutorialStateHolder>,
) : Factory<NavigationPresenter> {

    override fun get(): NavigationPresenter {
        // Both providers are resolved on every get call, and newInstance constructs a new
        // presenter each time.
        return Creator.newInstance(
            scheduler.get(), viewModel.get()
        )
    }

    companion object Creator {

        @JvmStatic
        fun create(
            scheduler: Provider<Scheduler>,
            viewModel: Provider<TutorialStateHolder>,
        ): NavigationPresenterFactory {
            return NavigationPresenterFactory(
                scheduler,
                viewModel,
            )
        }

        /**
         * Direct construction path for callers that already hold a scheduler and a state holder.
         */
        fun newInstance(
            scheduler: Scheduler,
            viewModel: TutorialStateHolder,
        ): NavigationPresenter {
            return NavigationPresenter(
                scheduler,
                viewModel,
            )
        }
    }
}
