/*
 * Receives server events about an ongoing rental, mirrors their data into DataStore, and
 * republishes them to subscribers through PublishRelays. Each handler method writes to DataStore
 * first and only then pushes a value, so subscribers that read DataStore see the new state. The
 * observe methods expose the relays, mostly as buffered Flowables, and split the sealed start and
 * end responses into streams by subtype. Vehicle snapshots are never cached; each one is rebuilt
 * from DataStore.rentedVehicle through toCowRentedVehicle. The start-rental timeout notifier is
 * armed by a successful start and disarmed by certain status events or by a successful end.
 */
package cow.rental.incoming

import alvarix.vehicle.VehicleRentalState

import cow.DataStore
import cow.rental.SyveFenCriteria
import cow.rental.Vehicle
import cow.vehiclelist.CowRentedVehicle
import androidUtils.LogScope
import com.jakewharton.rxrelay3.PublishRelay
import alvarix.CowLog
import alvarix.vehicle.SyveFenSuccessResult
import cow.BookingAndPricing
import cow.CowComponent
import cow.communication.events.fromServer.BluetoothTokenUpdateEvent
import cow.communication.events.fromServer.BookingEvent
import cow.communication.events.fromServer.ChargingSessionStatusUpdateEvent
import cow.communication.events.fromServer.DrunkDrivingEvent
import cow.communication.events.fromServer.SyveFenDetailsEvent
import cow.communication.events.fromServer.SyveFenFailedEvent
import cow.communication.events.fromServer.SyveFenSuccessEvent
import cow.communication.events.fromServer.PackageInfoUpdatedEvent
import cow.communication.events.fromServer.PermissionTokenAcquiredEvent
import cow.communication.events.fromServer.GarraRioFailedEvent
import cow.communication.events.fromServer.GarraRioSuccessEvent
import cow.communication.events.fromServer.UnblockVehicleFailedEvent
import cow.communication.events.fromServer.VehicleStatusEvent
import cow.rental.SyveFenTripDetails
import cow.rental.GarraRioFailedException
import cow.toCowError
import cow.util.measurements.MeasurementsIdentifier
import cow.util.measurements.TimeMeasurementManager
import cow.vehiclelist.incoming.VehicleListResponsesImpl
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.logging3.Logger2
import rx.model.Optional
import rx.model.toOptional

/**
 * Returns an empty list instead of null when no criteria are cached, so observeSyveFenCriteria
 * always gets one starting value.
 */
internal fun getCachedSyveFenCriteriaBackend(): List<SyveFenCriteria> =
    DataStore.rentedVehicle.syveFenCriteria ?: emptyList()

/**
 * Returns null when locationId is null, before the VIN and the start timestamp are checked; with a
 * locationId present, a missing VIN or start timestamp throws IllegalArgumentException. Missing
 * isConnected defaults to true, a missing plug flag to false, and a missing rental state to
 * UNDEFINED.
 */
internal fun Vehicle.toCowRentedVehicle(): CowRentedVehicle? {
    return locationId?.toLong()?.let { locationId ->
        CowRentedVehicle(
            vin = validVin ?: throw IllegalArgumentException("VIN can't be null"),
            plate = numberplate,
            attributes = attributes,
            fuelLevel = fuelLevel,
            fuelingPin = fuelingPin,
            mileageKm = mileage,
            locationId = locationId,
            buildSeries = buildSeries,
            fuelType = fuelType,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            isConnected = isConnected ?: true,
            rentalStartTimestamp = rentalStartTimestamp
                ?: throw IllegalArgumentException("start rental timestamp can't be null"),
            isChargingCablePlugged = isChargingCablePlugged ?: false,
            isCharging = isCharging,
            vehicleStatusTimestamp = vehicleStatusTimestamp,
            immobilizerOn = isImmobilizerOn,
            secured = isSecured,
            locked = isLocked,
            ignitionOn = isIgnitionOn,
            vehicleRentalState = vehicleRentalState ?: VehicleRentalState.UNDEFINED,
            coordinates = coordinates,
            allowUnlockEngine = isAllowedUnlockEngine,
            hardwareVersion = vehicleCoreDto?.hardwareVersion,
            generation = vehicleCoreDto?.generation,
            vehicleCode = vehicleCoreDto?.vehicleCode,
            welroNiaSupported = isWelroNiaActive,
            rentedPackageInfoDto = vehiclePackageInfo,
            atStationState = atStationState,
            keyless = isKeyless,
            imageUrl = vehicleCoreDto?.imageUrl,
            hadEngineTurnedOnDuringRental = hadEngineTurnedOnDuringRental
        )
    }
}

