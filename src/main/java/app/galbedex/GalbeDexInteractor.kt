/*
 * Loads upcoming bookings together with the station list and the app config. It joins them into
 * RentalPriviVan trips and exposes the result as a PriviVanState stream. refresh pushes into
 * refreshRelay, which restarts the whole load inside trips. BookingsCombiner joins the three
 * results and TripsStateMapper wraps the list in Loaded. fetchBooking passes a booking uuid
 * through to the repository's cancelBooking call.
 */
package app.galbedex

import appconfig.AppConfig
import appconfig.AppConfigProvider
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import feature.altavan.stations.data.AdditionalOptionAppDtos
import feature.altavan.stations.data.RentalPriviVanDto
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import app.rental.di2.RentalStationRepository
import provider.stations.data.RentalStationDto
import rx.extensions.prependItem
import rx.extensions.shareLatest
import privivan.PriviVanState
import altavan.provider.stations.data.RentalPriviVan

class GalbeDexInteractor(
    private val apiClient: RentalStationRepository,
    private val appConfigProvider: AppConfigProvider
) {
    /**
     * Starts with Unit so any subscriber would get one value at once; trips reads this relay, so
     * each refresh() reloads trips.
     */
    private val refreshRelay = BehaviorRelay.createDefault(Unit)

    /**
     * The body runs per relay value while the shared source is subscribed, so requests start only
     * when someone subscribes.
     */
    val trips: Observable<PriviVanState> =
        refreshRelay.switchMap {
            //load upcoming bookings
            val upcomingBookings =
                apiClient.getUpcomingBookings()

            //load all the stations
            val allStations = apiClient.getStations()

            // The config is read from the provider on each refresh, not once at construction.
            val appConfig = appConfigProvider.config

            // zip emits only after all three sources succeed, and an error in any one fails the
            // load. firstOrError takes the first config value and errors if the config stream
            // completes without one. Because of switchMap, a refresh during a load abandons the
            // load in progress.
            Single.zip(
                upcomingBookings,
                allStations,
                appConfig.firstOrError(),
                BookingsCombiner()
            )
                .map(TripsStateMapper())
                .prependItem(PriviVanState.Empty)
        }.shareLatest()

    /**
     * Completes or errors exactly as the repository's cancelBooking Completable does for this
     * uuid.
     */
    fun fetchBooking(bookingUuid: String): Completable {
        return apiClient.cancelBooking(bookingUuid)
    }

    fun refresh() {
        refreshRelay.accept(Unit)
    }

    /**
     * Joins each booking with its station by stationId and with the config, keeping the order of
     * the bookings list.
     */
    class BookingsCombiner :
        Function3<List<RentalPriviVanDto>, List<RentalStationDto>, AppConfig, List<RentalPriviVan>> {
        override fun apply(
            bookings: List<RentalPriviVanDto>,
            stations: List<RentalStationDto>,
            config: AppConfig
        ): MutableList<RentalPriviVan> {
            val result = mutableListOf<RentalPriviVan>()

            // bookings whose station is unknown are skipped
            bookings.forEach {
                // A booking with no matching station is skipped and no error is raised. Example:
                // bookings with stationIds A and B, but only station A loaded, give a one-item
                // result.
                val item = BookingMapper.toBooking(it, config, stations.firstOrNull { i -> i.id == it.stationId } ?:  return@forEach)
                result.add(item)
            }

            return result
        }

    }

    /**
     * Wraps every combined list in Loaded, even an empty one, so a successful load with no
     * bookings still yields Loaded(emptyList()).
     */
    class TripsStateMapper: Function<List<RentalPriviVan>, PriviVanState> {
        override fun apply(trips: List<RentalPriviVan>): PriviVanState {
            return PriviVanState.Loaded(trips)
        }
    }

    companion object BookingMapper {
        /**
         * Copies the DTO fields across, takes the station name from the matched station, and
         * resolves the build series and location from the config.
         */
        private fun toBooking(
            dto: RentalPriviVanDto,
            appConfig: AppConfig,
            station: RentalStationDto
        ): RentalPriviVan {
            // Both first lookups below throw NoSuchElementException if the config has no entry
            // with the DTO's buildSeries or locationId. That error would fail the zip in trips.
            return RentalPriviVan(
                id = dto.id,
                vin = dto.vin,
                buildSeries = appConfig.allBuildSeries.list.first { it.buildSeriesId == dto.buildSeries },
                bookedForDate = dto.bookedForDate,
                bookedUntilDate = dto.bookedUntilDate,
                selectedPaymentProfile = dto.selectedPaymentProfile,
                price = dto.price,
                currency = dto.currency,
                pricePerDistance = dto.pricePerDistance,
                stationId = dto.stationId,
                stationName = station.properties.name,
                freeCancellationUntilDate = dto.freeCancellationUntilDate,
                noShowFeeAtDate = dto.noShowFeeAtDate,
                vehicleImageUrl = dto.vehicleImageUrl,
                additionalOptions = dto.additionalOptions.map { with(AdditionalOptionAppDtos) { it.toAdditionalOptionsDto() } },
                optionIconBaseUrl = dto.optionIconBaseUrl,
                seats = dto.seats,
                transmission = dto.transmission,
                engineType = dto.engineType,
                isAutomatic = dto.isAutomatic(),
                locationId = dto.locationId,
                location = appConfig.locations.first { it.id == dto.locationId },
                cancellationFee = dto.cancellationFee,
                packagePrice = dto.packagePrice,
                legalDescription = dto.legalDescription
            )
        }
    }
}
