package loyalty.di

import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import loyalty2.DalnoTraStore
import dalnotra.DalnoTraSource
import javax.inject.Provider as a_2

public class LoyaltyProviderFactory(
  private val module: LoyaltyModule,
  private val provider: a_2<DalnoTraStore>,
) : e_2<DalnoTraSource> {
  /**
   * Fetches the store on each get and wraps it in a new LoyaltySource each time.
   */
  override public fun `get`(): DalnoTraSource = provideLoyalty(module, provider.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: LoyaltyModule, provider: a_2<DalnoTraStore>):
        LoyaltyProviderFactory = LoyaltyProviderFactory(module, provider)

    // i_2.c turns a null from provideLoyaltySource into a failure with the message below.
    public fun provideLoyalty(module: LoyaltyModule, store: DalnoTraStore):
        DalnoTraSource = i_2.checkNotNull(module.provideLoyaltySource(store),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