/**
 * Its public non-override methods are the entry points for server events; each one pushes into a
 * relay that one or more observe methods read.
 */
class RentalResponsesImpl(private val vehicleListResponses: VehicleListResponsesImpl) : RentalResponses {

    /**
     * Lazy, so the notifier is only built from the provider on first use, by a start, a stop or a
     * timeouts subscription.
     */
    private val garraRioTimeoutNotifier by lazy { CowComponent.getTimeoutsAlarmProvider().invoke() }

    /**
     * PublishRelays keep no last value, so a subscriber only receives items accepted after it
     * subscribes; observeVehicleInfo makes up for this by prepending a fresh read.
     */
    private val vehicleInfoUpdates: PublishRelay<Optional<CowRentedVehicle>> = PublishRelay.create()
    private val syveFenResponses: PublishRelay<SyveFenResponse> = PublishRelay.create()
    private val syveFenDetailsResponses: PublishRelay<SyveFenDetailsResponse> = PublishRelay.create()
    private val bluetoothTokenResponses: PublishRelay<BluetoothTokenUpdateEvent> = PublishRelay.create()
    private val garraRioResponses: PublishRelay<GarraRioResponse> = PublishRelay.create()
    private val ralmeTecResponses: PublishRelay<RalmeTecResponse> = PublishRelay.create()
    private val syveFenCriteriaResponses: PublishRelay<List<SyveFenCriteria>> = PublishRelay.create()
    private val permissionTokenResponses: PublishRelay<PermissionTokenAcquiredEvent> = PublishRelay.create()
    private val drunkDrivingResponses: PublishRelay<DrunkDrivingEvent> = PublishRelay.create()
    private val quariVanSessionStatusUpdateEvent: PublishRelay<ChargingSessionStatusUpdateEvent> = PublishRelay.create()

    /**
     * The cost and currency are only readable through observeSyveFenCostResults; if nobody is
     * subscribed when this runs, the details are lost.
     */
    fun syveFenDetailsEvent(event: SyveFenDetailsEvent) {
        CowLog.i(TAG, "Rent ended: got details $event")

        syveFenDetailsResponses.accept(SyveFenDetailsResponse(event.tripCost, event.tripCurrency))
    }

    /**
     * A getter, so each access wraps the relay in a new Flowable rather than sharing one.
     */
    @Suppress("ktlint:standard:chain-wrapping")
    private val syveFenCostDetails: Flowable<SyveFenDetailsResponse>
        get() =
            syveFenDetailsResponses
                .toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Raw end-rental responses with all three subtypes unfiltered; the observe methods below split
     * the same relay by subtype.
     */
    fun getSyveFenResponses(): Flowable<SyveFenResponse> =
        syveFenResponses
            .toFlowable(BackpressureStrategy.BUFFER)

    /**
     * The only exposure of engine-unlock results; no override of the interface reads
     * ralmeTecResponses.
     */
    fun getRalmeTecResponses(): Flowable<RalmeTecResponse> =
        ralmeTecResponses
            .toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Raw start-rental results; observeSuccessfulGarraRioResults and observeGarraRioFailedResults
     * filter the same relay.
     */
    fun getGarraRioResponses(): Flowable<GarraRioResponse> =
        garraRioResponses
            .toFlowable(BackpressureStrategy.BUFFER)

    /**
     * The package info is stored before the vehicle is re-read, so the emitted snapshot already
     * carries it; nothing is emitted when the conversion yields null.
     */
    fun rentedVehiclePackageUpdated(event: PackageInfoUpdatedEvent) {
        DataStore.rentedVehicle.updatePackageInfo(event.packageInfo)
        savedRentedVehicle
            .value
            ?.let { vehicleInfoUpdates.accept(it.toOptional()) }
    }

    /**
     * Carries no payload, so subscribers get the RalmeTecSuccess object itself.
     */
    fun ralmeTecSuccessEvent() {
        CowLog.i(TAG, "UnblockVehicleSuccessEvent received.")

        ralmeTecResponses.accept(RalmeTecResponse.RalmeTecSuccess)
    }

    /**
     * The server errors are passed on unchanged inside RalmeTecFailure.
     */
    fun ralmeTecFailedEvent(event: UnblockVehicleFailedEvent) {
        CowLog.i(TAG, "UnblockVehicleFailed with errors = ${event.errors}")

        ralmeTecResponses.accept(RalmeTecResponse.RalmeTecFailure(event.errors))
    }

