/*
 * Creates bookings, fetches reservation info by vin, and lists reservations at a location, always
 * through AuthenticatedCallWrapper around ReservationApi. Booking and listing zip the API result
 * with the build series awaited from BuildSeriesSource before mapping to ReservedVehicle. Only
 * createBooking turns failures into ReservationFailedException, through ReservationErrorMapper;
 * the other two calls have no error mapping here.
 */
package reservation2

import appconfig.AllBuildSeries
import com.squareup.moshi.Moshi
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.config.BuildSeriesSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import model.Location
import reservation2.ReservedVehicleMapper as PanelData
import reservation.ReservationFailedException
import reservation.core.data.ReservationErrorResponse
import reservation.core.dto.ReservationDto
import reservation.data.dto.CreateReservationRequest
import reservation.data.dto.ReservationInfoDto
import reservation.model.ReservedVehicle
import retrofit2.HttpException
import kotlin.Lazy

@Singleton
class ReservationRepository(
  private val authenticatedCallWrapper: AuthenticatedCallWrapper,
  private val reservationApi: ReservationApi,
  private val buildSeriesRepository: BuildSeriesSource,
  private val moshi: Lazy<Moshi>
) {

  /**
   * zipWith waits for both the API response and the build series and fails if either one fails.
   * onErrorResumeNext sits after map, so a failure thrown by ReservedVehicleMapper is also
   * replaced by ReservationErrorMapper.
   */
  fun createBooking(location: Location, request: CreateReservationRequest): Single<ReservedVehicle> =
      authenticatedCallWrapper.wrapSingle(reservationApi
      .createReservation(request), false, "ReservationApiClient.createBooking")
      .zipWith(buildSeriesRepository.await(), ReservationSeriesZipper)
      .map(ReservedVehicleMapper(location, request))
      .onErrorResumeNext(ReservationErrorMapper(request, this))


  fun getReservationInfo(vin: String): Single<ReservationInfoDto> {
    return authenticatedCallWrapper.wrapSingle(reservationApi.getReservationInfo(vin), false,
        "ReservationApiClient.getReservationInfo")
  }

  /**
   * All reservations are fetched without a hardwareVersion, then narrowed to this location before
   * being mapped together with the build series.
   */
  fun getReservedVehicles(location: Location): Single<List<ReservedVehicle>> =
      authenticatedCallWrapper.wrapSingle(reservationApi.getReservations(null))
      .zipWith(buildSeriesRepository.await(), ListSeriesZipper)
      .map { (reservations, series) ->
        PanelData.mapReservations(location, filterByLocation(location, reservations),
            series)
      }

  /**
   * A DTO is kept only if its locationId equals location.id. If none match, an empty list still
   * goes to mapReservations.
   */
  private fun filterByLocation(location: Location, reservationDtos: List<ReservationDto>) =
      reservationDtos.filter { location.id == it.locationId }

  /**
   * Pairs the DTO with the build series so that the single-argument mapper in map receives both.
   */
  private object ReservationSeriesZipper : BiFunction<ReservationDto, AllBuildSeries, Pair<ReservationDto, AllBuildSeries>> {
    override fun apply(t: ReservationDto, u: AllBuildSeries) = t to u
  }

  /**
   * Does the same pairing for the list returned by getReservedVehicles.
   */
  private object ListSeriesZipper : BiFunction<List<ReservationDto>, AllBuildSeries, Pair<List<ReservationDto>, AllBuildSeries>> {
    override fun apply(t: List<ReservationDto>, u: AllBuildSeries) = t to u
  }

  // Turns any failure into a ReservationFailedException, carrying the server's error message for HTTP errors.
  private class ReservationErrorMapper(
    private val request: CreateReservationRequest,
    private val repository: ReservationRepository
  ) : Function<Throwable, SingleSource<out ReservedVehicle>> {

    override fun apply(throwable: Throwable): SingleSource<out ReservedVehicle> {
      // The message stays null for any error that is not an HttpException.
      var message: String? = null
      if (throwable is HttpException) {
        // Reading the error body consumes it, so it can be parsed only once here. A body that is
        // not valid JSON leaves the message null.
        throwable.response()?.errorBody()?.string()?.let {
          message = try {
            // moshi is a Lazy, so Moshi is first obtained only when an HTTP error body needs
            // parsing.
            repository.moshi.value.adapter(ReservationErrorResponse::class.java)
                .fromJson(it)?.errorMessage
          } catch (e: Exception) {
            null
          }
        }
      }

      // Whether or not a message was parsed, the result is a failed Single that carries the vin of
      // the request.
      return Single.error(ReservationFailedException(request.vin, message))
    }
  }

  private class ReservedVehicleMapper(
    private val location: Location,
    private val request: CreateReservationRequest
  ) : Function<Pair<ReservationDto, AllBuildSeries>, ReservedVehicle> {
    /**
     * If toReservedVehicle returns null, this throws a ReservationFailedException without a
     * message. createBooking then replaces it with a new one for the same vin, because that error
     * is not an HttpException.
     */
    override fun apply(pair: Pair<ReservationDto, AllBuildSeries>): ReservedVehicle {

      return PanelData.toReservedVehicle(location,
          pair.first, pair.second)
          ?: throw ReservationFailedException(request.vin, null)
    }

  }
}
