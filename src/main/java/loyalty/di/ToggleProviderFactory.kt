/*
 * Builds the Refreshable for injection: get takes a LoyaltyAvailabilityUseCase from its Provider
 * and hands it with the module to provideToggle, which wraps ToggleModule.provideToggle in a null
 * check.
 */
package loyalty.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import loyalty2.LoyaltyAvailabilityUseCase
import dalnotra.Refreshable
import javax.inject.Provider

public class ToggleProviderFactory(
  private val module: ToggleModule,
  private val backend: Provider<LoyaltyAvailabilityUseCase>,
) : Factory<Refreshable> {
  /**
   * The use case is fetched on every call, and every call returns a new ToggleSource around it.
   */
  override public fun `get`(): Refreshable = provideToggle(module, backend.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: ToggleModule, backend: Provider<LoyaltyAvailabilityUseCase>):
        ToggleProviderFactory = ToggleProviderFactory(module, backend)

    // A null from provideToggle is rejected by Preconditions.c with the message below, so injected
    // Refreshable is never null.
    public fun provideToggle(module: ToggleModule, backend: LoyaltyAvailabilityUseCase):
        Refreshable = Preconditions.checkNotNull(module.provideToggle(backend),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