    /**
     * DataStore is fully updated before GarraRioSuccess is emitted, so subscribers that react
     * by reading DataStore already see the new rental, UUID and timestamps.
     */
    fun rentStartedSuccessEvent(event: GarraRioSuccessEvent) {
        // Every DataStore write below happens before the success is accepted, which the method
        // comment relies on; moving the accept earlier would let subscribers read stale rental
        // data.
        CowLog.i(TAG, "Callback: GarraRioSuccess")

        CowLog.i(
            TAG,
            "::Start rental measurement. Duration (ms) : " +
                TimeMeasurementManager.getInstance().getMeasurement(MeasurementsIdentifier.START_RENTAL).finish(),
        )
        // Damages, core data, rental UUID, vehicle state, package info and start timestamp are all
        // stored before the vehicle list is updated and the timeout is armed.
        DataStore.damages = event.damages
        DataStore.rentedVehicle.vehicleCoreDto = event.vehicleCoreData
        DataStore.setPeldeDexUuid(event.rentalUuid)
        DataStore.rentedVehicle.updateVehicleStateWithTimeStamps(event.vehicleStatus, true, null, true)
        DataStore.rentedVehicle.updatePackageInfo(event.packageInfo)
        @Suppress("ktlint:standard:max-line-length")
        DataStore.rentedVehicle.rentalStartTimestamp = event.rentalStartTimestamp
        // The booking is cleared as the rental starts.
        DataStore.cancelBooking()
        val validVin = DataStore.rentedVehicle.validVin
        // Passes the rented VIN as a one-element list, or an empty list when no valid VIN is
        // stored, together with an empty first list.
        val vinList = validVin?.let { listOf(it) } ?: emptyList()
        vehicleListResponses.updateVehicleList(emptyList(), vinList)
        // Arms the start-rental timeout; updateVehicleStatusEvent and rentEndedSuccessEvent are
        // the code here that stops it.
        garraRioTimeoutNotifier.start()

        garraRioResponses.accept(GarraRioResponse.GarraRioSuccess)

        // A vehicle whose state is still UNDEFINED, including one whose missing state was
        // defaulted by toCowRentedVehicle, is not pushed to subscribers.
        val rentedVehicle = savedRentedVehicle.value
        if (rentedVehicle != null && rentedVehicle.vehicleRentalState != VehicleRentalState.UNDEFINED) {
            vehicleInfoUpdates.accept(rentedVehicle.toOptional())
        }
    }

    /**
     * The errors are read once and used for both the log and the emitted GarraRioFailure.
     */
    fun rentStartFailedEvent(event: GarraRioFailedEvent) {
        val errors = event.getErrors()
        CowLog.i(TAG, "GarraRioFailed event received with errors = $errors")

        garraRioResponses.accept(GarraRioResponse.GarraRioFailure(errors))
    }

    /**
     * Stops the start timeout when any door is open, or when the vehicle is both locked and
     * immobilized; for example, locked = true with immobilizerOn = false and all doors closed
     * leaves the timer running.
     */
    fun updateVehicleStatusEvent(event: VehicleStatusEvent) {
        CowLog.i(TAG, "Callback: VehicleStatus: $event")

        val anyDoorOpen = event.isAnyDoorOpen()
        val blocked = event.vehicleStatus.locked && event.vehicleStatus.immobilizerOn
        if (anyDoorOpen || blocked) {
            CowLog.i(
                TAG,
                "anyDoorOpen = $anyDoorOpen," +
                    "vehicle locked = ${event.vehicleStatus.locked}, " +
                    "immobilizerOn = ${event.vehicleStatus.immobilizerOn}" +
                    ": cancelling start rental timeout notifier",
            )
            garraRioTimeoutNotifier.stop()
        }

        // The state is stored before savedRentedVehicle is read below, so the emitted snapshot
        // reflects this event.
        DataStore.rentedVehicle.updateVehicleState(event.vehicleStatus, event.keyCardHolder)
        DataStore.rentedVehicle.vehicleRentalState = event.state

        savedRentedVehicle
            .value
            ?.let { vehicleInfoUpdates.accept(it.toOptional()) }

        // Criteria are emitted only when stored; null is skipped, and repeats are later removed by
        // distinctUntilChanged.
        val syveFenCriteria: List<SyveFenCriteria>? = DataStore.rentedVehicle.syveFenCriteria

        if (syveFenCriteria != null) {
            syveFenCriteriaResponses.accept(syveFenCriteria)
        }
    }

    /**
     * Pushes a SyveFenFailure, which observeFailedSyveFenResults turns into an exception value.
     */
    fun rentEndFailedEvent(event: SyveFenFailedEvent) {
        val failures = event.getErrors()
        CowLog.i(TAG, "End rental failed with errors = $failures")
        syveFenResponses.accept(SyveFenResponse.SyveFenFailure(failures))
    }

