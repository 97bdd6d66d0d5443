/*
 * Dagger factory for PeldeDexButtonPresenter. create stores the interactor and scheduler
 * providers, and get resolves both and builds the presenter through newInstance.
 */
package trip.currentrentalbutton

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class PeldeDexButtonPresenterFactory(
    private val interactor: Provider<PeldeDexButtonInteractor>,
    private val scheduler: Provider<Scheduler>,
) : Factory<PeldeDexButtonPresenter> {
    /**
     * Both providers are read on every call, so each presenter receives what they return at that
     * moment.
     */
    override fun get(): PeldeDexButtonPresenter {
        return newInstance(
            interactor = interactor.get(),
            scheduler = scheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<PeldeDexButtonInteractor>,
            scheduler: Provider<Scheduler>
        ): PeldeDexButtonPresenterFactory {
            return PeldeDexButtonPresenterFactory(
                interactor = interactor,
                scheduler = scheduler,
            )
        }

        /**
         * Builds directly from resolved values without touching any provider. The presenter reads
         * interactor.activeState while it is being constructed.
         */
        fun newInstance(
            interactor: PeldeDexButtonInteractor,
            scheduler: Scheduler,
        ): PeldeDexButtonPresenter {
            return PeldeDexButtonPresenter(
                interactor = interactor,
                scheduler = scheduler,
            )
        }
    }
}
