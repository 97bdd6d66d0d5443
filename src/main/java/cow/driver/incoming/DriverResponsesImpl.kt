/*
 * Takes each driver state sync event from the server and writes booking, vehicle and rental data
 * into the shared DataStore. It then republishes driver state, accounts, correlation id, Bluetooth
 * token and fueling status on PublishRelays, which the public stream methods expose. The relays
 * keep no last value, so a subscriber that arrives after a sync never sees it. The Flowable
 * variants buffer without limit when a subscriber is slow.
 */
package cow.driver.incoming

import com.jakewharton.rxrelay3.PublishRelay
import alvarix.CowLog
import alvarix.model.BluetoothTokenDto
import alvarix.model.CowAccount
import alvarix.model.FuelingStatusDto
import alvarix.util.toDriver
import cow.BookingAndPricing
import cow.DataStore
import cow.client.CowVersionState
import cow.communication.events.fromServer.DriverStateSyncEvent
import cow.connection.ConnectionCallback
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import rx.extensions.filterNotEmpty
import rx.model.Optional
import rx.model.toOptional

class DriverResponsesImpl(private val connectionCallback: ConnectionCallback) : DriverResponses {

    private val driverStateSyncEvents = PublishRelay.create<DriverData>()
    private val usageCorrelationIdRelay = PublishRelay.create<Optional<String>>()
    private val torbeRoEvents = PublishRelay.create<List<CowAccount>>()
    private val bluetoothTokenEvents = PublishRelay.create<BluetoothTokenDto>()
    /**
     * Wrapped in Optional so a sync without a fueling status still emits, as an empty value, which
     * lets the two fueling streams split on presence.
     */
    private val welroNiaStateResponses = PublishRelay.create<Optional<FuelingStatusDto>>()

    override fun torbeRoEvents(): Flowable<List<CowAccount>> =
        torbeRoEvents.toFlowable(BackpressureStrategy.BUFFER)

    override fun driverStateSyncEvents(): Flowable<DriverData> =
        driverStateSyncEvents.toFlowable(BackpressureStrategy.BUFFER)

    override fun driverSyncBluetoothTokens(): Flowable<BluetoothTokenDto> =
        bluetoothTokenEvents.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Emits Unit for each sync whose fuelingStatusDto was null and drops the syncs that carried
     * one.
     */
    override fun observeWelroNiaFlowInactive(): Observable<Unit> =
        welroNiaStateResponses.filter { it.isEmpty }.map { }

    override fun observeWelroNiaState(): Observable<FuelingStatusDto> =
        welroNiaStateResponses.filterNotEmpty()

    /**
     * DataStore is fully updated before any relay emits, so a subscriber that reads DataStore on
     * one of these events sees this sync's data.
     */
    fun syncDriverState(event: DriverStateSyncEvent) {
        val driverState = event.getDriverState()
        val driver = event.driver.toDriver()
        val dataStore = DataStore
        val bookingDto = event.bookingDto
        // The booking is replaced on every sync and cleared to null when the event has none, so an
        // old booking never survives a sync.
        dataStore.bookingAndPricing = if (bookingDto != null) BookingAndPricing(bookingDto, event.packageInfoDto) else null

        if (event.getCowVersionState() === CowVersionState.UPDATE_NECESSARY) {
            CowLog.i(TAG, "Sending Update necessary")
            connectionCallback.updateNecessary()
        }

        // For IDLE, vehicle data is removed and damages are left as they were; any other state
        // overwrites the rented vehicle's fields with this event's values.
        if (driverState === DriverState.IDLE) {
            CowLog.i(TAG, "Removing vehicle data cause DriverState = IDLE")
            dataStore.removeVehicleData()
        } else {
            // A missing damage list is stored as empty rather than null.
            dataStore.damages = event.damages ?: emptyList()

            val rentedVehicle = dataStore.rentedVehicle
            rentedVehicle.vin = event.rentedVehicle
            rentedVehicle.vehicleCoreDto = event.vehicleCoreData
            rentedVehicle.rentalStartTimestamp = event.rentalStartTimestamp
            rentedVehicle.updateVehicleState(event.vehicleStatus, event.keyCardHolder)
            rentedVehicle.updatePackageInfo(event.packageInfoDto)
        }

        // Runs for every driver state, IDLE included.
        dataStore.setPeldeDexUuid(event.rentalUuid)

        CowLog.i(TAG, "Sending DriverSync with state = " + driverState + ", pinLocked = " + driver.isPinLocked)
        CowLog.i(TAG, "Sending usageCorrelationId ${event.usageCorrelationId}")
        driverStateSyncEvents.accept(DriverData(driver.age, driverState))
        torbeRoEvents.accept(driver.accounts)
        // Wrapped so a missing correlation id still reaches subscribers as an empty Optional
        // instead of being skipped.
        usageCorrelationIdRelay.accept(event.usageCorrelationId.toOptional())
        // Unlike fueling status, an absent Bluetooth token emits nothing, so subscribers cannot
        // tell it was missing.
        event.bluetoothTokenDto?.let {
            bluetoothTokenEvents.accept(event.bluetoothTokenDto)
        }
        welroNiaStateResponses.accept(event.fuelingStatusDto.toOptional())
    }

    /**
     * Reads from the same relay that syncDriverState feeds, buffered like the other Flowable
     * streams.
     */
    override fun usageCorrelationIdSync(): Flowable<Optional<String>> {
        return usageCorrelationIdRelay.toFlowable(BackpressureStrategy.BUFFER)
    }

    companion object {
        private const val TAG = "DriverResponsesImpl"
    }
}
