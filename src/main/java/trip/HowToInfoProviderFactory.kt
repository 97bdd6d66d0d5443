/*
 * Dagger factory that wraps a HowToInfoProvider, taken from its provider, into the HowToProvider
 * built by TripModule.provideHowToInfoProvider.
 */
package trip

import trip.reconnect.HowToInfoProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import app.config.HowToProvider
import javax.inject.Provider

class HowToInfoProviderFactory(
  private val module: TripModule,
  private val howToInfoProviderProvider: @JvmSuppressWildcards Provider<HowToInfoProvider>
) : Factory<HowToProvider> {

  override fun get(): HowToProvider {
    // Each get resolves the provider again and calls the module again.
    return provideInstance(module, howToInfoProviderProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: TripModule,
      howToInfoProviderProvider: Provider<HowToInfoProvider>
    ): HowToInfoProviderFactory {
      return HowToInfoProviderFactory(module, howToInfoProviderProvider)
    }

    fun provideInstance(module: TripModule, howToInfoProvider: HowToInfoProvider): HowToProvider {
      // A null from the module throws a NullPointerException with this message.
      return Preconditions.checkNotNull(module.provideHowToInfoProvider(howToInfoProvider), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
