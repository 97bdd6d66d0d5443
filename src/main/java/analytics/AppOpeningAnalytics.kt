/*
 * Sends app-open analytics each time the app comes to the foreground. On foreground, one
 * subscription zips the current city id with the user location into a device-level open event. A
 * second waits for the first present label from the vehicle settings source and sends a
 * customer-level open event. Both are registered with the auto-dispose delegate, so going to the
 * background cancels whichever has not finished.
 */
package analytics

import android.location.Location
import android_base.AutoDispose
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Single
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.config.VehicleSettingsSource
import app.info.display.LocaleHelper
import io.reactivex.rxjava3.functions.BiFunction
import dagger.Lazy
import javax.inject.Singleton
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.AppLifecycleListener
import maps.model.toLatLng
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import rx.observers.subscribeStrictly as subscribeStrictlySingle
import security.HashedDeviceIdentifierProvider

/**
 * Tracks app opening.
 */
@Singleton
internal class AppOpeningAnalytics(
    private val deviceIdentifierProvider: Lazy<HashedDeviceIdentifierProvider>,
    private val analytics: AnalyticsTracker,
    private val localeProvider: LocaleHelper,
    private val user: Lazy<VehicleSettingsSource>,
    private val appOpenAnalyticsLocation: Lazy<CityLocationRepository>,
) : AppLifecycleListener, AutoDispose by AutoDispose() {

    /**
     * Cancels both pending subscriptions, so an open event whose inputs arrive after backgrounding
     * is not sent.
     */
    override fun onBackground() {
        disposeAll()
    }

    override fun onForeground() {
        subscribeToLocation().autoDispose("subToLoc")
        subscribeToCustomer().autoDispose("subToCust")
    }

    /**
     * firstOrError takes only the first present label, so at most one customer event goes out per
     * foreground. The label is sent as the customer id with the analytics device id, not the raw
     * identifier used by the location event.
     */
    private fun subscribeToCustomer(): Disposable =
        user.get().observeLabel().filterPresent().firstOrError().subscribeStrictlySingle(onSuccess = { customer ->
            sendCustomerOpen(
                customerUuid = customer,
                deviceUuid = deviceIdentifierProvider.get().analyticsDeviceId
            )
        })

    /**
     * zip emits only when both sources succeed. Each Optional is destructured to its nullable
     * value, so a missing city or location is sent as null. Position and accuracy come from the
     * same Location.
     */
    private fun subscribeToLocation(): Disposable =
        Single.zip(
            appOpenAnalyticsLocation.get().getCurrentCityId(),
            appOpenAnalyticsLocation.get().getUserLocation(),
            BiFunction { (cityId): Optional<Int>, (location): Optional<Location> -> cityId to location }
        ).subscribeStrictlySingle(
            onSuccess = {
                sendLocationOpen(
                    uuid = deviceIdentifierProvider.get().deviceIdentifier,
                    userLocation = it.second?.toLatLng(),
                    locationId = it.first,
                    gpsAccuracy = it.second?.accuracy,
                )
            })


    /**
     * The device identifier is sent as the event's hashed device id.
     */
    private fun sendLocationOpen(uuid: String, userLocation: LatLng?, locationId: Int?, gpsAccuracy: Float?) {
        // The language is read from the locale at send time, not when the subscription started.
        analytics.trackEvents(
            AnalyticsEvent.ApplicationOpened(
                hashedDeviceId = uuid,
                userLocation = userLocation,
                locationId = locationId,
                locationAccuracy = gpsAccuracy,
                deviceLanguage = localeProvider.getCurrentLocale().language,
            )
        )
    }

    private fun sendCustomerOpen(customerUuid: String, deviceUuid: String) {
        analytics.trackEvents(AnalyticsEvent.ApplicationOpenedForCustomer(customerUuid, deviceUuid))
    }
}
