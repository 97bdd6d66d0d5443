/*
 * Wraps the digital-charging Retrofit service in Rx Singles that log their outcome and pass
 * through the authenticated call wrapper with smart retry off. The session calls (start, end,
 * status) turn every failure into an Error result carrying a code that parseError reads from the
 * HTTP error body. Before wrapping, their Singles therefore carry failures as values. The station
 * lookups only log failures and still emit the error. The Retrofit service and the wrapper are
 * resolved from dagger Lazy handles on the first request, and each returned Single is cold until
 * subscribed.
 */
package quariVan.provider.data.network

import androidUtils.LogScope
import communication.net.AuthenticatedCallWrapper
import communication.serialization.internal.moshi
import quariVan.panel.data.SingleChargingStationDto
import quariVan.provider.data.models.chargingStation.ChargingStationDto
import quariVan.provider.data.models.endSession.EndSessionErrorDTO
import quariVan.provider.data.models.getSession.GetSessionErrorDto
import quariVan.provider.data.models.getSession.GetSessionStatusDTO
import quariVan.provider.data.models.startSession.StartSessionBodyDTO
import quariVan.provider.data.models.startSession.StartSessionErrorDTO
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import app.logging3.Logger2
import retrofit2.HttpException
import retrofit2.Retrofit
import app.consent.session.EndSessionResult
import app.consent.session.GetSessionResult
import app.consent.session.StartSessionResult

/**
 * Holds no per-request state: the only fields are the wrapper handle and the lazily created
 * service, so concurrent calls share nothing but those two objects.
 */
