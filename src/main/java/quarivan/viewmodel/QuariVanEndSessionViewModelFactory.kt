/*
 * Dagger Factory for QuariVanEndSessionViewModel. create only stores the interactor and scheduler
 * Providers. get resolves both providers each time it is called and passes them to newInstance, so
 * repeated calls return separate view models.
 */
package quarivan.viewmodel

import io.reactivex.rxjava3.core.Scheduler
import quariVan.domain.interactors.QuariVanEndSessionInteractor
import dagger.internal.Factory
import javax.inject.Provider

class QuariVanEndSessionViewModelFactory(
    private val interactor: Provider<QuariVanEndSessionInteractor>,
    private val mainThreadScheduler: Provider<Scheduler>
): Factory<QuariVanEndSessionViewModel> {

    companion object EndSessionFactoryCompanion {
        /**
         * JvmStatic lets Java callers invoke create directly on
         * QuariVanEndSessionViewModelFactory.
         */
        @JvmStatic
        fun create(interactor: Provider<QuariVanEndSessionInteractor>, mainThreadScheduler: Provider<Scheduler>)
                : QuariVanEndSessionViewModelFactory {
            return QuariVanEndSessionViewModelFactory(interactor, mainThreadScheduler)
        }

        fun newInstance(interactor: QuariVanEndSessionInteractor, mainThreadScheduler: Scheduler): QuariVanEndSessionViewModel {
            return QuariVanEndSessionViewModel(interactor, mainThreadScheduler)
        }
    }

    override fun get(): QuariVanEndSessionViewModel {
        return newInstance(interactor.get(), mainThreadScheduler.get())
    }
}
