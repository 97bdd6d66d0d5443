/*
 * Supplies a DalnoTraSource to the injector: get resolves a DalnoTraStore from its Provider and
 * passes it with the module to provideLoyalty, which calls LoyaltyModule.provideLoyaltySource and
 * null-checks the result.
 */
package loyalty.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import loyalty2.DalnoTraStore
import dalnotra.DalnoTraSource
import javax.inject.Provider

public class LoyaltyProviderFactory(
  private val module: LoyaltyModule,
  private val provider: Provider<DalnoTraStore>,
) : Factory<DalnoTraSource> {
  /**
   * Each call resolves the store again and builds a fresh LoyaltySource, so any reuse depends on
   * the caller.
   */
  override public fun `get`(): DalnoTraSource = provideLoyalty(module, provider.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: LoyaltyModule, provider: Provider<DalnoTraStore>):
        LoyaltyProviderFactory = LoyaltyProviderFactory(module, provider)

    // Preconditions.c turns a null from provideLoyaltySource into a failure with the message below.
    public fun provideLoyalty(module: LoyaltyModule, store: DalnoTraStore):
        DalnoTraSource = Preconditions.checkNotNull(module.provideLoyaltySource(store),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
