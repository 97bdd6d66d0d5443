package app.zone.special

import communication.net.withConnectivityTagSharedFlow
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.SingleSource as A_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.functions.Function as l_2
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

/**
 * The zone stream is replayed, so late subscribers get the latest value without a new request.
 */
@javax.inject.Singleton
class SpecialZoneRepository(
    retrofit: Retrofit,
    currentCity: CurrentLocationSource
) {

    private val api = retrofit.create<SpecialZoneApi>(SpecialZoneApi::class.java)

    // Deferred so the current city is only observed once someone subscribes.
    private val zone: o_2<Optional<SpecialZone>> =
        o_2.defer<Optional<SpecialZone>> {
            // Each new location triggers a request and cancels any pending one; the stream starts
            // with an empty zone so subscribers receive a value before any response.
            currentCity
                .observeLastLocation()
                .switchMapSingle(LocationToZoneMapper(this))
                .map(ZoneToModelMapper)
                .startWithItem(Optional.empty<SpecialZone>())
        }.replayLatest()

    fun getZone(): o_2<Optional<SpecialZone>> = zone

    /**
     * The location id is narrowed to Int, so ids above Int.MAX_VALUE would wrap.
     */
    private fun requestZone(locationId: Int): w_2<Optional<SpecialZoneResponse>> {
        return api
            .getHzPricing(locationId)
            .map(OptionalResponseMapper)
            .onErrorResumeNext(ZoneErrorHandler)
            .withConnectivityTagSharedFlow("SpecialZoneProvider")
    }

    private object OptionalResponseMapper : l_2<SpecialZoneResponse, Optional<SpecialZoneResponse>> {

        override fun apply(response: SpecialZoneResponse): Optional<SpecialZoneResponse> {
            return response.toOptional()
        }
    }

    // A 404 means the location has no special zone.
    private object ZoneErrorHandler : l_2<Throwable, A_2<out Optional<SpecialZoneResponse>>> {

        override fun apply(error: Throwable): A_2<out Optional<SpecialZoneResponse>> {
            return if (
                error is HttpException && error.code() == 404
            ) w_2.just(Optional.empty<SpecialZoneResponse>())
            else w_2.error<Optional<SpecialZoneResponse>>(error)
        }
    }

    private class LocationToZoneMapper(
        private val provider: SpecialZoneRepository
    ) : l_2<Optional<Location>, A_2<out Optional<SpecialZoneResponse>>> {
        override fun apply(
            optional: Optional<Location>
        ): A_2<out Optional<SpecialZoneResponse>> {
            // With no location there is nothing to query, so an empty response is emitted instead
            // of a request.
            val (location) = optional
            return location?.let { provider.requestZone(it.id.toInt()) }
                ?: w_2.just(Optional.empty<SpecialZoneResponse>())
        }
    }

    private object ZoneToModelMapper : l_2<Optional<SpecialZoneResponse>, Optional<SpecialZone>> {

        override fun apply(
            zone: Optional<SpecialZoneResponse>
        ): Optional<SpecialZone> {
            val (response) = zone
            // An empty response maps to an empty zone, never an error.
            return (response?.convert()).toOptional()
        }
    }
}
