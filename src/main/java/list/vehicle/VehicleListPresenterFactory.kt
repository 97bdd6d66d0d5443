/*
 * Builds VehicleListPresenter instances for Dagger. The factory holds three Providers and calls
 * get on each of them anew on every get call, then passes the results to newPresenter. create only
 * wraps the providers in a new factory. newPresenter can be called directly when the dependencies
 * are already in hand.
 */
package list.vehicle

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class VehicleListPresenterFactory(
        private val groupedListVehicleProvider: Provider<GroupedListVehicleProvider>,
        private val scheduler: Provider<Scheduler>,
        private val mainThread: Provider<Scheduler>
) : Factory<list.vehicle.VehicleListPresenter> {

    override fun get() = newPresenter(
            groupedListVehicleProvider.get(),
            scheduler.get(),
            mainThread.get()
    )

    companion object {
        @JvmStatic
        fun create(
                groupedListVehicleProvider: Provider<GroupedListVehicleProvider>,
                scheduler: Provider<Scheduler>,
                mainThread: Provider<Scheduler>
        ) = VehicleListPresenterFactory(
                groupedListVehicleProvider,
                scheduler,
                mainThread
        )

        fun newPresenter(
                groupedListVehicleProvider: GroupedListVehicleProvider,
                scheduler: Scheduler,
                mainThread: Scheduler
        ) = list.vehicle.VehicleListPresenter(groupedListVehicleProvider, scheduler, mainThread)
    }
}
