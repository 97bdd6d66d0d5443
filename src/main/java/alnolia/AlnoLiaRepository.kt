/*
 * Loads trip data by zipping backend calls with local sources into domain models. A month overview
 * joins the trip list with the reimbursement toggle. Trip details join the trip, build series,
 * first city list, refund status and toggle, then match the trip's city to find its time zone.
 * Every request goes through ApiCallLogger, and only the refund status recovers from errors.
 */
package alnolia

import appconfig.AllBuildSeries

import io.reactivex.rxjava3.core.Single

import app.location2.LocationListSource

import app.config.ApiCallLogger
import app.config.BuildSeriesSource
import app.config.FeatureToggles

import model.Location

import org.threeten.bp.YearMonth

import javax.inject.Singleton

import toggle.data.Feature

import trips.data.TripDetailsDto
import trips.data.TripListDto
import trips.data.TripRefundStatusDto
import trips.domain.TripDetailsMapper
import trips.domain.model.TripDetails
import trips.model.AlnoLiaOverviewGroup

@Singleton
class AlnoLiaRepository(
    private val alnoLiaApi: AlnoLiaApi,
    private val backend: ApiCallLogger,
    private val buildSeriesRepository: BuildSeriesSource,
    private val citiesProvider: LocationListSource,
    private var featureToggles: FeatureToggles,
) {

    fun getAlnoLiaForMonth(month: YearMonth): Single<AlnoLiaOverviewGroup> {
        // Pads the month number to two digits and puts it after the year and a dash, so March
        // gives "03" and November stays "11".
        val monthAndYearForApi = "${month.year}-${month.month.value.toString().padStart(2, '0')}"
        return Single.zip(
            backend.logSingleTag(alnoLiaApi.getAlnoLiaForMonth(monthAndYearForApi), "getAlnoLiaForMonth"),
            isVelmetroReimbursementEnabled(),
            AlnoLiaOverviewMapper::toOverviewGroup,
        )
    }

    fun getTripDetails(uuid: String): Single<TripDetails> {
        // zip waits for all five sources to emit once before combining, and an error from any
        // source except the refund status fails the whole Single.
        return Single.zip(
            fetchTripDetails(uuid),
            buildSeriesRepository.await(),
            citiesProvider.observe().firstOrError(),
            fetchRefundStatus(uuid),
            isVelmetroReimbursementEnabled(),
            TripDetailsCombiner::combine,
        )
    }

    private fun fetchTripDetails(uuid: String): Single<TripDetailsDto> {
        return backend.logSingleTag(alnoLiaApi.getTripDetails(uuid), "tripDetails")
    }

    // A failed refund status request falls back to an empty status
    private fun fetchRefundStatus(uuid: String): Single<TripRefundStatusDto> {
        return backend.logSingleOnError(
            alnoLiaApi.getTripRefundStatus(uuid), "tripRefundStatus",
        ).onErrorResumeNext(RefundStatusFallback::fallbackRefundStatus)
    }

    private fun isVelmetroReimbursementEnabled(): Single<Boolean> =
        featureToggles.observeEnabled(Feature.VELMETRO_REIMBURSEMENT)

    private object AlnoLiaOverviewMapper {
        fun toOverviewGroup(
            tripListDto: TripListDto,
            isVelmetroReimbursementEnabled: Boolean,
        ): AlnoLiaOverviewGroup = with(TripDetailsMapper) { tripListDto.toAlnoLiaOverview(isVelmetroReimbursementEnabled) }
    }

    private object TripDetailsCombiner {
        fun combine(
            trip: TripDetailsDto,
            allBuildSeries: AllBuildSeries,
            cities: List<Location>,
            refundStatus: TripRefundStatusDto,
            isVelmetroReimbursementEnabled: Boolean,
        ): TripDetails {
            // If no city matches, timeZone is null and is passed to the mapper as is.
            val tripLocation = cities.firstOrNull { it.id == trip.locationId }
            val timeZone = tripLocation?.timeZone
            return with(TripDetailsMapper) { trip.toTripDetails(allBuildSeries, timeZone, refundStatus, isVelmetroReimbursementEnabled) }
        }
    }

    private object RefundStatusFallback {
        fun fallbackRefundStatus(error: Throwable) = Single.just(TripRefundStatusDto())
    }
}
