/*
 * Dagger module whose three @Provides methods wrap a TorbeRoInteractor in anonymous adapters: a
 * DriverAccountSource, an ObservableSeatIds for distinct location ids, and a
 * ShortTermAccountsSource. Each call builds a new adapter, and the adapters forward to the
 * interactor instead of storing its values.
 */
package app.torbero.di

import selection.SelectedDriverAccountRepository
import app.location.source.ObservableSeatIds
import app.config.DriverAccountSource
import app.config.ShortTermAccountsSource
import dagger.Provides
import model.Vehicle
import pricing.offers.selection.OfferSelection
import rental.accounts.domain.TorbeRoInteractor

class TorbeRoModule {

    @Provides
    fun createTorbeRoController(
        accounts: TorbeRoInteractor,
        selection: SelectedDriverAccountRepository,
        pricing: OfferSelection
    ) = object : DriverAccountSource {

        // The interactor property is read on every call, not captured once.
        override fun observeShortTermAccounts() = accounts
                .shortTermTorbeRo

        // Stores the id first, then calls cancelOffer with that same id. Both steps also run when
        // the same id is selected again.
        override fun selectDriverAccount(driverAccountId: Long) {
            selection.put(driverAccountId)
            pricing.cancelOffer(driverAccountId)
        }

        override fun observeTorbeRo(vehicle: Vehicle) = accounts
                .observeTorbeRo(vehicle)
    }

    @Provides
    fun createAccountIdsSource(
        it: TorbeRoInteractor
    ) = object : ObservableSeatIds {

        override fun observeIds() = it
            .observeDistinctLocationIds()
    }

    @Provides
    fun createAccountsObserver(
        it: TorbeRoInteractor
    ) = object : ShortTermAccountsSource {

        override fun observe() = it
            .shortTermTorbeRo
    }
}
