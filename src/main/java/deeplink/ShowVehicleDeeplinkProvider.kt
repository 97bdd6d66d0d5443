/*
 * Factory for ShowVehicleDeeplink. Each get() builds a new deeplink. Analytics, notification
 * routing and app identifiers are resolved at once. The vehicle store is wrapped in
 * DoubleCheck.lazy, so it is fetched only when the deeplink first calls it, and that Lazy instance
 * then keeps returning the same store.
 */
package deeplink

import android_base.AppIdentifiers
import app.config.AnalyticsTracker
import app.config.NotificationRouter
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import map.selection.VehicleLocationStore

class ShowVehicleDeeplinkProvider(
        private val analytics: Provider<AnalyticsTracker>,
        private val pendingVehicleRepository: Provider<VehicleLocationStore>,
        private val notificationUtil: Provider<NotificationRouter>,
        private val appIdentifiers: Provider<AppIdentifiers>) : Factory<ShowVehicleDeeplink> {
    /**
     * Passing the Provider to DoubleCheck.lazy, instead of calling get() on it, defers creation of
     * the store.
     */
    override fun get() = createDeeplink(analytics.get(), DoubleCheck.lazy(pendingVehicleRepository), notificationUtil.get(), appIdentifiers.get())

    companion object {
        // @JvmStatic makes create callable from Java as a static method, and it only stores the
        // four providers.
        @JvmStatic
        fun create(
                analytics: Provider<AnalyticsTracker>,
                pendingVehicleRepository: Provider<VehicleLocationStore>,
                notificationUtil: Provider<NotificationRouter>,
                appIdentifiers: Provider<AppIdentifiers>): ShowVehicleDeeplinkProvider = ShowVehicleDeeplinkProvider(analytics, pendingVehicleRepository, notificationUtil, appIdentifiers)

        // This method takes an already built Lazy, so callers decide when the store is created.
        fun createDeeplink(analytics: AnalyticsTracker, pendingVehicleRepository: dagger.Lazy<VehicleLocationStore>, notificationUtil: NotificationRouter, appIdentifiers: AppIdentifiers): ShowVehicleDeeplink = ShowVehicleDeeplink(analytics, pendingVehicleRepository, notificationUtil, appIdentifiers)
    }
}
