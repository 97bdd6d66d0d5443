/*
 * Dagger Factory for PortSelectionViewModel. create wraps the interactor and scheduler Providers
 * without resolving them. get resolves both providers on each call and hands them to newInstance,
 * so every call builds a fresh view model.
 */
package quarivan.viewmodel

import io.reactivex.rxjava3.core.Scheduler
import quariVan.domain.interactors.QuariVanInteractor
import dagger.internal.Factory
import javax.inject.Provider

class PortSelectionViewModelFactory(
    private val interactor: Provider<QuariVanInteractor>,
    private val mainThreadScheduler: Provider<Scheduler>
): Factory<PortSelectionViewModel> {

    companion object PortSelectionFactoryCompanion {
        /**
         * JvmStatic exposes create as a static method on the factory class for Java callers.
         */
        @JvmStatic
        fun create(interactor: Provider<QuariVanInteractor>, mainThreadScheduler: Provider<Scheduler>)
                : PortSelectionViewModelFactory {
            return PortSelectionViewModelFactory(interactor, mainThreadScheduler)
        }

        fun newInstance(interactor: QuariVanInteractor, mainThreadScheduler: Scheduler): PortSelectionViewModel {
            return PortSelectionViewModel(interactor, mainThreadScheduler)
        }
    }

    override fun get(): PortSelectionViewModel {
        return newInstance(interactor.get(), mainThreadScheduler.get())
    }
}
