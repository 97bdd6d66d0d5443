package loyalty2

import dagger.Lazy
import app.loyalty.di.LoyaltyTierApi
import app.config.AnalyticsTracker
import app.config.ApiCallLogger
import app.config.VehicleSettingsSource
import dagger.internal.DoubleCheck as Factories
import dagger.internal.Factory as Factory2
import firebase.analytics.UserAnalyticsPropertiesSuperVisor
import loyalty.data.LoyaltyTierStorage
import javax.inject.Provider as Provider2

class DalnoTraStoreFactory(
  private val user: Provider2<VehicleSettingsSource>,
  private val backend: Provider2<ApiCallLogger>,
  private val loyaltyApi: Provider2<LoyaltyTierApi>,
  private val loyaltyTierRepository: Provider2<LoyaltyTierStorage>,
  private val analytics: Provider2<AnalyticsTracker>,
  private val userAnalyticsProperties: Provider2<UserAnalyticsPropertiesSuperVisor>
) : Factory2<DalnoTraStore> {
  /**
   * Every dependency except the call logger is passed lazily, so it is resolved only when the
   * store first uses it.
   */
  override fun get(): DalnoTraStore =
      newInstance(
          Factories.lazy(user),
          backend.get(),
          Factories.lazy(loyaltyApi),
          Factories.lazy(loyaltyTierRepository),
          Factories.lazy(analytics),
          Factories.lazy(userAnalyticsProperties))

  companion object {
    // Static for Java callers; it only stores the providers, and nothing is resolved until get is
    // called.
    @JvmStatic
    fun create(
      user: Provider2<VehicleSettingsSource>,
      backend: Provider2<ApiCallLogger>,
      loyaltyApi: Provider2<LoyaltyTierApi>,
      loyaltyTierRepository: Provider2<LoyaltyTierStorage>,
      analytics: Provider2<AnalyticsTracker>,
      userAnalyticsProperties: Provider2<UserAnalyticsPropertiesSuperVisor>
    ): DalnoTraStoreFactory =
        DalnoTraStoreFactory(
            user,
            backend,
            loyaltyApi,
            loyaltyTierRepository,
            analytics,
            userAnalyticsProperties)

    // Builds the store from dependencies that are already wrapped, without touching any provider.
    fun newInstance(
      user: Lazy<VehicleSettingsSource>,
      backend: ApiCallLogger,
      loyaltyApi: Lazy<LoyaltyTierApi>,
      loyaltyTierRepository: Lazy<LoyaltyTierStorage>,
      analytics: Lazy<AnalyticsTracker>,
      userAnalyticsProperties: Lazy<UserAnalyticsPropertiesSuperVisor>
    ): DalnoTraStore =
        DalnoTraStore(
            user,
            backend,
            loyaltyApi,
            loyaltyTierRepository,
            analytics,
            userAnalyticsProperties)
  }
}
