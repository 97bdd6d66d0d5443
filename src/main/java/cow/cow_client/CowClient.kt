package cow.cow_client

import alvarix.model.CowAccount
import app.config.BuildSeriesSource
import communication.api.authenticated.DeviceIdProvider
import communication.model.BluetoothTokenUpdate
import cow.DeltaVehicleUpdate
import cow.lifecycle.CowConnectivity
import cow.rental.HW43OfflineVehicleStatus
import cow.rental.GarraRioRequest
import cow.rental.SyveFenCriteria
import cow.rental.SyveFenTripDetails
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import model.Location
import model.Vehicle
import appconfig.AllBuildSeries
import com.google.android.gms.maps.model.LatLng
import communication.model.VehicleInfoUpdatedEvent
import cow.CowError
import cow.CowFacade
import cow.communication.events.fromServer.ChargingSessionStatusUpdateEvent
import cow.communication.events.fromServer.PermissionTokenAcquiredEvent
import cow.config.incoming.ConnectionFailedReason
import cow.driver.incoming.DriverData
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import cow.lifecycle.application.CowPreconditions
import cow.reservation.CowReservation
import cow.reservation.ExtendReservationFailedException
import cow.reservation.ReservationCancellation
import cow.util.audit.AuditLevel
import cow.vehiclelist.CowRentedVehicle
import diagnostics.DiagnosticFlagsProvider
import diagnostics.MockedWelroNiaFlag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import rx.extensions.filterNotEmpty
import rx.extensions.shareLatest
import rx.model.Optional
import vehicle.Engine
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion
import rx.model.Result

/**
 * The app's client of COW (the vehicle messaging service): the streams of its responses and the
 * requests that the app sends through [CowFacade].
 */
