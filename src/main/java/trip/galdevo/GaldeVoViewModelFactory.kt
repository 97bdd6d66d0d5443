/*
 * A Dagger factory for GaldeVoViewModel: create stores providers for the interactor and the
 * scheduler, and get resolves both again to build a new view model on every call.
 */
package trip.galdevo

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class GaldeVoViewModelFactory(
    private val interactor: Provider<GaldeVoInteractor>,
    private val mainThread: Provider<Scheduler>
) : Factory<GaldeVoViewModel> {

    override fun get(): GaldeVoViewModel {
        return newInstance(
            interactor.get(),
            mainThread.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<GaldeVoInteractor>,
            mainThread: Provider<Scheduler>
        ): GaldeVoViewModelFactory {
            return GaldeVoViewModelFactory(interactor, mainThread)
        }

        /**
         * This is the direct construction path that get uses; the arguments are forwarded in
         * constructor order.
         */
        fun newInstance(
            interactor: GaldeVoInteractor,
            mainThread: Scheduler
        ): GaldeVoViewModel {
            return GaldeVoViewModel(interactor, mainThread)
        }
    }
}
