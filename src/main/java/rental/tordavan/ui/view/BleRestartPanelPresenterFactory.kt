/*
 * Dagger-style factory that builds BleRestartPanelPresenter from a provider of the interactor and
 * a provider of the main scheduler, resolving both only when a presenter is requested.
 */
package rental.tordavan.ui.view

import rental.ble.restart.BleRestartPanelInteractor
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class BleRestartPanelPresenterFactory(
    private val interactor: Provider<BleRestartPanelInteractor>,
    private val mainScheduler: Provider<Scheduler>,
) : Factory<BleRestartPanelPresenter> {
    /**
     * Calls both providers on every get() and builds a new presenter each time, so nothing is
     * cached at this level.
     */
    override fun get(): BleRestartPanelPresenter {
        return newPresenter(interactor.get(), mainScheduler.get())
    }

    companion object {
        /**
         * JvmStatic lets Java callers call create on the class directly instead of through
         * Companion.
         */
        @JvmStatic
        fun create(
            interactor: Provider<BleRestartPanelInteractor>,
            mainScheduler: Provider<Scheduler>,
        ): BleRestartPanelPresenterFactory {
            return BleRestartPanelPresenterFactory(interactor, mainScheduler)
        }

        /**
         * Takes already resolved dependencies, so a presenter can be built without providers;
         * get() goes through this same path.
         */
        fun newPresenter(
            interactor: BleRestartPanelInteractor,
            mainScheduler: Scheduler,
        ): BleRestartPanelPresenter {
            return BleRestartPanelPresenter(interactor, mainScheduler)
        }
    }
}
