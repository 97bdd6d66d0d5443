/*
 * Factory that builds a BalancesViewModel from injected providers. get() resolves the interactor,
 * navigator and scheduler providers and passes them to newInstance. Each call therefore gives a
 * new view model.
 */
package credits.ui.balances

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import navigation2.Navigator2

class BalancesViewModelProvider(
    private val interactor: Provider<BalancesInteractor>,
    private val screenFlow: Provider<Navigator2>,
    private val mainThread: Provider<Scheduler>,
) : Factory<BalancesViewModel> {

    /**
     * Every call resolves each provider again, so two view models may or may not share an
     * interactor depending on its scoping.
     */
    override fun get(): BalancesViewModel = newInstance(
        interactor.get(),
        screenFlow.get(),
        mainThread.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<BalancesInteractor>,
            screenFlow: Provider<Navigator2>,
            mainThread: Provider<Scheduler>,
        ): BalancesViewModelProvider = BalancesViewModelProvider(
            interactor,
            screenFlow,
            mainThread,
        )

        // Builds directly from already resolved dependencies.
        fun newInstance(
            interactor: BalancesInteractor,
            screenFlow: Navigator2,
            mainThread: Scheduler,
        ): BalancesViewModel = BalancesViewModel(
            interactor = interactor,
            screenFlow = screenFlow,
            mainThread = mainThread,
        )
    }
}
