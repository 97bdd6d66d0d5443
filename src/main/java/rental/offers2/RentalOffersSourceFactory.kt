package rental.offers2

import app.config.FeatureToggles
import dalnotra.DalnoTraSource
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClient

/**
 * Provider for RentalOffersSource; each get() resolves all three dependencies and builds a new
 * instance.
 */
class RentalOffersSourceFactory(
  private val featureTogglesProvider: a_2<FeatureToggles>,
  private val flexPriceApiClient: a_2<AuthenticatedFlexPriceApiClient>,
  private val loyaltyTierProvider: a_2<DalnoTraSource>
) : e_2<RentalOffersSource> {
  override fun `get`(): RentalOffersSource {
    return newInstance(featureTogglesProvider.`get`(), flexPriceApiClient.`get`(), loyaltyTierProvider.`get`())
  }

  companion object {
    /**
     * Static entry point that wraps the three lazy dependency holders in a factory.
     */
    @JvmStatic
    fun create(
      featureTogglesProvider: a_2<FeatureToggles>,
      flexPriceApiClient: a_2<AuthenticatedFlexPriceApiClient>,
      loyaltyTierProvider: a_2<DalnoTraSource>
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
