/*
 * Sends end-rental requests to CoW and turns each reply into a SyveFenSignal, with a second path
 * that ends the rental offline over Invers Bluetooth. syveFenForHardware and syveFen send the
 * online requests and resend them when CoW reconnects. They also resend, with exponential backoff,
 * while the vehicle reports VEHICLE_NOT_CONNECTED. evaluateRentalFailure returns
 * SyveFenResultSuccess instead when a qualifying failure meets hardware "HW43" and the
 * OFFLINE_END_RENTAL_FOR_HW43 toggle. syveFenWithCorrelationId runs the offline path: it waits for
 * the SDK, sends the stopover commands, waits for an active BLE connection, then sends the vehicle
 * status and user location, reporting typed failures back to CoW. Every timer and timeout runs on
 * timerScheduler.
 */
package trip.end.domain

import app.config.AnalyticsTracker
import android.annotation.SuppressLint
import androidUtils.LogScope
import androidx.annotation.VisibleForTesting
import singletons.InversBluetoothSdkRepository
import bluetooth.sdk.InversBluetoothDevice
import app.connection.state.ConnectionState
import com.melbebex.invers.bluetooth.error.CommandException
import com.melbebex.invers.bluetooth.error.SequentialCommandsException
import communication.net.RetryWhenCowConnected
import cow.CowError
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.cow_client.CowClient
import cow.lifecycle.CowConnectivity
import cow.rental.SyveFenEvent
import cow.rental.HW43OfflineVehicleStatus
import feature.config.FeatureToggles
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.logging3.Logger2 as Logger
import rx.extensions.andThenItem
import rx.extensions.filterNotEmpty as filterPresent
import rx.func.ExponentialRetry
import rx.model.Optional
import toggle.data.Feature
import trip.end.domain.CriteriaAction.SyveFenOutcome
import trip.end.domain.CriteriaAction.SyveFenOutcome.SyveFenCompleted
import trip.end.domain.CriteriaAction.SyveFenOutcome.SyveFenError
import trip.end.domain.CriteriaAction.SyveFenOutcome.SyveFenError.FailedToSyveFenFromServer as SyveFenServerFailure
import trip.end.domain.CriteriaAction.SyveFenOutcome.SyveFenError.OfflineSyveFenError
import trip.end.domain.CriteriaAction.SyveFenSignal
import trip.hw43.ActionsType
import trip.hw43.BluetoothTimeoutException
import trip.hw43.Hw43ActionsInteractor
import trip.hw43.Hw43StatusInteractor
import trip.garrario.bmw.UsageCorrelationIdProvider
import userLocation.UserLocationStreams
import app.vehicle.VehicleLocationSource
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong

/**
 * End rental CoW interactor
 * Sending end rental procedure to CoW
 */
