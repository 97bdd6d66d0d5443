/*
 * Turns a stream of shell UI states into shell events by trying to reserve a fuel pump once the
 * user is on the loading stage with the engine off or its warning shown. invoke narrows the
 * states, runs the trip precondition check, and then either emits a stop command or calls
 * reservePump. reservePump gathers the location, selected station and rented vehicle, builds the
 * request, looks up the vehicle's city and calls the fueling API. Failures are mapped from the
 * HTTP error body into idle, navigation or error events, with an unknown error as the last resort.
 */
package welroNia.shell.domain

import androidUtils.LogScope
import com.google.android.gms.maps.model.LatLng
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.config.TripPreconditionSource
import scopes.Injectable
import welroNia.common.GasStationNavigationSource
import welroNia.common.SelectedGasStationStorage
import welroNia.shell.data.EnablePumpErrorResponse
import welroNia.shell.data.EnablePumpForFuelingRequest
import welroNia.shell.domain.ShellEvent.EnablePumpError
import welroNia.shell.domain.ShellEvent.EnablePumpSuccess
import welroNia.shell.domain.ShellEvent.IdleState
import welroNia.shell.domain.ShellEvent.PumpCommand
import welroNia.shell.presentation.WelroNiaShellState
import welroNia.shell.presentation.WelroNiaShellStage
import app.location2.LocationListSource
import app.logging3.Logger2
import model.GasStation
import model.ShellData
import rental.data.RentedVehicle
import retrofit2.HttpException
import rx.extensions.filterNotEmpty
import trip.preconditions.PreconditionsOutcome
import userLocation.UserLocationStreams
import app.vehicle.OfflineRentedVehicleRepository

/**
 * Implemented as a function type, so the caller passes in its own state stream and merges the
 * events it gets back; every collaborator is injected through the constructor.
 */