@Singleton
class CowClient(
    internal val cowFacade: CowFacade,
    private val cowPreconditions: CowPreconditions,
    internal val cowDriverStateRepository: CowDriverStateRepository,
    internal val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    internal val buildSeriesCatalog: BuildSeriesSource,
    private val cowConnectivity: CowConnectivity,
    private val deviceIdProvider: DeviceIdProvider,
) {

    /**
     * The rented vehicle's latest information, as COW sends it, once the build series are known;
     * empty while there is no rented vehicle.
     */
    val vehicleInfoContinuousOptional: Observable<Optional<VehicleInfoUpdatedEvent>> = Observable.combineLatest(
        cowFacade.observeVehicleInfo().toObservable(),
        buildSeriesCatalog.observe().filterNotEmpty(),
        ::Pair,
    ).map(CowClientSubscribeToVehicleInfoUpdatedEvent11(this)).shareLatest()

    /** The criteria for ending the rental, as COW sends them. */
    val syveFenCriteria: Observable<List<SyveFenCriteria>> = cowFacade.observeSyveFenCriteria().toObservable()

    /** The full vehicle lists that COW sends for [location], converted once the build series are known. */
    fun getVehicleUpdates(location: Location): Observable<List<Vehicle>> =
        cowFacade.vehicleListUpdates().toObservable()
            .filter(CowClientFilterEventsOnlyFromThisLocation1(location.id))
            .map(CowClientFilterEventsOnlyFromThisLocation2)
            .combineWithBuildSeries()
            .map(CowClientGetVehicleUpdates1(location))
            .doOnSubscribe(CowClientGetVehicleUpdates3(location))

    /** The vehicles that COW adds to or removes from [location]'s list. */
    fun getDeltaUpdates(location: Location): Observable<DeltaVehicleUpdate> =
        cowFacade.vehicleListDeltaUpdates().toObservable()
            .filter(CowClientFilterDeltasOnlyFromThisLocation1(location.id))
            .combineWithBuildSeries()
            .map(CowClientGetDeltaUpdates1(location))
            .doOnSubscribe(CowClientGetDeltaUpdates2(location))

    private fun <T : Any> Observable<T>.combineWithBuildSeries(): Observable<Pair<T, AllBuildSeries>> =
        Observable.combineLatest(this, buildSeriesCatalog.observe().filterNotEmpty(), ::Pair)

    /** Asks COW for the vehicle lists of [location]. */
    fun subscribeVehiclesToLocation(location: Location): Completable =
        Completable.fromAction { cowFacade.registerToLocationVehicles(location.id) }

    /** Asks COW, once it is connected, to send no more vehicle lists of [location]. */
    fun unsubscribeVehiclesFromLocation(location: Location): Disposable =
        cowConnectivity.distinctState
            .filter(CowClientUnsubscribeVehiclesFromLocation1)
            .firstElement()
            .subscribeBy(onError = CowClientUnsubscribeVehiclesFromLocation2(location), onSuccess = CowClientUnsubscribeVehiclesFromLocation3(location, this))

    fun blinkVehicle(vin: String, hardwareVersion: String): Completable = cowFacade.requestBlinkVehicle(vin, hardwareVersion)

    fun reportPinShown(hardwareVersion: String, vin: String): Completable =
        cowFacade.reportFuelingPinShown(hardwareVersion, vin, deviceIdProvider.trustedDeviceIdentifier)

    fun publishMobileVehicleStatusHW43(status: HW43OfflineVehicleStatus, hardwareVersion: String, vin: String): Completable =
        cowFacade.publishMobileVehicleStatusUpdateEventHW43(status, hardwareVersion, vin)

    /** The vehicle's Bluetooth tokens, from COW's token updates and from its driver state syncs. */
    fun listenToBluetoothTokenUpdates(): Observable<BluetoothTokenUpdate> = Observable.merge(
        cowFacade.observeBluetoothTokenUpdates().map(CowClientListenToBluetoothTokenUpdatesBluetoothTokenUpdateEvents1),
        cowFacade.driverSyncBluetoothTokens().toObservable().map(CowClientListenToBluetoothTokenUpdatesDriverStateSyncTokenUpdateEvents1),
    )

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

    fun listenToGarraRioFailed(): Observable<Throwable> = cowFacade.observeGarraRioFailedResults().toObservable()

    /** The digital charging session's status updates, as COW sends them. */
    fun listenToQuariVanSessionUpdates(): Observable<ChargingSessionStatusUpdateEvent> = cowFacade.observeQuariVanSessionUpdates()

    fun garraRio(request: GarraRioRequest): Completable = cowFacade.requestGarraRio(request).doOnError(CowClientGarraRio12(this))

    fun prepareRental(hardwareVersion: String, vin: String, bmwSdkDeviceId: String?, usageCorrelationId: String?): Completable =
        cowFacade.prepareRental(hardwareVersion, vin, bmwSdkDeviceId, usageCorrelationId)

    fun prepareSyveFen(usageCorrelationId: String?): Completable = cowFacade.prepareSyveFen(usageCorrelationId)

    // the drunk driving check's request (the vehicle panel), answered with the check's page
    fun sendDrunkDrivingRequest(vin: String, locationId: Long) = cowFacade.publishDrunkDrivingRequest(vin, locationId)

    fun listenToSuccessfulSyveFen(): Flowable<Unit> = cowFacade.observeSuccessfulSyveFenResults()

    // the ended rental's measures and cost (the trip summary's supervisor)
    fun listenToSyveFenMeasureDetails(): Flowable<SyveFenTripDetails.Measurements> = cowFacade.observeSyveFenMeasureResults()

    fun listenToSyveFenCostDetails(): Flowable<SyveFenTripDetails.Cost> = cowFacade.observeSyveFenCostResults()

    fun listenToFailedSyveFen(): Flowable<CowError> =
        cowFacade.observeFailedSyveFenResults().map(CowClientListenToFailedSyveFen1)

    // A rental that COW ends on its own is the cancelled rental.
    fun listenToRentCancelled(): Flowable<Unit> = cowFacade.observeAutomaticallyEndedRentalResults()

    // The rental's end, by the user's end rental request or by COW on its own.
    fun listenToRentalEndByUserOrAutomatically(): Observable<Unit> =
        listenToSuccessfulSyveFen().mergeWith(listenToRentCancelled()).toObservable()

    fun updateAuthToken(token: String?): Completable = Completable.fromAction { cowFacade.updateAuthToken(token) }

    fun reportAudit(
        hardwareVersion: HardwareVersion?,
        message: String,
        level: AuditLevel,
        usageCorrelationId: String?,
        details: Map<String, String>?,
        metrics: Map<String, Long>?,
        vin: String?,
    ): Completable = whenPreconditionsAreMetCompletable {
        cowFacade.reportAudit(
            (hardwareVersion ?: HardwareVersion.UNKNOWN).name, message, level, usageCorrelationId, details, metrics, vin,
        )
    }

    /**
     * Runs [request] once COW's request preconditions hold (the user logged in, COW connected and
     * authenticated within its wait, a session and a driver state); their failure is the request's.
     */
    private fun whenPreconditionsAreMetCompletable(request: (DriverState) -> Completable): Completable =
        cowPreconditions.getCowRequestPreconditions().flatMapCompletable(`CowClient$whenPreconditionsAreMetCompletable$1`(request))

    private fun <T : Any> whenPreconditionsAreMetSingle(request: (DriverState) -> Single<T>): Single<T> =
        cowPreconditions.getCowRequestPreconditions().flatMap(`CowClient$whenPreconditionsAreMetSingle$1`(request))

    /** The rented vehicle's information, asked of COW once its request preconditions hold. */
    fun getVehicleInfoOnce(): Single<Optional<VehicleInfoUpdatedEvent>> =
        whenPreconditionsAreMetSingle(CowClientVehicleInfoOnce1(this))

    fun performReservation(
        vin: String,
        hardwareVersion: HardwareVersion,
        hasPaymentInfo: Boolean,
        paymentProfileId: Long?,
        isReservationRolloverEnabled: Boolean,
    ): Single<CowReservation> =
        cowFacade.requestReservation(vin, hardwareVersion.name, hasPaymentInfo, paymentProfileId, isReservationRolloverEnabled)

    /** Deferred, so that COW's disconnection is the request's error, as its callers handle it. */
    fun cancelReservation(vin: String, reason: ReservationCancellation): Completable =
        Completable.defer { cowFacade.requestCancelReservation(vin, reason) }

    fun extendReservation(
        hardwareVersion: HardwareVersion,
        reservationUuid: String,
        priceOfferUid: String,
        paymentProfileId: String,
    ): Single<Result<Unit, ExtendReservationFailedException>> =
        Single.defer { cowFacade.requestExtendReservation(hardwareVersion.name, reservationUuid, priceOfferUid, paymentProfileId) }

    fun unlockVehicleEngine(usageCorrelationId: String?): Completable = cowFacade.requestUnlockEngine(usageCorrelationId)

    fun sendUnlockVehicleEngineFailed(reason: String?, errorCode: Int?, errorMsg: String?): Completable =
        cowFacade.sendUnlockEngineFailed(reason, errorCode, errorMsg)

    fun listenToPermissionTokenResponses(): Observable<PermissionTokenAcquiredEvent> =
        cowFacade.observePermissionTokenResponses().toObservable()

    fun requestPermissionToken(bmwSdkDeviceId: String?, usageCorrelationId: String?): Completable =
        cowFacade.requestPermissionToken(bmwSdkDeviceId, usageCorrelationId)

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

    companion object {
        /**
         * The vehicle info of a rented vehicle; null when its build series is not among the known
         * ones. A fuel type COW does not name follows the series' engine; the hardware version
         * the series'. The mocked digital fueling flag, when set, overrides the vehicle's support.
         */
        fun convertVehicleInfo(
            vehicle: CowRentedVehicle,
            buildSeries: AllBuildSeries,
            diagnosticFlagsProvider: DiagnosticFlagsProvider,
        ): VehicleInfoUpdatedEvent? {
            val series = buildSeries.findOneFromStringOrNull(vehicle.buildSeries) ?: return null
            return VehicleInfoUpdatedEvent(
                mileageKm = vehicle.mileageKm,
                fuelingPin = vehicle.fuelingPin,
                numberPlate = vehicle.plate,
                fuelLevel = vehicle.fuelLevel,
                chargerPluggedIn = vehicle.isChargingCablePlugged,
                locationId = vehicle.locationId,
                vin = vehicle.vin,
                startTimestamp = vehicle.rentalStartTimestamp,
                buildSeries = series,
                fuelType = FuelType.fromString(vehicle.fuelType)
                    ?: if (series.engineType == Engine.ELECTRIC) FuelType.ELECTRIC else FuelType.GASOLINE,
                connectedToServer = vehicle.isConnected,
                secured = vehicle.secured,
                immobilizerOn = vehicle.immobilizerOn,
                locked = vehicle.locked,
                ignitionOn = vehicle.ignitionOn,
                vehicleRentalState = vehicle.vehicleRentalState,
                coordinates = vehicle.coordinates?.let { LatLng(it.latitude, it.longitude) },
                allowUnlockEngine = vehicle.allowUnlockEngine,
                hardwareVersion = HardwareVersion.fromString(vehicle.hardwareVersion) ?: series.hardwareVersion,
                generation = Generation.fromString(vehicle.generation),
                vehicleCode = vehicle.vehicleCode,
                welroNiaSupported = diagnosticFlagsProvider.readFlag(MockedWelroNiaFlag) ?: vehicle.welroNiaSupported,
                packageInfo = vehicle.rentedPackageInfoDto,
                atStationState = vehicle.atStationState,
                keyless = vehicle.keyless,
                imageUrl = vehicle.imageUrl,
                hadEngineTurnedOnDuringRental = vehicle.hadEngineTurnedOnDuringRental,
                isCharging = vehicle.isCharging,
            )
        }
    }
}
