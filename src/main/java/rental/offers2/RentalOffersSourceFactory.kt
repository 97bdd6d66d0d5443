package rental.offers2

import app.config.FeatureToggles
import dalnotra.DalnoTraSource
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClient

/**
 * Provider for RentalOffersSource; each get() resolves all three dependencies and builds a new
 * instance.
 */
class RentalOffersSourceFactory(
  private val featureTogglesProvider: qa.a_2<FeatureToggles>,
  private val flexPriceApiClient: qa.a_2<AuthenticatedFlexPriceApiClient>,
  private val loyaltyTierProvider: qa.a_2<DalnoTraSource>
) : h7.e_2<RentalOffersSource> {
  override fun `get`(): RentalOffersSource {
    return newInstance(featureTogglesProvider.`get`(), flexPriceApiClient.`get`(), loyaltyTierProvider.`get`())
  }

  companion object {
    /**
     * Static entry point that wraps the three lazy dependency holders in a factory.
     */
    @JvmStatic
    fun create(
      featureTogglesProvider: qa.a_2<FeatureToggles>,
      flexPriceApiClient: qa.a_2<AuthenticatedFlexPriceApiClient>,
      loyaltyTierProvider: qa.a_2<DalnoTraSource>
    ): RentalOffersSourceFactory = RentalOffersSourceFactory(featureTogglesProvider, flexPriceApiClient,
        loyaltyTierProvider)

    /**
     * Builds the source directly from already resolved dependencies.
     */
    fun newInstance(
      featureTogglesProvider: FeatureToggles,
      flexPriceApiClient: AuthenticatedFlexPriceApiClient,
      loyaltyTierProvider: DalnoTraSource
    ): RentalOffersSource = RentalOffersSource(featureTogglesProvider, flexPriceApiClient, loyaltyTierProvider)
  }
}
