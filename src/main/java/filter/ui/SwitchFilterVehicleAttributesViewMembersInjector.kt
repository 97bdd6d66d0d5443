/*
 * Sets the analytics tracker and preferences wrapper fields on a
 * SwitchFilterVehicleAttributesView. injectMembers takes one value from each Provider and assigns
 * it through the companion's helpers, analytics first. create builds the injector from the two
 * providers, and the helpers can also be called alone to set a single field.
 */
package filter.ui

import dagger.MembersInjector
import app.config.AnalyticsTracker
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class SwitchFilterVehicleAttributesViewMembersInjector(
  private val analytics: Provider<AnalyticsTracker>,
  private val preferencesWrapper: Provider<SharedPreferenceWrapper>
) : MembersInjector<SwitchFilterVehicleAttributesView> {
  /**
   * Each call asks both providers again, so the instance gets whatever they return at that moment.
   */
  override fun injectMembers(instance: SwitchFilterVehicleAttributesView) {
    Factory.injectAnalytics(instance, analytics.get())
    Factory.injectPreferencesWrapper(instance, preferencesWrapper.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(
      analytics: Provider<AnalyticsTracker>,
      preferencesWrapper: Provider<SharedPreferenceWrapper>
    ): MembersInjector<SwitchFilterVehicleAttributesView> =
        SwitchFilterVehicleAttributesViewMembersInjector(analytics = analytics,
        preferencesWrapper = preferencesWrapper)

    fun injectAnalytics(instance: SwitchFilterVehicleAttributesView, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    fun injectPreferencesWrapper(instance: SwitchFilterVehicleAttributesView,
        preferencesWrapper: SharedPreferenceWrapper) {
      instance.preferencesWrapper = preferencesWrapper
    }
  }
}
