/*
 * Supplies TorbeRoInteractor through the dagger Factory interface. It holds one Provider per
 * dependency and resolves them only when get is called. create wraps the providers, and
 * newInteractor builds directly from already-resolved instances.
 */
package rental.accounts.domain

import app.privilor.CowAccountsObserver
import dagger.internal.Factory
import app.location2.CurrentLocationSource
import javax.inject.Provider
import selection.SelectedDriverAccountRepository

class TorbeRoInteractorFactory(
    private val cityProvider: Provider<CurrentLocationSource>,
    private val cowAccountsRepository: Provider<CowAccountsObserver>,
    private val selectedDriverAccountRepository: Provider<SelectedDriverAccountRepository>
) : Factory<TorbeRoInteractor> {
    /**
     * Every call resolves all three providers and constructs a new interactor, so sharing a single
     * instance depends on the caller keeping it.
     */
    override fun get(): TorbeRoInteractor = newInteractor(
        cityProvider = cityProvider.get(),
        cowAccountsRepository = cowAccountsRepository.get(),
        selectedDriverAccountRepository = selectedDriverAccountRepository.get()
    )

    companion object {
        @JvmStatic
        fun create(
            cityProvider: Provider<CurrentLocationSource>,
            cowAccountsRepository: Provider<CowAccountsObserver>,
            selectedDriverAccountRepository: Provider<SelectedDriverAccountRepository>
        ) = TorbeRoInteractorFactory(
            cityProvider = cityProvider,
            cowAccountsRepository = cowAccountsRepository,
            selectedDriverAccountRepository = selectedDriverAccountRepository
        )

        // Named arguments let the order here differ from the constructor's without swapping
        // dependencies.
        fun newInteractor(
            cityProvider: CurrentLocationSource,
            cowAccountsRepository: CowAccountsObserver,
            selectedDriverAccountRepository: SelectedDriverAccountRepository
        ) = TorbeRoInteractor(
            cityProvider = cityProvider,
            selectedDriverAccountRepository = selectedDriverAccountRepository,
            cowAccountsRepository = cowAccountsRepository
        )
    }
}
