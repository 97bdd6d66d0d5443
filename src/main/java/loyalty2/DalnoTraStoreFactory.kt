/*
 * Builds DalnoTraStore instances for Dagger from providers of its six dependencies. get() resolves
 * the ApiCallLogger at once and wraps the other five providers as Lazy values, so those
 * dependencies are created only when the store first uses them. create only stores the providers,
 * and newInstance passes already resolved values straight to the constructor.
 */
package loyalty2

import dagger.Lazy
import app.loyalty.di.LoyaltyTierApi
import app.config.AnalyticsTracker
import app.config.ApiCallLogger
import app.config.VehicleSettingsSource
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import firebase.analytics.UserAnalyticsPropertiesSuperVisor
import loyalty.data.LoyaltyTierStorage
import javax.inject.Provider

class DalnoTraStoreFactory(
  private val user: Provider<VehicleSettingsSource>,
  private val backend: Provider<ApiCallLogger>,
  private val loyaltyApi: Provider<LoyaltyTierApi>,
  private val loyaltyTierRepository: Provider<LoyaltyTierStorage>,
  private val analytics: Provider<AnalyticsTracker>,
  private val userAnalyticsProperties: Provider<UserAnalyticsPropertiesSuperVisor>
) : Factory<DalnoTraStore> {
  /**
   * DoubleCheck.lazy calls its provider at most once and caches the value, so repeated get calls
   * on one Lazy inside the store return the same instance. Each call to this get builds a new
   * store.
   */
  override fun get(): DalnoTraStore =
      newInstance(
          DoubleCheck.lazy(user),
          backend.get(),
          DoubleCheck.lazy(loyaltyApi),
          DoubleCheck.lazy(loyaltyTierRepository),
          DoubleCheck.lazy(analytics),
          DoubleCheck.lazy(userAnalyticsProperties))

  companion object {
    @JvmStatic
    fun create(
      user: Provider<VehicleSettingsSource>,
      backend: Provider<ApiCallLogger>,
      loyaltyApi: Provider<LoyaltyTierApi>,
      loyaltyTierRepository: Provider<LoyaltyTierStorage>,
      analytics: Provider<AnalyticsTracker>,
      userAnalyticsProperties: Provider<UserAnalyticsPropertiesSuperVisor>
    ): DalnoTraStoreFactory =
        DalnoTraStoreFactory(
            user,
            backend,
            loyaltyApi,
            loyaltyTierRepository,
            analytics,
            userAnalyticsProperties)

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
