/*
 * Fills FuelLevelSelectorView's preferenceWrapper and analytics properties through Dagger's
 * MembersInjector. injectMembers takes a value from each Provider and sets it through the Factory
 * helpers, which assign the properties directly.
 */
package filter.ui

import dagger.MembersInjector
import javax.inject.Provider
import storage.SharedPreferenceWrapper
import app.config.AnalyticsTracker

class FuelLevelSelectorMembersInjector(
    private val preferenceWrapper: Provider<SharedPreferenceWrapper>,
    private val analytics: Provider<AnalyticsTracker>
) :
    MembersInjector<FuelLevelSelectorView> {
    /**
     * Values are pulled from the providers on every call, so whether two views share an instance
     * depends on how those providers are bound.
     */
    override fun injectMembers(instance: FuelLevelSelectorView) {
        Factory.injectPreferenceWrapper(instance, preferenceWrapper.get())
        Factory.injectAnalytics(instance, analytics.get())
    }

    companion object Factory {
        @JvmStatic
        fun create(
            preferenceWrapper: Provider<SharedPreferenceWrapper>,
            analytics: Provider<AnalyticsTracker>
        ): MembersInjector<FuelLevelSelectorView> =
            FuelLevelSelectorMembersInjector(preferenceWrapper, analytics)

        fun injectPreferenceWrapper(
            instance: FuelLevelSelectorView,
            preferenceWrapper: SharedPreferenceWrapper
        ) {
            instance.preferenceWrapper = preferenceWrapper
        }

        fun injectAnalytics(instance: FuelLevelSelectorView, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }
    }
}