@Injectable
class ReservePumpAction(
    private val rentedVehicleRepo: OfflineRentedVehicleRepository,
    private val selectedStationRepo: SelectedGasStationStorage,
    private val gasStationNavigationDataProvider: GasStationNavigationSource,
    private val userLocationProvider: UserLocationStreams,
    private val citiesProvider: LocationListSource,
    private val welroNiaShellApiClient: FuelingShellRepository,
    private val preconditionsDialogInteractor: TripPreconditionSource,
) : (Observable<WelroNiaShellState>) -> Observable<ShellEvent> {

    override operator fun invoke(
        recursiveState: Observable<WelroNiaShellState>,
    ): Observable<ShellEvent> {
        // A state passes only if the warning is shown or isEngineOn is exactly false; a null
        // engine state without the warning is dropped. Only the loading stage then survives, which
        // makes the cast in map safe.
        return recursiveState
            .filter { state ->
                (state.isEngineWarningShown || state.isEngineOn == false)
            }
            .filter { state ->
                state.stage is WelroNiaShellStage.ActiveStage.LoadingStage
            }
            .map { state ->
                state.stage as WelroNiaShellStage.ActiveStage.LoadingStage
            }
            .switchMapSingle { stage ->
                Logger2.info(
                    LogScope.DIGITAL_FUELING,
                    "Verifying preconditions before reserving the pump")
                // Because this runs inside switchMapSingle, a newer qualifying state disposes a
                // pending check. The pump number is taken from the stage here and carried forward
                // in Fulfilled, since the next stage no longer sees the state.
                preconditionsDialogInteractor.checkPreconditions(
                    TripPreconditionSource.PreconditionTopic.DefaultPreconditionTopic,
                ).doOnSuccess { preconditionsState ->
                    if (preconditionsState is PreconditionsOutcome.CanProceedWithRentalActions) {
                        Logger2.info(LogScope.DIGITAL_FUELING, "Preconditions fulfilled")
                    } else if (preconditionsState is PreconditionsOutcome.DeclinedByUser) {
                        Logger2.warning(
                            LogScope.DIGITAL_FUELING,
                            "Preconditions rejected - proceeding is not possible")
                    }
                }.map { preconditionsState ->
                    when (preconditionsState) {
                        is PreconditionsOutcome.CanProceedWithRentalActions -> PreconditionsResult.Fulfilled(
                            stage.pumpNumber)

                        is PreconditionsOutcome.DeclinedByUser -> PreconditionsResult.Rejected
                    }
                }

            }
            .switchMapSingle { preconditionsResult ->
                when (preconditionsResult) {
                    // Rejection becomes a stop-fueling command rather than an error. The second
                    // switchMapSingle likewise cancels an in-flight reservation when a newer
                    // precondition result arrives.
                    PreconditionsResult.Rejected -> Single.just(PumpCommand.StopFuelingCommand)
                    is PreconditionsResult.Fulfilled -> reservePump(preconditionsResult.pumpNumber)
                }
            }
    }

    private fun reservePump(pumpId: String): Single<ShellEvent> {
        Logger2.debug(LogScope.DIGITAL_FUELING, "Preparing to send request for pump reservation")

        // combineLatest emits only after each of the three sources has produced a value, and
        // filterNotEmpty holds back empty station and vehicle values. firstOrError keeps just the
        // first complete triple, so later updates never resend the request; a source that
        // completes without a value ends in an error handled below.
        return Observable.combineLatest(
            userLocationProvider.locationWithTimeout,
            selectedStationRepo.observableGet().filterNotEmpty(),
            rentedVehicleRepo.observe().filterNotEmpty(),
        ) { userLocation, gasStation, vehicle ->
            EnablePumpRequestData(
                userLocation = LatLng(userLocation.latitude, userLocation.longitude),
                accuracyMeters = userLocation.accuracy,
                gasStation = gasStation,
                vehicle = vehicle,
            )
        }.firstOrError().flatMap { requestData ->
            Logger2.debug(LogScope.DIGITAL_FUELING, "Pump reservation request ready to send")
            Logger2.verbose(
                LogScope.DIGITAL_FUELING,
                "Data for reservation: userLocation = ${requestData.userLocation}, gasStation = ${requestData.gasStation}, vehicle = ${requestData.vehicle}")

            // A station without shellData throws inside flatMap. The Single turns this into an
            // error, and because it is not an HttpException it ends as ErrorCode.Unknown.
            val request = buildRequest(
                pumpId = pumpId,
                location = requestData.userLocation,
                vehicle = requestData.vehicle,
                shellData = requestData.gasStation.shellData
                    ?: error("Shell data missing for digital gas station. How did we end up here?"),
                accuracyMeters = requestData.accuracyMeters,
            )

            // Only the first city list is used. The vehicle's locationId is converted to Long to
            // compare with city ids; if no city matches, vehicleLocation is null, but the success
            // event is still emitted.
            citiesProvider.observe().firstOrError().flatMap { cities ->
                val location = cities.firstOrNull { it.id == requestData.vehicle.locationId.toLong() }

                welroNiaShellApiClient.enablePump(request).map<ShellEvent> { response ->
                    EnablePumpSuccess(
                        mppTransactionId = response.mppTransactionId,
                        fuelTypes = requestData.vehicle.fuelType.toString(),
                        vehicleLocation = location,
                        pumpNumber = pumpId,
                        gasStation = requestData.gasStation,
                    )
                }
            }
        }.doOnSuccess { event ->
            Logger2.info(LogScope.DIGITAL_FUELING, "Successfully reserved pump")
        }.onErrorResumeNext { throwable ->
            Logger2.error(LogScope.DIGITAL_FUELING, "Failed to reserve pump", throwable)
            // Falls back to a generic error when the HTTP error body is missing or unreadable
            runCatching {
                // For any non-HTTP failure this is null, so the chain yields null and returns
                // early, which leads to the Unknown fallback.
                val httpException = throwable as? HttpException
                val errorBodyCode = httpException?.response()?.errorBody()?.let {
                    // The error body is parsed as JSON. Malformed JSON throws inside runCatching,
                    // and getOrNull turns that into the Unknown fallback as well.
                    val error = moshi.value.adapter(EnablePumpErrorResponse::class.java)
                        .fromJson(it.string())
                    error?.also {
                        Logger2.error(
                            LogScope.DIGITAL_FUELING,
                            "Pump reservation error code: ${it.errorCode}")
                    }
                } ?: return@runCatching null

                // Reached only when the body parsed into a non-null EnablePumpErrorResponse.
                resultForErrorCode(errorBodyCode.errorCode)
            }.getOrNull() ?: Single.just(
                EnablePumpError(error = ErrorCode.Unknown)
            )
        }
    }

    private fun buildRequest(
        pumpId: String,
        location: LatLng,
        vehicle: RentedVehicle,
        shellData: ShellData,
        accuracyMeters: Float,
    ): EnablePumpForFuelingRequest {
        return EnablePumpForFuelingRequest(
            customerId = shellData.countryId,
            latitude = location.latitude,
            longitude = location.longitude,
            stationNumber = shellData.stationId,
            pumpNumber = pumpId,
            vehicleVIN = vehicle.vin,
            locationAccuracy = accuracyMeters)
    }

    /**
     * Converts the raw server code into the domain ErrorCode, then picks the event by its
     * category.
     */
    private fun resultForErrorCode(errorCodeRaw: String): Single<ShellEvent> = ErrorCode.fromCode(errorCodeRaw)
        .also { errorCodeDomain ->
            Logger2.error(
                LogScope.DIGITAL_FUELING,
                "Error while enabling the pump $errorCodeDomain")
        }
        .let { errorCodeDomain ->
            when (errorCodeDomain.errorCategory) {
                // An invalid pump number sends the flow back to idle instead of showing an error.
                ErrorCode.ErrorCategory.InvalidPumpNumberInput -> Single.just(IdleState)
                // A location rejected by the server leads to navigation guidance toward the
                // station, if such data exists.
                ErrorCode.ErrorCategory.InvalidUserLocation -> navigationFallback()
                else -> Single.just(EnablePumpError(errorCodeDomain))
            }
        }

    /**
     * Takes only the first emission and destructures its first component. If that is null, the
     * result is a generic Unknown error.
     */
    private fun navigationFallback(): Single<ShellEvent> = gasStationNavigationDataProvider.observeNavigationData()
        .firstOrError()
        .map { (navigationData) ->
            navigationData?.let {
                ShellEvent.InvalidUserLocationError(it)
            } ?: EnablePumpError(error = ErrorCode.Unknown)
        }

    /**
     * Snapshot of the three combined inputs, with the location already converted to LatLng plus
     * its accuracy in meters.
     */
    private data class EnablePumpRequestData(
        val userLocation: LatLng,
        val accuracyMeters: Float,
        val gasStation: GasStation,
        val vehicle: RentedVehicle,
    )

    /**
     * Hand-off between the two switchMapSingle stages in invoke: Fulfilled carries the pump
     * number, and Rejected carries nothing.
     */
    private sealed interface PreconditionsResult {

        data class Fulfilled(val pumpNumber: String) : PreconditionsResult
        object Rejected : PreconditionsResult
    }
}