@SuppressLint("CheckResult")
class SyveFenCowInteractor(
    private val cowClient: CowClient,
    private val cowConnectivity: CowConnectivity,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val topicFactoryDataRepository: TopicFactoryDataRepository,
    private val inversBluetoothSdkRepository: InversBluetoothSdkRepository,
    private val hw43ActionsInteractor: Hw43ActionsInteractor,
    private val hw43StatusInteractor: Hw43StatusInteractor,
    private val currentCityFeatureTogglesProvider: FeatureToggles,
    private val analytics: AnalyticsTracker,
    private val userLocationProvider: UserLocationStreams,
    private val rentedVehicle: VehicleLocationSource,
    private val timerScheduler: Scheduler
) {

    /**
     * Completable.defer builds a new command flow for each subscriber, so the AtomicLong retry
     * counter inside createSequentialCommandFlow starts at zero for each end attempt rather than
     * being shared across them.
     */
    private val offlineEndFlow = Completable.defer { createOfflineEndFlow() }
    private val sequentialCommandFlow =
        Completable.defer { createSequentialCommandFlow() }

    /**
     * Retries while the vehicle is reported as not connected.
     */
    private fun <T : Any> retryWhenVehicleNotConnected(controlledSource: Observable<T>) =
        controlledSource.retryWhen(
            ExponentialRetry.onlyForThrowable(
                "Vehicle not connected",
                VehicleNotConnectedException::class.java,
                timerScheduler
            )
        )

    /**
     * Takes the hardware version from topic factory data. If that fails, it logs the ZoomIn
     * analytics event and uses the first vehicle info that is present, so the stream waits until
     * CoW supplies one.
     */
    private fun observeHardwareVersion(): Observable<String> =
        topicFactoryDataRepository.observeTopicFactoryData()
            .doOnError {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ZoomIn)
            }
            .onErrorResumeNext {
                cowClient.vehicleInfoContinuousOptional.filterPresent().map { vehicleInfo ->
                    vehicleInfo.hardwareVersion.name
                }.firstOrError()
            }
            .toObservable()

    /**
     * Any status error is replaced by an OfflineSyveFenException carrying FailedToGetVehicleStatus
     * with TECHNICAL_ERROR and VEHICLE_NOT_READY. mapOfflineErrors can then emit it as an outcome
     * instead of ending with the raw error.
     */
    private fun fallbackOnStatusError(
        controlledSource: Observable<HW43OfflineVehicleStatus>
    ): Observable<HW43OfflineVehicleStatus> = controlledSource.onErrorResumeNext {
        val errorHolder = newCowError(CowError.Group.TECHNICAL_ERROR, CowError.Detail.VEHICLE_NOT_READY)
        val syveFenError = OfflineSyveFenError.FailedToGetVehicleStatus(
            message = "Couldn't get vehicle status via invers ${it.message}",
            error = errorHolder
        )
        Observable.error(OfflineSyveFenException(syveFenError))
    }

    /**
     * Starts a stopover and retries it up to three times after a sequential command exception.
     */
    private fun createSequentialCommandFlow(): CompletableSource {
        // The counter rises on every error, but only SequentialCommandsException is retried.
        // Errors one to three each wait 2000 ms on timerScheduler and resubscribe, and the fourth
        // error (getAndIncrement returns 3) is passed on unchanged.
        val retries = AtomicLong()

        return hw43ActionsInteractor.sendActions(ActionsType.StartStopover)
            .retryWhen {
                it.flatMap { error: Throwable ->
                    if (retries.getAndIncrement() < 3 && error is SequentialCommandsException) {
                        Flowable.timer(2_000, TimeUnit.MILLISECONDS, timerScheduler)
                    } else {
                        Flowable.error<Long>(error)
                    }
                }
            }
    }

    /**
     * Runs the stopover actions before ending the rental offline and maps their
     * failures to an offline end rental error.
     */
    private fun createOfflineEndFlow(): CompletableSource = sequentialCommandFlow
        .onErrorResumeNext { error ->
            val errorHolder =
                if (error is BluetoothTimeoutException ||
                    error is CommandException.UnexpectedDisconnectionException ||
                    error is CommandException.ConnectionTimeoutException
                ) {
                    // Bluetooth timeouts, unexpected disconnections and connection timeouts become
                    // BLE_TOO_FAR_AWAY. Every other failure, including a fourth
                    // SequentialCommandsException, becomes DOOR_LOCK_FAILED_DOORS_OPEN.
                    newCowError(CowError.Group.USAGE_FAILURE, CowError.Detail.BLE_TOO_FAR_AWAY)
                } else {
                    newCowError(CowError.Group.USAGE_FAILURE, CowError.Detail.DOOR_LOCK_FAILED_DOORS_OPEN)
                }
            Logger.error(
                LogScope.END_RENTAL_OFFLINE_BLE_HW43,
                "Failed to lock doors and/or engine $errorHolder"
            )
            // Wrapping the error lets mapOfflineErrors unwrap it into a FailedToLockVehicle
            // outcome. The later connection and status steps never run, because andThen only
            // subscribes to them after this completes.
            Completable.error(
                OfflineSyveFenException(
                    OfflineSyveFenError.FailedToLockVehicle(
                        message = "Failed to lock doors and/or engine ${error.message}",
                        error = errorHolder
                    )
                )
            )
        }

    /**
     * Provide user location via invers and SyveFen operation.
     */
    private fun syveFenWithVehicleStatus(syveFenWithVehicleStatusEnd: String?): Observable<SyveFenOutcome> =
        fallbackOnStatusError(hw43StatusInteractor.statusObservable)
            .switchMapSingle {
                // Each new status cancels the pending location lookup and offline request for the
                // previous status and starts again with the newest one.
                syveFenWithUserLocation(it, syveFenWithVehicleStatusEnd)
            }

    /**
     * The stopover commands must complete before the connection state is observed; a failure there
     * becomes OfflineSyveFenException and is turned into an outcome by mapOfflineErrors.
     */
    private fun waitForBleConnection(inversBluetoothSdk: InversBluetoothDevice, correlationId: String?): Observable<SyveFenOutcome> =
        offlineEndFlow.andThen(
            inversBluetoothSdk.observeConnectionState()
                .timeout(INVERS_BLE_CONNECTION_TIMEOUT, TimeUnit.SECONDS, timerScheduler)
                .switchMap {
                    // The 15 second timeout measures the gap before the first connection state and
                    // between later ones. Because switchMap drops the previous inner stream,
                    // leaving ConnectionActive cancels an end request still in flight and waits on
                    // never() instead.
                    if (it == ConnectionState.ConnectionActive) {
                        Logger.debug(LogScope.END_RENTAL_OFFLINE_BLE_HW43, "Invers connection has been established")
                        // Once the connection has been established it will proceed with
                        // ending the rental.
                        syveFenWithVehicleStatus(syveFenWithVehicleStatusEnd = correlationId)

                    } else {
                        Logger.debug(
                            LogScope.END_RENTAL_OFFLINE_BLE_HW43,
                            "Waiting for invers connection to be established"
                        )

                        // Don't do anything if the connection hasn't been established.
                        Observable.never<SyveFenOutcome>()
                    }
                }
        )

    /**
     * Only three cases are handled here. TimeoutException becomes
     * BleTimeoutWhenEndingRentalOffline, an OfflineSyveFenException is unwrapped to its result,
     * and anything else stays an error. A handled error resumes with a single item and then
     * completes.
     */
    private fun mapOfflineErrors(
        controlledSource: Observable<SyveFenOutcome>
    ): Observable<SyveFenOutcome> = controlledSource.onErrorResumeNext {
        when (it) {
            is TimeoutException -> {
                val errorHolder = newCowError(CowError.Group.TECHNICAL_ERROR, CowError.Detail.BLE_CONNECTION_TIMEOUT)
                Logger.debug(
                    LogScope.END_RENTAL_OFFLINE_BLE_HW43,
                    "Communication with Invers has timed out"
                )
                Observable.just(
                    OfflineSyveFenError.BleTimeoutWhenEndingRentalOffline(
                        message = "Invers SDK has timed out because it has exceeded ($INVERS_BLE_CONNECTION_TIMEOUT seconds)",
                        error = errorHolder
                    )
                )
            }

            is OfflineSyveFenException -> {
                Logger.debug(
                    LogScope.END_RENTAL_OFFLINE_BLE_HW43,
                    "Mobile end rental failed ${it.result}"
                )
                // Carries the typed error built by fallbackOnStatusError or createOfflineEndFlow,
                // such as FailedToLockVehicle.
                Observable.just(it.result)
            }

            else -> Observable.error(it)
        }
    }

    /**
     * Only OfflineSyveFenError outcomes are sent to CoW, with their message, the correlation id
     * and "HW43", and are then re-emitted. SyveFenCompleted and server failures pass straight
     * through without a report.
     */
    private fun reportOfflineFailure(
        outcome: SyveFenOutcome,
        usageCorrelationId: String?
    ): Observable<SyveFenOutcome> = when (outcome) {
        is OfflineSyveFenError -> {
            cowClient.cowFacade.sendOfflineSyveFenFailure(
                outcome.message,
                usageCorrelationId,
                INVERS_OFFLINE_HARDWARE_VERSION
            )
                .doOnSubscribe {
                    Logger.error(LogScope.END_RENTAL_OFFLINE_BLE_HW43, outcome.message)
                }.andThenItem(outcome)
        }
        else -> Observable.just(outcome)
    }

    /**
     * Offline counterpart of mapSyveFenEvent: a server failure becomes an outcome carrying the
     * CowError rather than a signal, and it is never retried.
     */
    private fun mapOfflineEvent(
        syveFenEvent: SyveFenEvent
    ): SyveFenOutcome = when (syveFenEvent) {
        SyveFenEvent.SyveFenSuccess -> SyveFenCompleted
        is SyveFenEvent.SyveFenFailed -> SyveFenServerFailure(syveFenEvent.error)
    }

    /**
     * With the defaults, as syveFen calls it, the offline branch can never match. A failure
     * therefore either throws for a retry (VEHICLE_NOT_CONNECTED) or goes to mapRentalFailure.
     */
    @VisibleForTesting
    internal fun mapSyveFenEvent(
        syveFenEvent: SyveFenEvent,
        hardwareVersion: String? = null,
        isOfflineSyveFenEnabled: Boolean = false
    ): SyveFenSignal = when (syveFenEvent) {
        SyveFenEvent.SyveFenSuccess -> SyveFenSignal.RentalDone
        is SyveFenEvent.SyveFenFailed -> evaluateRentalFailure(
            rentalFailureEvent = syveFenEvent,
            hardwareVersion = hardwareVersion,
            isOfflineSyveFenEnabled = isOfflineSyveFenEnabled
        )
    }

    private fun evaluateRentalFailure(
        rentalFailureEvent: SyveFenEvent.SyveFenFailed,
        hardwareVersion: String?,
        isOfflineSyveFenEnabled: Boolean
    ): SyveFenSignal {
        // Worked case: group USAGE_FAILURE with detail VEHICLE_NOT_CONNECTED makes isNotReachable
        // true, so canPerformMobileSyveFen is true even though the group does not match.
        val isNotReachable = rentalFailureEvent.error.detail == CowError.Detail.VEHICLE_NOT_CONNECTED
        // rawDetail is compared with the group names as plain strings, so a matching raw value
        // qualifies even when detail did not parse to a known constant.
        val canPerformMobileSyveFen =
            rentalFailureEvent.error.group == CowError.Group.VEHICLE_FAILURE ||
                    rentalFailureEvent.error.group == CowError.Group.TECHNICAL_ERROR ||
                    rentalFailureEvent.error.rawDetail == "VEHICLE_FAILURE" ||
                    rentalFailureEvent.error.rawDetail == "TECHNICAL_ERROR" ||
                    isNotReachable

        Logger.debug(
            LogScope.END_RENTAL_OFFLINE_BLE_HW43,
            "Checking if end rental can be performed with errorGroup ${rentalFailureEvent.error.group} " +
                    "+ errorDetail ${rentalFailureEvent.error.detail} " +
                    "errorRawDetail = ${rentalFailureEvent.error.rawDetail} " +
                    "Vehicle Reachability state $canPerformMobileSyveFen"
        )

        // All three conditions must hold. With hardware "HW43" and the toggle off, a
        // TECHNICAL_ERROR falls through to mapRentalFailure. A VEHICLE_NOT_CONNECTED failure falls
        // through to the retry branch instead.
        return if (canPerformMobileSyveFen && hardwareVersion == INVERS_OFFLINE_HARDWARE_VERSION && isOfflineSyveFenEnabled) {
            Logger.debug(LogScope.END_RENTAL_OFFLINE_BLE_HW43, "Mobile end rental can be performed")
            SyveFenSignal.SyveFenResult.SyveFenResultSuccess
        } else if (isNotReachable) {
            Logger.warn(LogScope.COW, "[End rental] Vehicle is disconnected - retrying.")
            // Thrown from inside the map so the error reaches retryWhenVehicleNotConnected, which
            // resubscribes to the whole syveFen request with exponential backoff; it is only
            // thrown when the offline path is not taken.
            throw VehicleNotConnectedException()
        } else {
            Logger.debug(
                LogScope.END_RENTAL_OFFLINE_BLE_HW43,
                "Mobile end rental cannot be performed ${rentalFailureEvent.error}"
            )
            mapRentalFailure(rentalFailureEvent)
        }
    }

    private fun newCowError(group: CowError.Group, detail: CowError.Detail): CowError = CowError(
        group = group,
        detail = detail
    )

    private fun mapRentalFailure(
        rentalFailureEvent: SyveFenEvent.SyveFenFailed
    ): SyveFenSignal = when (rentalFailureEvent.error.detail) {
        // Only ILLEGAL_DRIVER_STATE cancels the rental. Every other detail is returned as
        // FailedToSyveFenFromServer with the full CowError.
        CowError.Detail.ILLEGAL_DRIVER_STATE -> SyveFenSignal.RentalCancelled
        else -> SyveFenSignal.SyveFenResult.FailedToSyveFenFromServer(rentalFailureEvent.error)
    }

    /**
     * The location wait is capped at 2 seconds. A timeout or any location error becomes an empty
     * Optional, so the status is sent with null latitude, longitude and accuracy while its other
     * fields are kept by copy.
     */
    private fun syveFenWithUserLocation(
        vehicleStatus: HW43OfflineVehicleStatus,
        usageCorrelationId: String?
    ): Single<SyveFenOutcome> = userLocationProvider
        .firstOptionalLocation
        // Location can't block forever, if there is no location we should end-rental
        // anyway.
        .timeout(LOCATION_TIMEOUT, TimeUnit.SECONDS, timerScheduler)
        .onErrorReturn { Optional.empty() }
        .flatMap { (location) ->
            Logger.debug(LogScope.END_RENTAL_OFFLINE_BLE_HW43, "Sending user location $location")
            // Errors from this request are not caught here. They travel through
            // waitForBleConnection to mapOfflineErrors, which rethrows them unless they are
            // TimeoutException or OfflineSyveFenException.
            cowClient.cowFacade.requestSyveFenOffline(
                vehicleStatus.copy(
                    latitude = location?.latitude,
                    longitude = location?.longitude,
                    accuracy = location?.accuracy
                ),
                INVERS_OFFLINE_HARDWARE_VERSION,
                usageCorrelationId
            )
                .doOnSubscribe {
                    Logger.debug(LogScope.END_RENTAL_OFFLINE_BLE_HW43, "Attempting to end rental offline via Cow")
                }.doOnSuccess {
                    Logger.debug(LogScope.END_RENTAL_OFFLINE_BLE_HW43, "Ending rental offline was successful")
                }.doOnError {
                    Logger.error(LogScope.END_RENTAL_OFFLINE_BLE_HW43, "End rental offline has failed $it")
                }
                .map { mapOfflineEvent(syveFenEvent = it) }
        }

    /**
     * The correlation id is read once and may be null after destructuring. A new SDK emission
     * restarts the whole offline flow through switchMap, and the outcome is then checked for an
     * error that must be reported.
     */
    fun syveFenWithCorrelationId(): Observable<SyveFenOutcome> =
        usageCorrelationIdProvider.getCorrelationIdOnce().flatMapObservable { (correlationId) ->
            inversBluetoothSdkRepository.observeSdk().filterPresent()
                .switchMap { waitForBleConnection(it, correlationId) }
                .let { mapOfflineErrors(it) }
                .switchMap { reportOfflineFailure(it, correlationId) }
        }


    /**
     * combineLatest waits for both the hardware version and the toggle. A later change to either
     * goes through switchMap, which cancels the request in flight and starts again with the new
     * pair, while firstOrError keeps only the first signal produced.
     */
    fun syveFenForHardware(): Single<SyveFenSignal> {

        return Observable.combineLatest(
            observeHardwareVersion(),
            currentCityFeatureTogglesProvider.observeEnabled(Feature.OFFLINE_END_RENTAL_FOR_HW43)
        ) { hardwareVersion, isFeatureToggleEnabled ->
            hardwareVersion to isFeatureToggleEnabled
        }
            .switchMap { (hardwareVersion, isOfflineSyveFenEnabled) ->

                usageCorrelationIdProvider
                    .getCorrelationIdOnce()
                    .doOnSubscribe {
                        Logger.debug(LogScope.END_RENTAL, "Start waiting for correlation ID")
                    }
                    .flatMapObservable { usageCorrelationId ->
                        Logger.info(LogScope.END_RENTAL, "Sending end rental request")
                        // An exception thrown inside the inner map reaches this outer retryWhen.
                        // It resubscribes to the whole request chain, including the CoW-reconnect
                        // retry, with exponential backoff.
                        retryWhenVehicleNotConnected(
                            cowClient.cowFacade.requestSyveFen(usageCorrelationId.value, hardwareVersion)
                                .toObservable()
                                // Retry once CoW is connected again.
                                .retryWhen(RetryWhenCowConnected.create(cowConnectivity.distinctState))
                                .map { syveFenEvent ->
                                    mapSyveFenEvent(
                                        syveFenEvent,
                                        hardwareVersion,
                                        isOfflineSyveFenEnabled
                                    )
                                }
                        )
                    }
            }
            .firstOrError()
    }

    /**
     * Sends the VCS end request for the rented vehicle. A missing coordinate is sent as 0.0, and a
     * new vehicle emission cancels and reissues the request through switchMap.
     */
    fun syveFen(
        syveFenStartDate: Date,
        ercList: List<String>
    ): Single<SyveFenSignal> {

        Logger.info(LogScope.END_RENTAL, "Sending VCS end rental request")
        // filterPresent holds the request until a rented vehicle is known.
        return rentedVehicle.observe().filterPresent()
            .switchMap { vehicle ->
                retryWhenVehicleNotConnected(
                    cowClient.cowFacade.startMobileVCS(
                        vehicle.vin,
                        vehicle.coordinates?.latitude ?: 0.0,
                        vehicle.coordinates?.longitude ?: 0.0,
                        syveFenStartDate,
                        ercList
                    )
                        .toObservable()
                        // Retry once CoW is connected again.
                        .retryWhen(RetryWhenCowConnected.create(cowConnectivity.distinctState))
                        .map { syveFenEvent -> mapSyveFenEvent(syveFenEvent) }
                )
            }.firstOrError()
    }

    /**
     * Carries a typed SyveFenError through the Rx error channel so mapOfflineErrors can turn it
     * back into an outcome.
     */
    private class OfflineSyveFenException(val result: SyveFenError) : Throwable()

    /**
     * Thrown only by evaluateRentalFailure. It is the one type retryWhenVehicleNotConnected
     * retries, so other failures end the request.
     */
    private class VehicleNotConnectedException : RuntimeException()

    companion object {
        /**
         * Compared with the observed hardware version to allow the offline path, and sent with
         * offline requests and failure reports.
         */
        private const val INVERS_OFFLINE_HARDWARE_VERSION = "HW43"
        /**
         * In seconds. It limits each gap between Invers connection state emissions and is quoted
         * in the timeout error message.
         */
        private const val INVERS_BLE_CONNECTION_TIMEOUT = 15L
        /**
         * In seconds. It limits the wait for the user location before the offline request is sent
         * without one.
         */
        private const val LOCATION_TIMEOUT = 2L
    }
}
