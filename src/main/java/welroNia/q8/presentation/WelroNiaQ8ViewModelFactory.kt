/*
 * Factory for WelroNiaQ8ViewModel. create captures three providers, and each get() resolves all
 * three and passes them to newInstance, which calls the constructor in the same parameter order.
 */
package welroNia.q8.presentation

import io.reactivex.rxjava3.core.Scheduler
import welroNia.q8.domain.WelroNiaQ8Interactor
import welroNia.q8.mvi.WelroNiaQ8Store
import dagger.internal.Factory
import javax.inject.Provider

class WelroNiaQ8ViewModelFactory(
    private val mainThreadScheduler: Provider<Scheduler>,
    private val interactor: Provider<WelroNiaQ8Interactor>,
    private val store: Provider<WelroNiaQ8Store>
) : Factory<WelroNiaQ8ViewModel> {

    /**
     * Every call builds a new view model, and the store and interactor it receives are whatever
     * their providers return at that moment.
     */
    override fun get(): WelroNiaQ8ViewModel {
        return newInstance(
            mainThreadScheduler.get(),
            interactor.get(),
            store.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            mainThreadScheduler: Provider<Scheduler>,
            interactor: Provider<WelroNiaQ8Interactor>,
            store: Provider<WelroNiaQ8Store>
        ) =
            WelroNiaQ8ViewModelFactory(mainThreadScheduler, interactor, store)

        /**
         * Bypasses the providers for callers that already hold the scheduler, interactor and
         * store.
         */
        fun newInstance(
            mainThreadScheduler: Scheduler,
            interactor: WelroNiaQ8Interactor,
            store: WelroNiaQ8Store
        ): WelroNiaQ8ViewModel =
            WelroNiaQ8ViewModel(mainThreadScheduler, interactor, store)
    }
}
