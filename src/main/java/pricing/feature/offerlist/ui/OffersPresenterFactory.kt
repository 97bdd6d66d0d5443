/*
 * Builds OffersPresenter instances for Dagger: get() takes a fresh VehicleOffersViewModel and
 * Scheduler from the two providers on every call and passes them to createPresenter. Nothing is
 * cached here.
 */
package pricing.feature.offerlist.ui

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import rollover.dialog.VehicleOffersViewModel

class OffersPresenterFactory(
    private val offerListInteractor: Provider<VehicleOffersViewModel>,
    private val mainThread: Provider<Scheduler>,
) : Factory<OffersPresenter> {

    /**
     * Each call yields a new presenter unless the providers themselves return shared instances.
     */
    override fun get(): OffersPresenter = createPresenter(
        offerListInteractor = offerListInteractor.get(),
        mainThread = mainThread.get(),
    )

    companion object {

        @JvmStatic
        fun create(
            offerListInteractor: Provider<VehicleOffersViewModel>,
            mainThread: Provider<Scheduler>,
        ): OffersPresenterFactory {
            return OffersPresenterFactory(offerListInteractor, mainThread)
        }

        fun createPresenter(
            offerListInteractor: VehicleOffersViewModel,
            mainThread: Scheduler,
        ): OffersPresenter {
            return OffersPresenter(offerListInteractor, mainThread)
        }
    }
}
