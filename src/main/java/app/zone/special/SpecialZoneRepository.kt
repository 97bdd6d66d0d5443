/*
 * Keeps the special zone for the current location as a lazily built stream. Each location from
 * CurrentLocationSource becomes an API request keyed by that location's id. The response is
 * wrapped in an Optional and converted to a SpecialZone model. A 404, or a missing location,
 * yields an empty Optional instead of an error. The stream first emits an empty value, so
 * subscribers get an item before any request completes.
 */
package app.zone.special

import communication.net.withConnectivityTagSharedFlow
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import model.Location
import pricing.api.SpecialZoneApi
import retrofit2.HttpException
import retrofit2.Retrofit
import rx.extensions.replayLatest
import rx.model.Optional
import rx.model.toOptional
import zone.special.data.api.dto.SpecialZoneResponse
import zone.special.data.api.dto.convert
import zone.special.data.model.SpecialZone

@javax.inject.Singleton
class SpecialZoneRepository(
    retrofit: Retrofit,
    currentCity: CurrentLocationSource
) {

    private val api = retrofit.create<SpecialZoneApi>(SpecialZoneApi::class.java)

    // Deferred so the current city is only observed once someone subscribes.
    private val zone: Observable<Optional<SpecialZone>> =
        Observable.defer<Optional<SpecialZone>> {
            // switchMapSingle disposes the pending request when a newer location arrives, so a
            // slow reply for an old location cannot overwrite the zone for the new one.
            currentCity
                .observeLastLocation()
                .switchMapSingle(LocationToZoneMapper(this))
                .map(ZoneToModelMapper)
                .startWithItem(Optional.empty<SpecialZone>())
        }.replayLatest()

    fun getZone(): Observable<Optional<SpecialZone>> = zone

    /**
     * Only a 404 is turned into a value. Any other failure reaches switchMapSingle and terminates
     * the zone stream for its subscribers.
     */
    private fun requestZone(locationId: Int): Single<Optional<SpecialZoneResponse>> {
        return api
            .getHzPricing(locationId)
            .map(OptionalResponseMapper)
            .onErrorResumeNext(ZoneErrorHandler)
            .withConnectivityTagSharedFlow("SpecialZoneProvider")
    }

    private object OptionalResponseMapper : Function<SpecialZoneResponse, Optional<SpecialZoneResponse>> {

        override fun apply(response: SpecialZoneResponse): Optional<SpecialZoneResponse> {
            return response.toOptional()
        }
    }

    // A 404 means the location has no special zone.
    private object ZoneErrorHandler : Function<Throwable, SingleSource<out Optional<SpecialZoneResponse>>> {

        override fun apply(error: Throwable): SingleSource<out Optional<SpecialZoneResponse>> {
            // For example, HTTP 404 becomes Single.just(empty), while a 500 response or a network
            // exception is re-emitted unchanged.
            return if (
                error is HttpException && error.code() == 404
            ) Single.just(Optional.empty<SpecialZoneResponse>())
            else Single.error<Optional<SpecialZoneResponse>>(error)
        }
    }

    private class LocationToZoneMapper(
        private val provider: SpecialZoneRepository
    ) : Function<Optional<Location>, SingleSource<out Optional<SpecialZoneResponse>>> {
        override fun apply(
            optional: Optional<Location>
        ): SingleSource<out Optional<SpecialZoneResponse>> {
            val (location) = optional
            // An empty Optional skips the network and maps straight to an empty response, so every
            // location update still produces one downstream item.
            return location?.let { provider.requestZone(it.id.toInt()) }
                ?: Single.just(Optional.empty<SpecialZoneResponse>())
        }
    }

    private object ZoneToModelMapper : Function<Optional<SpecialZoneResponse>, Optional<SpecialZone>> {

        override fun apply(
            zone: Optional<SpecialZoneResponse>
        ): Optional<SpecialZone> {
            val (response) = zone
            // convert() runs only when a response is present. An empty input becomes an empty
            // SpecialZone Optional.
            return (response?.convert()).toOptional()
        }
    }
}
