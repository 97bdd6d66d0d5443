/*
 * Dagger factory that builds ChargingStationViewModel from two providers. The providers are stored
 * at construction and read only when get() runs. Each get() call therefore asks both providers
 * again and returns a new view model. create wraps providers in a factory, while newInstance
 * builds from values the caller already holds.
 */
package quariVan.panel.ui

import charginginteractor.ChargingStationInteractor
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

public class ChargingStationViewModel_Factory : Factory<ChargingStationViewModel> {
    private val interactorProvider: Provider<ChargingStationInteractor>

    private val mainThreadSchedulerProvider: Provider<Scheduler>

    public constructor(interactor: Provider<ChargingStationInteractor>, mainThreadScheduler:
            Provider<Scheduler>) {
        this.interactorProvider = interactor
        this.mainThreadSchedulerProvider = mainThreadScheduler
    }

    /**
     * The interactor provider is read before the scheduler provider, matching the constructor's
     * argument order.
     */
    public override fun get(): ChargingStationViewModel =
        newInstance(interactorProvider.get(), mainThreadSchedulerProvider.get())

    public companion object {
        // @JvmStatic lets Java callers call create on the class itself rather than through
        // Companion.
        @JvmStatic
        public fun create(
            interactor: Provider<ChargingStationInteractor>,
            mainThreadScheduler: Provider<Scheduler>
        ): ChargingStationViewModel_Factory = ChargingStationViewModel_Factory(interactor,
            mainThreadScheduler)

        // Skips the providers entirely and needs the interactor and scheduler already resolved.
        public fun newInstance(interactor: ChargingStationInteractor, mainThreadScheduler: Scheduler):
                ChargingStationViewModel = ChargingStationViewModel(interactor, mainThreadScheduler)
    }
}