@Singleton
class QuariVanApiClient(
    retrofit: Lazy<Retrofit>,
    authenticatedCallWrapper: Lazy<AuthenticatedCallWrapper>,
) {
    /**
     * Kept as the Lazy handle and read with get() inside each method, so the wrapper is first
     * resolved by the first request rather than at construction.
     */
    private val authenticatedCallWrapperProvider = authenticatedCallWrapper

    /**
     * Created on first access through Kotlin's synchronized lazy, which also defers resolving
     * Retrofit itself; later calls reuse the same service proxy.
     */
    private val quariVanApi: QuariVanService by lazy { retrofit.get().create(QuariVanService::class.java) }

    fun endSession(): Single<EndSessionResult> {
        val authenticatedCallWrapper = authenticatedCallWrapperProvider.get()
        // andThen emits Success only once the Completable completes. onErrorReturn sits last, so a
        // failed request, such as an HTTP 4xx or an IOException, becomes EndSessionResult.Error
        // instead of an error signal.
        val endSession: Single<EndSessionResult> = quariVanApi.endSession()
            .doOnComplete { logEndSessionCompleted() }
            .andThen(Single.just<EndSessionResult>(EndSessionResult.Success))
            .onErrorReturn { handleEndSessionError(it) }

        return authenticatedCallWrapper.wrapSingle(endSession, withSmartRetry = false)
    }

    private fun logEndSessionCompleted() {
        Logger2.logInfo(LogScope.DIGITAL_CHARGING, "End session request completed")
    }

    private fun handleEndSessionError(throwable: Throwable): EndSessionResult {
        // Falls back to a default EndSessionErrorDTO when the failure is not an HttpException or
        // its body cannot be parsed; the code that is logged and returned is then whatever that
        // default holds.
        val endSessionError = parseError(throwable, EndSessionErrorDTO::class.java, EndSessionErrorDTO())
        Logger2.error(LogScope.DIGITAL_CHARGING, "End session request failed with code ${endSessionError.code}")
        return EndSessionResult.Error(endSessionError.code)
    }

    // Reads the error body of an HttpException as errorCodeClass; any other case yields fallbackValue.
    private fun <T> parseError(throwable: Throwable, errorCodeClass: Class<T>, fallbackValue: T): T =
        runCatching {
            // Only an HttpException carries a Retrofit response. An IOException, or an exception
            // thrown in the chain, skips to null and thus to fallbackValue.
            if (throwable is HttpException) {
                val errorBody = throwable.response()?.errorBody()
                if (errorBody != null) {
                    // The trace header is read only for the log line; a missing header is logged
                    // as null.
                    val traceId = throwable.response()?.headers()?.get("x-trace-id")
                    Logger2.error(
                        LogScope.DIGITAL_CHARGING,
                        "HttpException: $throwable, body: $errorBody, traceID = $traceId",
                    )
                    // string() reads and consumes the body, so it is read only once, here.
                    // return@runCatching keeps the result inside runCatching, so an adapter
                    // exception or a null from fromJson (a JSON literal null) still reaches the
                    // fallback below.
                    return@runCatching moshi.value.adapter(errorCodeClass).fromJson(errorBody.string())
                }
            }
            null
        }.getOrNull() ?: fallbackValue

    fun getChargingStations(latitude: Double, longitude: Double): Single<List<ChargingStationDto>> {
        val authenticatedCallWrapper = authenticatedCallWrapperProvider.get()
        // Arguments are passed by name because the service declares longitude before latitude, the
        // reverse of this method's parameter order.
        val chargingStations = quariVanApi.getChargingStations(longitude = longitude, latitude = latitude)
            .doOnSuccess(StationsLogger)
            // Only logs the failure details; the error itself is passed on.
            .doOnError { parseError(it, Unit::class.java, Unit) }

        return authenticatedCallWrapper.wrapSingle(chargingStations, withSmartRetry = false)
    }

    fun getChargingStation(stationId: String): Single<SingleChargingStationDto> {
        val authenticatedCallWrapper = authenticatedCallWrapperProvider.get()
        val chargingStation = quariVanApi.getChargingStation(stationId = stationId)
            .doOnSuccess(StationLogger(stationId))
            // Only logs the failure details; the error itself is passed on.
            .doOnError { parseError(it, Unit::class.java, Unit) }

        return authenticatedCallWrapper.wrapSingle(chargingStation, withSmartRetry = false)
    }

    fun getSessionStatus(): Single<GetSessionResult> {
        val authenticatedCallWrapper = authenticatedCallWrapperProvider.get()
        // refreshSession is a POST that returns the current status. Because onErrorReturn comes
        // after map, it also turns an exception thrown by the logger or the mapper into an Error
        // result.
        val sessionStatus = quariVanApi.refreshSession()
            .doOnSuccess(SessionStatusLogger)
            .map(SessionStatusMapper)
            .onErrorReturn { handleSessionStatusError(it) }

        return authenticatedCallWrapper.wrapSingle(sessionStatus, withSmartRetry = false)
    }

    private fun handleSessionStatusError(throwable: Throwable): GetSessionResult {
        // Uses the same fallback rule as handleEndSessionError, with a default GetSessionErrorDto.
        val sessionStatusError = parseError(throwable, GetSessionErrorDto::class.java, GetSessionErrorDto())
        Logger2.error(LogScope.DIGITAL_CHARGING, "Request session status failed with code ${sessionStatusError.code}")
        return GetSessionResult.Error(sessionStatusError.code)
    }

    fun startSession(
        stationId: String,
        portId: String,
        vin: String,
        latitude: Double?,
        longitude: Double?,
    ): Single<StartSessionResult> {
        // Nullable latitude and longitude are copied into the request body as given, nulls
        // included.
        val startSession = StartSessionBodyDTO(
            stationId = stationId,
            portId = portId,
            vin = vin,
            latitude = latitude,
            longitude = longitude,
        )
        val authenticatedCallWrapper = authenticatedCallWrapperProvider.get()
        // Same Completable-to-result shape as endSession: Success after completion, and Error with
        // a parsed code on any failure.
        val startChargingRequest = quariVanApi.startSession(startSession)
            .doOnComplete { logStartChargingCompleted() }
            .andThen(Single.just<StartSessionResult>(StartSessionResult.Success))
            .onErrorReturn { handleStartChargingError(it) }

        return authenticatedCallWrapper.wrapSingle(startChargingRequest, withSmartRetry = false)
    }

    private fun logStartChargingCompleted() {
        Logger2.logInfo(LogScope.DIGITAL_CHARGING, "Start charging request completed")
    }

    private fun handleStartChargingError(throwable: Throwable): StartSessionResult {
        val startChargingError = parseError(throwable, StartSessionErrorDTO::class.java, StartSessionErrorDTO())
        Logger2.error(LogScope.DIGITAL_CHARGING, "Start charging request failed with code ${startChargingError.code}")
        return StartSessionResult.Error(startChargingError.code)
    }

    /**
     * A class rather than an object because it captures stationId for the log line;
     * getChargingStation creates a new instance on each call.
     */
    private class StationLogger(private val stationId: String) : Consumer<SingleChargingStationDto> {
        override fun accept(it: SingleChargingStationDto) {
            Logger2.logInfo(LogScope.DIGITAL_CHARGING, "Get charging station by id $stationId returned $it")
        }
    }

    /**
     * Stateless, so one shared instance serves every call.
     */
    private object StationsLogger : Consumer<List<ChargingStationDto>> {
        override fun accept(it: List<ChargingStationDto>) {
            Logger2.logInfo(LogScope.DIGITAL_CHARGING, "Get charging stations returned $it")
        }
    }

    /**
     * Logs only the status field, not the whole DTO.
     */
    private object SessionStatusLogger : Consumer<GetSessionStatusDTO> {
        override fun accept(it: GetSessionStatusDTO) {
            Logger2.logInfo(LogScope.DIGITAL_CHARGING, "Request session status completed with status ${it.status}")
        }
    }

    /**
     * Wraps the status in Success unchanged; no status value is turned into an Error here.
     */
    private object SessionStatusMapper : Function<GetSessionStatusDTO, GetSessionResult> {
        override fun apply(it: GetSessionStatusDTO): GetSessionResult {
            return GetSessionResult.Success(it.status)
        }
    }
}
