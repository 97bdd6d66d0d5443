/*
 * Retrofit endpoints for customer reservations: list them, fetch info for one vehicle by vin, and
 * create a reservation. Each call returns a Single, which emits one result or one error.
 */
package reservation2

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import reservation.core.dto.ReservationDto
import reservation.data.dto.CreateReservationRequest
import reservation.data.dto.ReservationInfoDto

interface ReservationApi {
  @GET("rental/reservation/v1/customer/reservations")
  fun getReservations(@Query("hardwareVersion") hardwareVersion: String?): Single<List<ReservationDto>>

  @GET("rental/reservation/v1/customer/reservations/info/{vin}")
  fun getReservationInfo(@Path("vin") vin: String): Single<ReservationInfoDto>

  @POST("rental/reservation/v1/customer/reservations")
  fun createReservation(@Body request: CreateReservationRequest): Single<ReservationDto>
}
