/*
 * Turns prebooking data from a remote API into PrebookingTrip domain objects. getPrebookedTrips
 * combines the fetched trips with build-series data and the location list, then maps each
 * prebooking using its location's time zone. cancelPrebooking sends the cancel call through the
 * same call logger. The companion's conversion decodes the selected-offer JSON with Moshi, formats
 * the price, moves the dates into a zone, and resolves build series and chosen extras.
 */
package prebooking2

import javax.inject.Singleton
import appconfig.AllBuildSeries
import dagger.Lazy
import app.location2.LocationAwaiter
import com.squareup.moshi.Moshi
import app.config.ApiCallLogger
import app.config.BuildSeriesSource
import datetime.toSystemZone
import datetime.toZone
import io.reactivex.rxjava3.functions.Function3
import java.math.RoundingMode
import kotlin.Lazy as LazyValue
import model.Location
import org.threeten.bp.ZoneId
import trips.prebooking.data.PreBookedSelectedExtras
import trips.prebooking.data.PrebookingTrip
import trips.prebooking.data.dto.PrebookingAdditionalOptionDto
import trips.prebooking.data.dto.PrebookingTripDetailsDto
import trips.prebooking.data.dto.PrebookingTripDto
import trips.prebooking.data.dto.PrebookingTripSelectedOfferDto
import vehicle.BuildSeries

