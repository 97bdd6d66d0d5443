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
  private val it: Provider<TorbeRoInteractor>
) : Factory<ShortTermAccountsSource> {

  override fun `get`(): ShortTermAccountsSource {
    // A new observer object is created per get; the interactor instance depends on its provider's
    // scope.
    return provideTorbeRoObserver(module, it.get())
  }

  companion object {
    @JvmStatic
    fun create(module: TorbeRoModule,
        it: Provider<TorbeRoInteractor>): TorbeRoObserverFactory {
      return TorbeRoObserverFactory(module, it)
    }

    fun provideTorbeRoObserver(module: TorbeRoModule, it:
        TorbeRoInteractor): ShortTermAccountsSource {
      // Throws rather than return null, since the provides method is not marked nullable.
      return Preconditions.checkNotNull(module.createAccountsObserver(it),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
