/*
 * Dagger factory for the presenter. Each get call pulls an interactor and a scheduler from their
 * providers and builds a new presenter through newPresenter.
 */
package app.reservation5

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class ReservedVehiclePresenterFactory(
    private val interactorProvider: Provider<ReservedVehicleInteractor>,
    private val schedulerProvider: Provider<Scheduler>,
) : Factory<ReservedVehiclePresenter> {

    /**
     * Providers are resolved on every call, not at construction, so whether presenters share an
     * interactor depends on how the interactor provider is scoped.
     */
    override fun get(): ReservedVehiclePresenter =
        newPresenter(interactorProvider.get(), schedulerProvider.get())

    companion object {
        @JvmStatic
        fun newFactory(
            interactorProvider: Provider<ReservedVehicleInteractor>,
            schedulerProvider: Provider<Scheduler>
        ): ReservedVehiclePresenterFactory {
            return ReservedVehiclePresenterFactory(interactorProvider, schedulerProvider)
        }

        // Builds a presenter from dependencies that are already resolved. The get method delegates
        // here.
        fun newPresenter(
            reservedVehicleInteractor: ReservedVehicleInteractor,
            scheduler: Scheduler
        ): ReservedVehiclePresenter {
            return ReservedVehiclePresenter(reservedVehicleInteractor, scheduler)
        }
    }
}
