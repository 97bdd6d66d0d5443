/*
 * Builds VehiclePanelPresenter instances for the injection graph. get pulls the view model and
 * main-thread Scheduler from their Providers on each call and forwards them to newInstance, so
 * every get constructs a new presenter. create only wraps the providers, and newInstance builds
 * from values that are already resolved.
 */
package map.panel.ui.vehicle

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class VehiclePanelPresenterFactory(
    private val vehiclePanelViewModel: Provider<VehiclePanelViewModel>,
    private val mainThread: Provider<Scheduler>
) : Factory<VehiclePanelPresenter> {

    override fun get(): VehiclePanelPresenter {
        return newInstance(vehiclePanelViewModel.get(), mainThread.get())
    }

    companion object {

        @JvmStatic
        fun create(
            vehiclePanelViewModel: Provider<VehiclePanelViewModel>,
            mainThread: Provider<Scheduler>
        ): VehiclePanelPresenterFactory {
            return VehiclePanelPresenterFactory(
                vehiclePanelViewModel,
                mainThread
            )
        }

        fun newInstance(
            vehiclePanelViewModel: VehiclePanelViewModel,
            mainThread: Scheduler
        ): VehiclePanelPresenter {
            return VehiclePanelPresenter(vehiclePanelViewModel, mainThread)
        }
    }
}
