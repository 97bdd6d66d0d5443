package quariVan.panel.ui

import charginginteractor.ChargingStationInteractor
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Supplies view models on demand, taking dependencies from providers at each get() call.
 */
public class ChargingStationViewModel_Factory : e_2<ChargingStationViewModel> {
    private val interactorProvider: a_2<ChargingStationInteractor>

    private val mainThreadSchedulerProvider: a_2<v_2>

    public constructor(interactor: a_2<ChargingStationInteractor>, mainThreadScheduler:
            a_2<v_2>) {
        this.interactorProvider = interactor
        this.mainThreadSchedulerProvider = mainThreadScheduler
    }

    /**
     * Every call builds a new view model, pulling fresh values from both providers.
     */
    public override fun get(): ChargingStationViewModel =
        newInstance(interactorProvider.get(), mainThreadSchedulerProvider.get())

    public companion object {
        @JvmStatic
        public fun create(
            interactor: a_2<ChargingStationInteractor>,
            mainThreadScheduler: a_2<v_2>
        ): ChargingStationViewModel_Factory = ChargingStationViewModel_Factory(interactor,
            mainThreadScheduler)

        // Builds directly from resolved dependencies, bypassing the providers.
        public fun newInstance(interactor: ChargingStationInteractor, mainThreadScheduler: v_2):
                ChargingStationViewModel = ChargingStationViewModel(interactor, mainThreadScheduler)
    }
}
