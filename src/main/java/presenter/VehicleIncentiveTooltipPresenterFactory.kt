/*
 * A Dagger-style factory for VehicleIncentiveTooltipPresenter that holds providers for the main
 * scheduler and the interactor. create wraps the two providers in a factory, and newInstance
 * builds a presenter directly from values that are already resolved.
 */
package presenter

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import map.panel.ui.vehicle.domain.VehicleIncentiveTooltipInteractor
import javax.inject.Provider

class VehicleIncentiveTooltipPresenterFactory(private val mainSchedulerProvider: Provider<Scheduler>, private val interactorProvider: Provider<VehicleIncentiveTooltipInteractor>): Factory<VehicleIncentiveTooltipPresenter> {

    override fun get(): VehicleIncentiveTooltipPresenter {
        // Each call asks both providers again and builds a new presenter, so whether the scheduler
        // and interactor are shared depends only on what those providers return.
        return newInstance(mainSchedulerProvider.get(),interactorProvider.get())
    }

    
    companion object {
        @JvmStatic fun create(mainScheduler : Provider<Scheduler>,vehicleIncentiveTooltipInteractor : Provider<VehicleIncentiveTooltipInteractor>): VehicleIncentiveTooltipPresenterFactory{
            return VehicleIncentiveTooltipPresenterFactory(mainScheduler,vehicleIncentiveTooltipInteractor)
        }
    

        @JvmStatic fun newInstance(mainScheduler : Scheduler, vehicleIncentiveTooltipInteractor : VehicleIncentiveTooltipInteractor): VehicleIncentiveTooltipPresenter{
            return VehicleIncentiveTooltipPresenter(mainScheduler,vehicleIncentiveTooltipInteractor)
        }
    
    }
}
