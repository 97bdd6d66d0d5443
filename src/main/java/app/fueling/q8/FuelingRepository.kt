/*
 * Obtains fuel payment vouchers and their status through FuelingApi and logs each request.
 * fetchVoucherForStation pairs the latest user location with the latest offline rented vehicle,
 * sends one code request per combined emission and wraps each reply's Voucher in Result2.Success.
 * A failure, whether from the API or from building the request, ends that stream with one
 * Result2.Error built by toResult2. fetchCodeStatus is a one-shot Single that unwraps the status
 * field.
 */
package app.fueling.q8

import androidUtils.LogScope
import app.logging3.Logger2
import app.vehicle.OfflineRentedVehicleRepository
import communication.serialization.internal.moshi
import welroNia.q8.data.models.Q8CodeRequestDto
import welroNia.q8.data.models.VoucherRequestErrorResponse
import welroNia.q8.domain.ErrorCode
import io.reactivex.rxjava3.core.Observable
import retrofit2.HttpException
import userLocation.UserLocationStreams
import voucher.Voucher

@dagger.Reusable
class FuelingRepository constructor(
    private val api: FuelingApi,
    private val userLocationProvider: UserLocationStreams,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository
) {
    /**
     * retry(3) resubscribes up to three times, so there are at most four attempts. The log hooks
     * sit after it, so the subscription is logged once and the error only after the last attempt
     * fails.
     */
    fun fetchCodeStatus(authPartnerCode: String) =
        api.fetchPaymentCodeStatus(authPartnerCode)
            .retry(3)
            .doOnSubscribe {
                Logger2.info(LogScope.DIGITAL_FUELING_Q8, "Requesting status for authPartnerCode = $authPartnerCode")
            }
            .doOnError { Logger2.error(LogScope.DIGITAL_FUELING_Q8, "Error of status request: $it") }
            .doOnSuccess { Logger2.info(LogScope.DIGITAL_FUELING_Q8, "Voucher status request succeed: $it") }
            .map { it.codeStatus }

    /**
     * Each new location or vehicle emission sends another request, and flatMapSingle merges
     * replies as they arrive, so their order can differ from emission order. If accuracy is a
     * floating value, toInt truncates it, so 12.9 becomes 12. A missing first component of the
     * rent makes requireNotNull throw, which ends in ErrorCode.Unknown.
     */
    fun fetchVoucherForStation(stationId: String) =
        Observable.combineLatest(
            userLocationProvider.location,
            offlineRentedVehicleRepository.observe()
        ) { location, vehicleRent ->
            Q8CodeRequestDto(
                stationId,
                location.latitude,
                location.longitude,
                location.accuracy.toInt(),
                requireNotNull(vehicleRent.component1()).vin
            )
        }
            .flatMapSingle { request ->
                api.requestPaymentCode(request)
                    .retry(3)
                    .doOnSubscribe {
                        Logger2.info(LogScope.DIGITAL_FUELING_Q8, "Started request of code for request: $request")
                    }
                    .doOnSuccess {
                        Logger2.info(LogScope.DIGITAL_FUELING_Q8, "Got response: $it")
                    }
                    .doOnError {
                        Logger2.error(LogScope.DIGITAL_FUELING_Q8, "Error of request: $it")
                    }
            }
            .map<Result2> {
                Result2.Success(
                    Voucher(
                        it.createdAt,
                        it.expirationAt,
                        it.paymentCode,
                        it.authPartnerCode
                    )
                )
            }
            .cast(Result2::class.java)
            .onErrorReturn {
                // onErrorReturn emits this one error value and then completes, so no later
                // location or vehicle change is processed after a failure.
                it.toResult2()
            }

    // Decodes an HTTP error body into a typed error; anything else falls back to ErrorCode.Unknown.
    private fun Throwable.toResult2(): Result2 =
        runCatching {
            // Only an HttpException yields an error body here; any other throwable leaves body
            // null and falls through to ErrorCode.Unknown.
            val body = (this as? HttpException)?.response()?.errorBody()
            val errorResponse = body?.run {
                // string() consumes the body, and a parse failure thrown here is caught by
                // runCatching, which also gives ErrorCode.Unknown.
                moshi.value.adapter(VoucherRequestErrorResponse::class.java).fromJson(string())
            }
            errorResponse?.let {
                Logger2.warning(LogScope.DIGITAL_FUELING_Q8, "Voucher request error code: ${it.errorCode}")
                Result2.Error(ErrorCode.fromCode(it.errorCode), this)
            }
        }.getOrNull() ?: Result2.Error(ErrorCode.Unknown, this)

    companion object
}
