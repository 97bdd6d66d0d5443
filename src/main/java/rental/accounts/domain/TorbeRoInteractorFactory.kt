package rental.accounts.domain

import app.privilor.CowAccountsObserver
import dagger.internal.Factory as Factory2
import app.location2.CurrentLocationSource
import javax.inject.Provider as Provider3
import selection.SelectedDriverAccountRepository

/**
 * Resolves each dependency lazily through its provider, so every get() builds a new interactor
 * from the providers' current values.
 */
class TorbeRoInteractorFactory(
    private val cityProvider: Provider3<CurrentLocationSource>,
    private val cowAccountsRepository: Provider3<CowAccountsObserver>,
    private val selectedDriverAccountRepository: Provider3<SelectedDriverAccountRepository>
) : Factory2<TorbeRoInteractor> {
    /**
     * Each call builds a new instance; the interactor's replayingShare streams are shared only
     * within one instance.
     */
    override fun get(): TorbeRoInteractor = newInteractor(
        cityProvider = cityProvider.get(),
        cowAccountsRepository = cowAccountsRepository.get(),
        selectedDriverAccountRepository = selectedDriverAccountRepository.get()
    )

    companion object {
        @JvmStatic
        fun create(
            cityProvider: Provider3<CurrentLocationSource>,
            cowAccountsRepository: Provider3<CowAccountsObserver>,
            selectedDriverAccountRepository: Provider3<SelectedDriverAccountRepository>
        ) = TorbeRoInteractorFactory(
            cityProvider = cityProvider,
            cowAccountsRepository = cowAccountsRepository,
            selectedDriverAccountRepository = selectedDriverAccountRepository
        )

        // Builds an interactor from dependencies that are already resolved, with no providers
        // involved.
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
