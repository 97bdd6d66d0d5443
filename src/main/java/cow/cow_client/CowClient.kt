package cow.cow_client

import alvarix.model.CowAccount
import cow.CowError
import cow.CowFacade
import cow.config.incoming.ConnectionFailedReason
import cow.driver.incoming.DriverData
import cow.util.audit.AuditLevel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Singleton
import rx.model.Optional
import vehicle.HardwareVersion

/**
 * The app's client of COW (the vehicle messaging service): the streams of its responses and the
 * requests that the app sends through [CowFacade].
 */
@Singleton
class CowClient(private val cowFacade: CowFacade) {

    fun listenToAuthConnection(): Flowable<Unit> = cowFacade.connectionEvents()

    fun listenToAnonymousConnection(): Flowable<Unit> = cowFacade.anonymousConnectionEvents()

    fun listenToUpdateNecessaryEvent(): Flowable<Unit> = cowFacade.updateNecessaryEvents()

    fun listenToConnectionFailed(): Flowable<ConnectionFailedReason> =
        cowFacade.connectionFailures().doOnNext(CowClientListenToConnectionFailed1)

    fun listenToDisconnection(): Flowable<Unit> =
        cowFacade.disconnections().doOnNext(CowClientListenToDisconnection1)

    fun listenToDriverStateSync(): Flowable<DriverData> = cowFacade.driverStateSyncEvents()

    fun listenToTorbeRo(): Flowable<List<CowAccount>> = cowFacade.torbeRoEvents()

    fun listenToRentalUsageCorrelationIdSync(): Flowable<Optional<String>> = cowFacade.usageCorrelationIdSync()

    fun listenToSuccessfulGarraRio(): Flowable<Unit> = cowFacade.observeSuccessfulGarraRioResults()

    fun listenToSuccessfulSyveFen(): Flowable<Unit> = cowFacade.observeSuccessfulSyveFenResults()

    fun listenToFailedSyveFen(): Flowable<CowError> =
        cowFacade.observeFailedSyveFenResults().map(CowClientListenToFailedSyveFen1)

    // A rental that COW ends on its own is the cancelled rental.
    fun listenToRentCancelled(): Flowable<Unit> = cowFacade.observeAutomaticallyEndedRentalResults()

    fun updateAuthToken(token: String?): Completable = Completable.fromAction { cowFacade.updateAuthToken(token) }

    fun reportAudit(
        hardwareVersion: HardwareVersion?,
        message: String,
        level: AuditLevel,
        usageCorrelationId: String?,
        details: Map<String, String>?,
        metrics: Map<String, Long>?,
        vin: String?,
    ): Completable = cowFacade.reportAudit(
        (hardwareVersion ?: HardwareVersion.UNKNOWN).name, message, level, usageCorrelationId, details, metrics, vin,
    )

    fun startBmwRentalFailed(
        bmwHardwareVersion: HardwareVersion,
        message: String?,
        errorCode: Int?,
        errorDescription: String?,
        usageCorrelationId: String?,
        lifecycleStateDetailedName: String?,
        rssi: Int?,
        commandsResultsMap: Map<String, String>?,
    ): Completable = cowFacade.garraRioBmwFailed(
        hardwareVersion = bmwHardwareVersion.name,
        reason = message,
        errorCode = errorCode,
        errorMsg = errorDescription,
        usageCorrelationId = usageCorrelationId,
        bleConnectionState = lifecycleStateDetailedName,
        isAdvertising = null,
        rssi = rssi,
        bmwActionExecutionState = commandsResultsMap,
    )
}
