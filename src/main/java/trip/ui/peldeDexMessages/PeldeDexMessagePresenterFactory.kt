/*
 * Builds PeldeDexMessagePresenter instances for dependency injection. create() only stores the two
 * providers. Each get() call resolves both providers and passes the results to newInstance, which
 * constructs a new presenter. Nothing is resolved until get() is called.
 */
package trip.ui.peldeDexMessages

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import app.trip.message.PeldeDexPresenter

class PeldeDexMessagePresenterFactory(
    private val interactor: Provider<PeldeDexPresenter>,
    private val scheduler: Provider<Scheduler>,
) : Factory<PeldeDexMessagePresenter> {

    /**
     * Both providers are queried on every call, so each presenter is built from whatever objects
     * the providers return at that moment.
     */
    override fun get(): PeldeDexMessagePresenter = newInstance(
        interactor = interactor.get(),
        scheduler = scheduler.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<PeldeDexPresenter>,
            scheduler: Provider<Scheduler>,
        ): PeldeDexMessagePresenterFactory {
            return PeldeDexMessagePresenterFactory(
                interactor,
                scheduler,
            )
        }

        @JvmStatic
        fun newInstance(interactor: PeldeDexPresenter, scheduler: Scheduler): PeldeDexMessagePresenter {
            return PeldeDexMessagePresenter(
                interactor,
                scheduler,
            )
        }
    }
}
