/*
 * Turns a VehicleFound push into a RadarNotificationInfo. createNotification reverse-geocodes the
 * vehicle position and wraps the result in a RadarHit. buildNotification then combines an
 * eligibility flag with an optional static map image. Eligibility needs both the build series
 * rentability check and terms acceptance to pass. Address, terms and map failures fall back to
 * defaults (an empty address, false, no image) rather than failing the chain.
 */
package radar.push

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidUtils.LogScope
import app.config.AddressSearchService
import app.config.BuildSeriesLocationCheck
import app.config.BuildSeriesSource
import app.config.LegalEntityStatusSource
import app.logging3.Logger2 as Logger
import app.webview.login.LoginStateObservable
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import maps.MapsApi
import push.VehicleFound
import radar2.RadarNotificationInfo
import rx.model.Optional
import rx.model.toOptional
import vehicle.BuildSeries
import java.util.concurrent.TimeUnit

@javax.inject.Singleton
class RadarNotificationBuilder(
    private val geocoder: AddressSearchService,
    private val  mapsApi: MapsApi,
    private val termsInteractor: LegalEntityStatusSource,
    private val loggedIn: LoginStateObservable,
    private val rentabilityCheckProvider: BuildSeriesLocationCheck,
    private val buildSeriesRepository: BuildSeriesSource
) {
    /**
     * Both checks must hold. For example, rentable (true) with terms not accepted (false) gives
     * false. If either source errors, the zipped Single errors.
     */
    private fun checkEligibility(radarHit: RadarHit): Single<Boolean> {
        return Single.zip(checkBuildSeries(radarHit), checkTocAccepted(radarHit),
                BiFunction<Boolean, Boolean, Boolean> { nextStep, areTOCAccepted -> nextStep && areTOCAccepted })
    }

    // Logged-out users and failed checks count as not having accepted the terms.
    private fun checkTocAccepted(radarHit: RadarHit): Single<Boolean> {
        // Only the first emitted login state is used, and firstOrError errors if the observable
        // completes without emitting.
        return loggedIn.observe()
                .firstOrError()
                .flatMap<Boolean> {
                    if (it) {
                        // The legalEntityId is narrowed with toInt. A check that runs past 5
                        // seconds raises a timeout error, which onErrorReturn also turns into
                        // false.
                        termsInteractor.checkAcceptance(radarHit.legalEntityId.toInt())
                                .timeout(5, TimeUnit.SECONDS)
                                .doOnError { error -> Logger.debug(LogScope.RADAR, "Failed to check if the ToC are accepted", error) }
                                .onErrorReturn({ false })
                    } else {
                        Single.just(false)
                    }
                }
    }

    private fun loadStaticMap(radarHit: RadarHit): Single<Optional<Bitmap>> {
        // With no vehicle position there is no network call, and the notification gets no map.
        val location = radarHit.inputVehicle.pos ?: return Single.just(Optional.Companion.empty())

        // Requests a 320x320 map for the "latitude,longitude" string. Request errors, a 5-second
        // timeout or thrown decode errors all become an empty Optional, so the map never fails the
        // notification.
        return mapsApi.staticMap("${location.latitude},${location.longitude}", "320x320", false)
            .map { BitmapFactory.decodeStream(it.byteStream()).toOptional() }
            .timeout(5, TimeUnit.SECONDS)
            .doOnError { error -> Logger.debug(LogScope.RADAR, "Failed to decode the static map image", error) }
            .onErrorReturn { Optional.empty() }
    }

    fun createNotification(radarMessage: VehicleFound): Single<RadarNotificationInfo> {
        // A missing geocode value or a geocoding error becomes an empty address, so the RadarHit
        // and the notification are still produced.
        return geocoder.reverseGeocode(LatLng(radarMessage.latitude, radarMessage.longitude), RADAR_REQUEST_REASON)
                .map<String> { it.value?.formattedAddress ?: "" }
                .onErrorReturn { "" }
                .map<RadarHit> { RadarHit.fromVehicleFound(radarMessage, it) }
                .flatMap { buildNotification(it) }
    }

    private fun buildNotification(radarHit: RadarHit): Single<RadarNotificationInfo> {
        // The result is the combined eligibility flag, and bitmap.value unwraps the Optional, so
        // no image is passed when the map is absent.
        return Single.zip(checkEligibility(radarHit), loadStaticMap(radarHit)) { result, bitmap -> RadarNotificationInfo(radarHit, result, bitmap.value) }
    }

    // Without series data or a location alias the vehicle is treated as rentable.
    private fun checkBuildSeries(radarHit: RadarHit): Single<Boolean> {
        val currentSeries = buildSeriesRepository.getCurrentSeries()
        if (currentSeries == null) {
            return Single.just(true)
        }
        // A build series id that the current series cannot match also counts as rentable.
        val buildSeries: BuildSeries = currentSeries.findOneFromStringOrNull(radarHit.inputVehicle.buildSeriesId) ?: return Single.just(true)

        val locationAlias = radarHit.locationAlias ?: return Single.just(true)

        // Only when the series entry and the location alias are both known does the location check
        // decide the outcome.
        return rentabilityCheckProvider.isAvailableAt(buildSeries, locationAlias)
    }

    companion object {
        /**
         * Sent with every reverse-geocode request as its reason.
         */
        private const val RADAR_REQUEST_REASON = "Radar notification"
    }

}
