/*
 * Factory that builds GalbeDexPresenter from Providers for a BookingStatusSource and a Scheduler.
 * It is created through create and resolved through get.
 */
package app.galbedex

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class TripsPresenterProvider(
    private val interactorProvider: Provider<BookingStatusSource>,
    private val schedulerProvider: Provider<Scheduler>
) : Factory<GalbeDexPresenter> {
    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<BookingStatusSource>,
            mainThreadScheduler: Provider<Scheduler>
        ): TripsPresenterProvider = TripsPresenterProvider(interactor, mainThreadScheduler)

        fun newPresenter (
            interactor: BookingStatusSource,
            mainThreadScheduler: Scheduler
        ): GalbeDexPresenter = GalbeDexPresenter(interactor, mainThreadScheduler)
    }

    /**
     * Each call takes a fresh source and scheduler from the providers. If the source provider
     * yields new instances, a presenter's loadBooking only reaches its own source's stream.
     */
    override fun get(): GalbeDexPresenter {
        return newPresenter(interactorProvider.get(), schedulerProvider.get())
    }
}
