/*
 * Supplies ShortTermAccountsSource to Dagger. Its get takes a TorbeRoInteractor from the provider
 * and passes it, with the module, to provideTorbeRoObserver. That method calls
 * createAccountsObserver and rejects a null result through Preconditions.checkNotNull.
 */
package app.torbero.di

import app.config.ShortTermAccountsSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.accounts.domain.TorbeRoInteractor

/**
 * Dagger factory for ShortTermAccountsSource built by TorbeRoModule.createAccountsObserver.
 */
class TorbeRoObserverFactory(
  private val module: TorbeRoModule,
  private val torbeRoInteractorProvider: Provider<TorbeRoInteractor>
) : Factory<ShortTermAccountsSource> {

  /**
   * The provider is queried on every call, so each source wraps whatever interactor the provider
   * returns at that moment.
   */
  override fun `get`(): ShortTermAccountsSource {
    return provideTorbeRoObserver(module, torbeRoInteractorProvider.get())
  }

  companion object {
    /**
     * Only stores the arguments; no provider is read until get runs.
     */
    @JvmStatic
    fun create(module: TorbeRoModule,
        torbeRoInteractorProvider: Provider<TorbeRoInteractor>): TorbeRoObserverFactory {
      return TorbeRoObserverFactory(module, torbeRoInteractorProvider)
    }

    fun provideTorbeRoObserver(module: TorbeRoModule, torbeRoInteractor:
        TorbeRoInteractor): ShortTermAccountsSource {
      return Preconditions.checkNotNull(module.createAccountsObserver(torbeRoInteractor),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
