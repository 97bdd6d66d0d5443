/*
 * Dagger factory for ObservableSeatIds. Its get reads a TorbeRoInteractor from the provider and
 * passes it, with the module, to provideAccountIds. That method delegates to
 * TorbeRoModule.createAccountIdsSource.
 */
package app.torbero.di

import app.location.source.ObservableSeatIds
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.accounts.domain.TorbeRoInteractor

class DriverAccountIdsFactory(
  private val module: TorbeRoModule,
  private val torbeRoInteractorProvider: Provider<TorbeRoInteractor>
) : Factory<ObservableSeatIds> {

  /**
   * Nothing is cached here, so each call builds a new source object.
   */
  override fun `get`(): ObservableSeatIds {
    return provideAccountIds(module, torbeRoInteractorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(module: TorbeRoModule,
        torbeRoInteractorProvider: Provider<TorbeRoInteractor>): DriverAccountIdsFactory {
      return DriverAccountIdsFactory(module, torbeRoInteractorProvider)
    }

    fun provideAccountIds(module: TorbeRoModule, torbeRoInteractor: TorbeRoInteractor):
        ObservableSeatIds {
      // checkNotNull throws with this message if the module returns null.
      return Preconditions.checkNotNull(module.createAccountIdsSource(torbeRoInteractor),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
