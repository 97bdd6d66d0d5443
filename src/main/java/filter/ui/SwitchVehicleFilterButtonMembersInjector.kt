/*
 * Assigns the preferences wrapper and analytics tracker fields of a SwitchVehicleFilterButton from
 * two Providers, preferences first. injectMembers reads each provider once per call and passes the
 * value through the companion helpers, which can also be used on their own.
 */
package filter.ui

import dagger.MembersInjector
import app.config.AnalyticsTracker
import javax.inject.Provider
import storage.SharedPreferenceWrapper

/**
 * Here preferences come before analytics in both the constructor and create, the reverse of the
 * view injector's parameter order.
 */
class SwitchVehicleFilterButtonMembersInjector(
  private val preferencesWrapper: Provider<SharedPreferenceWrapper>,
  private val analytics: Provider<AnalyticsTracker>
) : MembersInjector<SwitchVehicleFilterButton> {
  override fun injectMembers(instance: SwitchVehicleFilterButton) {
    Factory.injectPreferencesWrapper(instance, preferencesWrapper.get())
    Factory.injectAnalytics(instance, analytics.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(
      preferencesWrapper: Provider<SharedPreferenceWrapper>,
      analytics: Provider<AnalyticsTracker>
    ): MembersInjector<SwitchVehicleFilterButton> =
        SwitchVehicleFilterButtonMembersInjector(preferencesWrapper = preferencesWrapper,
        analytics = analytics)

    fun injectAnalytics(instance: SwitchVehicleFilterButton, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    fun injectPreferencesWrapper(instance: SwitchVehicleFilterButton,
        preferencesWrapper: SharedPreferenceWrapper) {
      instance.preferencesWrapper = preferencesWrapper
    }
  }
}
