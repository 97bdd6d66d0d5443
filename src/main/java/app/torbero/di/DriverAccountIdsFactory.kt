package app.torbero.di

import app.location.source.ObservableSeatIds
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.accounts.domain.TorbeRoInteractor

/**
 * Dagger factory exposing the interactor's distinct location ids as ObservableSeatIds.
 */
class DriverAccountIdsFactory(
  private val module: TorbeRoModule,
  private val it: Provider<TorbeRoInteractor>
) : Factory<ObservableSeatIds> {

  override fun `get`(): ObservableSeatIds {
    // Each call wraps the interactor currently supplied by the provider in a new source.
    return provideAccountIds(module, it.get())
  }

  companion object {
    @JvmStatic
    fun create(module: TorbeRoModule,
        it: Provider<TorbeRoInteractor>): DriverAccountIdsFactory {
      return DriverAccountIdsFactory(module, it)
    }

    fun provideAccountIds(module: TorbeRoModule, it: TorbeRoInteractor):
        ObservableSeatIds {
      // Guards the non-nullable provides contract by throwing on a null result.
      return Preconditions.checkNotNull(module.createAccountIdsSource(it),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