@Singleton
class PrebookingApiClient(
    private val prebookingTripApi: Lazy<PrebookingApi>,
    private val backend: Lazy<ApiCallLogger>,
    private val buildSeriesRepository: BuildSeriesSource,
    private val appConfigProvider: LocationAwaiter,
    private val moshi: LazyValue<Moshi>
) {
    /**
     * The logger wraps the call under a fixed tag, and the returned details are passed on without
     * conversion to a domain trip.
     */
    fun cancelPrebooking(prebookingId: String): io.reactivex.rxjava3.core.Single<PrebookingTripDetailsDto> =
        backend.get().logSingleTag(prebookingTripApi.get().cancelPrebooking(prebookingId), "PrebookingApi.cancelPrebooking")

    /**
     * Single.zip emits only once all three sources have produced a value, and an error in any one
     * of them makes the whole result fail.
     */
    fun getPrebookedTrips(): io.reactivex.rxjava3.core.Single<List<PrebookingTrip>> =
        io.reactivex.rxjava3.core.Single.zip(
            backend.get().logSingleTag(prebookingTripApi.get().fetchPrebookings(), "PrebookingApi.getPrebookedTrips"),
            buildSeriesRepository.await(),
            appConfigProvider.await(),
            Function3 { trips: PrebookingTripDto, buildSeries: AllBuildSeries, locations: List<Location> ->
                trips.toPrebookingTrips(buildSeries, locations, moshi)
            }
        )

    companion object {
        fun PrebookingTripDto.toPrebookingTrips(
            allBuildSeries: AllBuildSeries,
            locations: List<Location>,
            moshi: LazyValue<Moshi>,
        ) = preBookings.map { prebooking ->
            val location = locations.firstOrNull { it.id.toInt() == prebooking.locationId }
            prebooking.toPrebookingTrip(
                extrasBaseUrl = optionIconBaseUrl,
                allBuildSeries = allBuildSeries,
                timeZone = location?.timeZone,
                moshi = moshi
            )
        }

        fun PrebookingTripDetailsDto.toPrebookingTrip(
            extrasBaseUrl: String,
            allBuildSeries: AllBuildSeries,
            timeZone: ZoneId?,
            moshi: LazyValue<Moshi>,
        ): PrebookingTrip {

            // selectedOffer holds JSON text. Any decoding exception yields null instead of failing
            // the whole list, and the offer, price and extras then come out null or empty.
            val prebookingTripSelectedOfferDto = selectedOffer?.let {
                try {
                    val jsonAdapter = moshi.value.adapter(PrebookingTripSelectedOfferDto::class.java)
                    jsonAdapter.fromJson(it)
                } catch (ex: Exception) {
                    null
                }
            }

            // The price is formatted only when both the offer currency and totalAmount exist. For
            // example, 12.345 rounds half-even to 12.34 and becomes "12,34" followed by the
            // symbol. Every dot is replaced, including any dot in the symbol.
            val formattedFinalPrice = prebookingTripSelectedOfferDto?.offer?.currency?.let {
                totalAmount?.setScale(2, RoundingMode.HALF_EVEN)?.toString()?.let { amount ->
                    "$amount ${it.symbol}".replace(".", ",")
                }
            }

            // Free cancellation ends cancellationFeePeriodHours before the start. For example, a
            // start at 18:00 with 24 hours gives 18:00 on the previous day.
            val bookingFinishDate = bookedForDate.minusHours(cancellationFeePeriodHours.toLong())

            // Each date goes to the location's zone when one is known. A null zone, or a null
            // result from toZone, falls back to the system zone.
            val finalToZoneCancelationDate = timeZone?.let {
                bookingFinishDate.toZone(it) ?: bookingFinishDate.toSystemZone()
            } ?: bookingFinishDate.toSystemZone()

            val finalToZoneBookedForDate = timeZone?.let {
                bookedForDate.toZone(it)
            } ?: bookedForDate.toSystemZone()

            val finalToZoneBookedUntilDate = timeZone?.let {
                bookedUntilDate.toZone(it)
            } ?: bookedUntilDate.toSystemZone()

            // tripDurationDays is computed from the original, unconverted dates. The trailing
            // arguments are positional, so their order must match the PrebookingTrip constructor.
            return PrebookingTrip(
                id = id,
                address = address,
                dropOffZone = dropOffZone,
                locationId = locationId,
                checkInDateTime = finalToZoneBookedForDate,
                checkOutDateTime = finalToZoneBookedUntilDate,
                freeCancellationTime = finalToZoneCancelationDate,
                cancellationFeePeriodHours = cancellationFeePeriodHours,
                vehicleCategorySize = vehicleCategory,
                plateNumber = plateNumber,
                availableBuildSeries = availableBuildSeries.findBuildSeries(allBuildSeries),
                reservedVehicleModelSeries = reservedVehicleModelSeries,
                requestedAddressLatitude = requestedAddressLatitude,
                requestedAddressLongitude = requestedAddressLongitude,
                isCancelable = isCancelable,
                isUpdatable = isUpdatable,
                vehicleCategoryImageUrl = vehicleCategoryImageUrl,
                state = state,
                tripDurationDays = bookedForDate.countDays(bookedUntilDate),
                selectedOfferToken = selectedOfferToken,
                prebookingTripSelectedOfferDto?.offer,
                selectedOptions,
                totalAmount,
                formattedFinalPrice,
                buildSelectedExtras(selectedOptions, prebookingTripSelectedOfferDto, extrasBaseUrl)
            )
        }

        // Names that findOneFromStringOrNull cannot resolve are dropped instead of causing an
        // error.
        private fun List<String>.findBuildSeries(allBuildSeries: AllBuildSeries): List<BuildSeries> =
            mapNotNull { allBuildSeries.findOneFromStringOrNull(it) }

        private fun buildSelectedExtras(
            selectedOptions: List<Int>?,
            selectedOffer: PrebookingTripSelectedOfferDto?,
            extrasBaseUrl: String
        ): List<PreBookedSelectedExtras> {
            // With no selected ids, or no options in the offer, no extras are returned. Otherwise
            // only options whose id appears in selectedOptions are kept, in the offer's order, and
            // duplicate ids add nothing.
            if (selectedOptions == null || selectedOffer?.offer?.prebookingAdditionalOptions ==  null)
                return emptyList()

            val filteredAdditionalOptions = selectedOffer.offer.prebookingAdditionalOptions.filter { option ->
                option.id in selectedOptions
            }

            return filteredAdditionalOptions.map { item ->
                item.toPreBookedSelectedExtras(extrasBaseUrl)
            }
        }

        // The image URL is built by plain concatenation, so extrasBaseUrl must already end with
        // any separator it needs. For example, a base ending in a slash plus identifier seat gives
        // that base followed by seat-border.png.
        fun PrebookingAdditionalOptionDto.toPreBookedSelectedExtras(
            extrasBaseUrl: String
        ): PreBookedSelectedExtras = PreBookedSelectedExtras(
            id = id,
            name = name,
            description = description,
            price = value,
            imageUrl = extrasBaseUrl + "${identifier}-border.png"
        )
    }

}
