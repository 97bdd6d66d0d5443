package app.reservation5

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class ReservedVehiclePresenterFactory(
    private val interactorProvider: Provider3<ReservedVehicleInteractor>,
    private val schedulerProvider: Provider3<v_2>,
) : Factory2<ReservedVehiclePresenter> {

    /**
     * Each call pulls fresh values from both providers, so sharing depends on what those providers
     * return.
     */
    override fun get(): ReservedVehiclePresenter =
        newPresenter(interactorProvider.get(), schedulerProvider.get())

    companion object {
        @JvmStatic
        fun newFactory(
            interactorProvider: Provider3<ReservedVehicleInteractor>,
            schedulerProvider: Provider3<v_2>
        ): ReservedVehiclePresenterFactory {
            return ReservedVehiclePresenterFactory(interactorProvider, schedulerProvider)
        }

        // Builds a presenter directly from instances, bypassing the providers.
        fun newPresenter(
            reservedVehicleInteractor: ReservedVehicleInteractor,
            scheduler: v_2
        ): ReservedVehiclePresenter {
            return ReservedVehiclePresenter(reservedVehicleInteractor, scheduler)
        }
    }
}
