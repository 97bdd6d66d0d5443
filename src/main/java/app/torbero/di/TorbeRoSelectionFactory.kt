/*
 * Dagger factory for DriverAccountSource. Its get reads the interactor, the selection repository
 * and the OfferSelection from their providers, then passes them to provideTorbeRoSelection. That
 * method builds the adapter through TorbeRoModule.createTorbeRoController.
 */
package app.torbero.di

import selection.SelectedDriverAccountRepository
import app.config.DriverAccountSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import pricing.offers.selection.OfferSelection
import rental.accounts.domain.TorbeRoInteractor

class TorbeRoSelectionFactory(
  private val module: TorbeRoModule,
  private val accounts: Provider<TorbeRoInteractor>,
  private val selection: Provider<SelectedDriverAccountRepository>,
  private val pricing: Provider<OfferSelection>
) : Factory<DriverAccountSource> {

  override fun `get`(): DriverAccountSource {
    // All three providers are read on every call, in the order accounts, selection, pricing, and
    // the results are passed by position.
    return provideTorbeRoSelection(module, accounts.get(), selection.get(), pricing.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: TorbeRoModule,
      accounts: Provider<TorbeRoInteractor>,
      selection: Provider<SelectedDriverAccountRepository>,
      pricing: Provider<OfferSelection>
    ): TorbeRoSelectionFactory {
      return TorbeRoSelectionFactory(module, accounts, selection, pricing)
    }

    fun provideTorbeRoSelection(module: TorbeRoModule, accounts:
        TorbeRoInteractor, selection: SelectedDriverAccountRepository, pricing:
        OfferSelection): DriverAccountSource {
      // A null from the module throws here, so get never returns null.
      return Preconditions.checkNotNull(module.createTorbeRoController(accounts, selection, pricing),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