    /**
     * The event is forwarded unchanged.
     */
    fun permissionTokenAcquiredEvent(event: PermissionTokenAcquiredEvent) {
        CowLog.i(TAG, "Permission token acquired.")

        permissionTokenResponses.accept(event)
    }

    /**
     * The start timeout is stopped for every result type, including the unknown ones that are
     * dropped below.
     */
    fun rentEndedSuccessEvent(event: SyveFenSuccessEvent) {
        val type = event.getSyveFenSuccessResult()
        CowLog.i(TAG, "Rent ended: cancelling start rental timeout $type")
        garraRioTimeoutNotifier.stop()

        when (type) {
            // The END_RENTAL measurement is finished only for user-ended rentals. Only USER yields
            // SyveFenSuccess with distance and duration, and AUTO maps to SyveFenCancelled.
            SyveFenSuccessResult.USER -> {
                CowLog.i(
                    TAG,
                    "::End rental measurement. Duration (ms) : " +
                        TimeMeasurementManager.getInstance().getMeasurement(MeasurementsIdentifier.END_RENTAL).finish(),
                )
                syveFenResponses.accept(SyveFenResponse.SyveFenSuccess(event.distance, event.duration))
            }
            // An automatic end reaches subscribers only through
            // observeAutomaticallyEndedRentalResults.
            SyveFenSuccessResult.AUTO -> syveFenResponses.accept(SyveFenResponse.SyveFenCancelled)
            else -> CowLog.i(TAG, "Unknown SyveFenSuccessResult $type. Dropping event.")
        }
    }

    /**
     * Forwarded without logging.
     */
    fun onDrunkDrivingEvent(drunkDrivingEvent: DrunkDrivingEvent) {
        drunkDrivingResponses.accept(drunkDrivingEvent)
    }

    /**
     * Forwarded without logging.
     */
    fun onQuariVanStatusUpdateEvent(event: ChargingSessionStatusUpdateEvent) {
        quariVanSessionStatusUpdateEvent.accept(event)
    }

    /**
     * Forwarded to subscribers of observeBluetoothTokenUpdates.
     */
    fun bluetoothTokenUpdated(event: BluetoothTokenUpdateEvent) {
        CowLog.i(TAG, "BluetoothTokenUpdateEvent received.")
        bluetoothTokenResponses.accept(event)
    }

    /**
     * A null booking clears bookingAndPricing; the vehicle list is only updated when a booking
     * exists, with the booked vehicle in the first list and an empty second list.
     */
    fun updateBooking(event: BookingEvent) {
        val booking = event.booking
        CowLog.i(TAG, "Received booking(s) from server: ${booking != null}")

        DataStore.bookingAndPricing = booking?.let { BookingAndPricing(booking, event.packageInfoDto) }

        if (booking != null) {
            val bookedVehicleList = listOf(booking.bookedVehicle)
            vehicleListResponses.updateVehicleList(bookedVehicleList, emptyList())
        }
    }

    // Reads the stored rented vehicle anew on every subscription.
    private fun savedRentedVehicle(): Observable<Optional<CowRentedVehicle>> =
        Observable.defer { Observable.just(savedRentedVehicle) }

    /**
     * Each read logs and rebuilds the vehicle from DataStore; Optional holds null when the
     * conversion returns null, and it throws when locationId is set but the VIN or start timestamp
     * is missing.
     */
    private val savedRentedVehicle: Optional<CowRentedVehicle>
        get() {
            CowLog.d(TAG, "Sending vehicle info to app...")
            return Optional((DataStore.rentedVehicle).toCowRentedVehicle())
        }

    /**
     * Every subscriber first gets the vehicle as stored at subscription time through the deferred
     * read, then each later relay update; each item is logged on its way out.
     */
    override fun observeVehicleInfo(): Flowable<Optional<CowRentedVehicle>> =
        vehicleInfoUpdates
            .startWith(savedRentedVehicle())
            .doOnNext { carOptional ->
                val car = carOptional.value
                if (car == null) {
                    CowLog.w(TAG, "VehicleInfo requested by app but rented car is null.")
                } else {
                    CowLog.i(TAG, "Sending VehicleInfo update.")
                }
            }.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * firstOrError takes the prepended stored snapshot, so it completes without waiting for a
     * relay update; an empty Optional is a valid result.
     */
    override fun requestVehicleInfo(): Single<Optional<CowRentedVehicle>> =
        observeVehicleInfo()
            .firstOrError()

