package loyalty.di

import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import loyalty2.LoyaltyAvailabilityUseCase
import dalnotra.Refreshable
import javax.inject.Provider as a_2

public class ToggleProviderFactory(
  private val module: ToggleModule,
  private val backend: a_2<LoyaltyAvailabilityUseCase>,
) : e_2<Refreshable> {
  /**
   * Fetches the use case on each get, producing a new ToggleSource per call.
   */
  override public fun `get`(): Refreshable = provideToggle(module, backend.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: ToggleModule, backend: a_2<LoyaltyAvailabilityUseCase>):
        ToggleProviderFactory = ToggleProviderFactory(module, backend)

    // A null from provideToggle is rejected by i_2.c with the message below, so injected
    // Refreshable is never null.
    public fun provideToggle(module: ToggleModule, backend: LoyaltyAvailabilityUseCase):
        Refreshable = i_2.checkNotNull(module.provideToggle(backend),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
