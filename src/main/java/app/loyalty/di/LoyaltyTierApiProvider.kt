/*
 * Dagger factory that builds LoyaltyTierApi through LoyaltyTierApiModule, fetching ApiCallLogger
 * from its Provider on each get(). The static provideLoyaltyTierApi checks the module's result
 * before returning it.
 */
package app.loyalty.di

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class LoyaltyTierApiProvider(
  private val module: LoyaltyTierApiModule,
  private val backend: Provider<ApiCallLogger>
) : Factory<LoyaltyTierApi> {
  override fun get(): LoyaltyTierApi =
      provideLoyaltyTierApi(module, backend.get())

  companion object {
    @JvmStatic
    fun create(module: LoyaltyTierApiModule, backend: Provider<ApiCallLogger>):
        LoyaltyTierApiProvider = LoyaltyTierApiProvider(module, backend)

    // checkNotNull throws a NullPointerException with Dagger's standard message if the module
    // returns null, so callers never receive a null API.
    fun provideLoyaltyTierApi(module: LoyaltyTierApiModule, backend: ApiCallLogger):
        LoyaltyTierApi =
        Preconditions.checkNotNull(
            module.provideLoyaltyTierApi(backend),
            "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
