package presenter

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import map.panel.ui.vehicle.domain.VehicleIncentiveTooltipInteractor
import javax.inject.Provider as Provider3

class VehicleIncentiveTooltipPresenterFactory(private val mainSchedulerProvider: Provider3<Scheduler>, private val interactorProvider: Provider3<VehicleIncentiveTooltipInteractor>): Factory2<VehicleIncentiveTooltipPresenter> {

    /**
     * Each call reads both providers again and builds a new presenter; nothing is cached.
     */
    override fun get(): VehicleIncentiveTooltipPresenter {
        return newInstance(mainSchedulerProvider.get(),interactorProvider.get())
    }

    
    companion object {
        /**
         * Holds the providers unresolved; nothing is fetched until get is called.
         */
        @JvmStatic fun create(mainScheduler : Provider3<Scheduler>,vehicleIncentiveTooltipInteractor : Provider3<VehicleIncentiveTooltipInteractor>): VehicleIncentiveTooltipPresenterFactory{
            return VehicleIncentiveTooltipPresenterFactory(mainScheduler,vehicleIncentiveTooltipInteractor)
        }
    

        /**
         * Builds a presenter from already resolved values, skipping the providers.
         */
        @JvmStatic fun newInstance(mainScheduler : Scheduler, vehicleIncentiveTooltipInteractor : VehicleIncentiveTooltipInteractor): VehicleIncentiveTooltipPresenter{
            return VehicleIncentiveTooltipPresenter(mainScheduler,vehicleIncentiveTooltipInteractor)
        }
    
    }
}
