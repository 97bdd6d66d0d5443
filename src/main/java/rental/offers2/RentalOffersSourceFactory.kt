/*
 * Creates RentalOffersSource instances for Dagger. It resolves the feature toggles, the price API
 * client and the loyalty source from their Providers and passes them to newInstance.
 */
package rental.offers2

import app.config.FeatureToggles
import dalnotra.DalnoTraSource
import dagger.internal.Factory
import javax.inject.Provider
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClient

class RentalOffersSourceFactory(
  private val featureTogglesProvider: Provider<FeatureToggles>,
  private val flexPriceApiClient: Provider<AuthenticatedFlexPriceApiClient>,
  private val loyaltyTierProvider: Provider<DalnoTraSource>
) : Factory<RentalOffersSource> {
  override fun `get`(): RentalOffersSource {
    // The three values are fetched in constructor order on every get call, and each call returns a
    // new RentalOffersSource.
    return newInstance(featureTogglesProvider.`get`(), flexPriceApiClient.`get`(), loyaltyTierProvider.`get`())
  }

  companion object {
    /**
     * JvmStatic exposes create as a static method to Java callers.
     */
    @JvmStatic
    fun create(
      featureTogglesProvider: Provider<FeatureToggles>,
      flexPriceApiClient: Provider<AuthenticatedFlexPriceApiClient>,
      loyaltyTierProvider: Provider<DalnoTraSource>
    ): RentalOffersSourceFactory = RentalOffersSourceFactory(featureTogglesProvider, flexPriceApiClient,
        loyaltyTierProvider)

    fun newInstance(
      featureTogglesProvider: FeatureToggles,
      flexPriceApiClient: AuthenticatedFlexPriceApiClient,
      loyaltyTierProvider: DalnoTraSource
    ): RentalOffersSource = RentalOffersSource(featureTogglesProvider, flexPriceApiClient, loyaltyTierProvider)
  }
}