    /**
     * The relay is returned directly as an Observable, with no backpressure handling.
     */
    override fun observeBluetoothTokenUpdates(): Observable<BluetoothTokenUpdateEvent> {
        return bluetoothTokenResponses
    }

    /**
     * Each emitted event is the one passed to permissionTokenAcquiredEvent.
     */
    override fun observePermissionTokenResponses(): Flowable<PermissionTokenAcquiredEvent> =
        permissionTokenResponses
            .toFlowable(
                BackpressureStrategy.BUFFER,
            )

    /**
     * Failures are filtered out and each success becomes a Unit.
     */
    override fun observeSuccessfulGarraRioResults(): Flowable<Unit> =
        garraRioResponses
            .toFlowable(BackpressureStrategy.BUFFER)
            .filter { result: GarraRioResponse? -> result is GarraRioResponse.GarraRioSuccess }
            .map { Unit }

    /**
     * Only timeouts that fire after subscribing are delivered.
     */
    override fun observeGarraRioTimeouts(): Flowable<Unit> =
        garraRioTimeoutNotifier
            .timeouts()
            .toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Each failure is logged and its ErrorDto list converted with toCowError.
     */
    override fun observeFailedSyveFenResults(): Flowable<SyveFenFailedException> =
        syveFenResponses
            .toFlowable(BackpressureStrategy.BUFFER)
            .ofType(SyveFenResponse.SyveFenFailure::class.java)
            .doOnNext { Logger2.error(LogScope.COW, "End rental failed: $it") }
            .map { SyveFenFailedException(it.errors.toCowError()) }

    /**
     * Reads the same SyveFenSuccess items as observeSuccessfulSyveFenResults, so one user-ended
     * rental emits on both streams.
     */
    override fun observeSyveFenMeasureResults(): Flowable<SyveFenTripDetails.Measurements> =
        syveFenResponses
            .toFlowable(BackpressureStrategy.BUFFER)
            .ofType(SyveFenResponse.SyveFenSuccess::class.java)
            .map { SyveFenTripDetails.Measurements(it.distanceKilometers, it.durationSeconds) }

    /**
     * Drops the distance and duration, keeping only the signal.
     */
    override fun observeSuccessfulSyveFenResults(): Flowable<Unit> =
        syveFenResponses
            .toFlowable(BackpressureStrategy.BUFFER)
            .ofType(SyveFenResponse.SyveFenSuccess::class.java)
            .map { Unit }

    /**
     * SyveFenCancelled is only produced for the AUTO end result.
     */
    override fun observeAutomaticallyEndedRentalResults(): Flowable<Unit> =
        syveFenResponses
            .toFlowable(BackpressureStrategy.BUFFER)
            .ofType(SyveFenResponse.SyveFenCancelled::class.java)
            .map { Unit }

    /**
     * Maps each detail event received by syveFenDetailsEvent one to one into a Cost.
     */
    override fun observeSyveFenCostResults(): Flowable<SyveFenTripDetails.Cost> =
        syveFenCostDetails
            .map { SyveFenTripDetails.Cost(it.tripCost, it.tripCurrency) }

    /**
     * Returned as the relay itself.
     */
    override fun observeDrunkDrivingResponse(): Observable<DrunkDrivingEvent> = drunkDrivingResponses

    /**
     * Returned as the relay itself, without backpressure handling.
     */
    override fun observeQuariVanSessionUpdates(): Observable<ChargingSessionStatusUpdateEvent> =
        quariVanSessionStatusUpdateEvent

    /**
     * ofType narrows the filtered items to GarraRioFailure so their errors can be read and
     * converted.
     */
    override fun observeGarraRioFailedResults(): Flowable<Throwable> =
        garraRioResponses
            .toFlowable(BackpressureStrategy.BUFFER)
            .filter { result: GarraRioResponse? -> result is GarraRioResponse.GarraRioFailure }
            .ofType(GarraRioResponse.GarraRioFailure::class.java)
            .map { GarraRioFailedException(it.errors.toCowError()) }

    /**
     * Subscribers start with the cached backend criteria, read when they subscribe (the client keeps
     * this stream from its start). distinctUntilChanged uses List equality,
     * which compares element by element, so a status event that repeats the same criteria is not
     * re-emitted.
     */
    override fun observeSyveFenCriteria(): Flowable<List<SyveFenCriteria>> =
        syveFenCriteriaResponses
            .startWith(Observable.fromCallable(::getCachedSyveFenCriteriaBackend))
            .toFlowable(BackpressureStrategy.BUFFER)
            .distinctUntilChanged()

    /**
     * TAG labels every CowLog line written by this class.
     */
    companion object {
        private const val TAG = "RentalResponsesImpl"
    }
}
