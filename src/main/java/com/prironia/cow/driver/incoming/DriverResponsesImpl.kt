/*
 * Takes server driver state sync events, writes their booking, damage and vehicle data into the
 * shared DataStore, then fans each event out to per-topic relays behind the DriverResponses
 * streams. syncDriverState is the only producer, and the relays are PublishRelays, so subscribers
 * see only events emitted after they subscribe. One fueling relay feeds two streams, split by
 * whether the status is present.
 */
package com.prironia.cow.driver.incoming

import sysalio.velbetia.sdk.rxextensions.filterPresent
import com.prironia.android.alvarix.CowLog
import com.prironia.android.alvarix.model.BluetoothTokenDto
import com.prironia.android.alvarix.model.CowAccount
import com.prironia.android.alvarix.model.FuelingStatusDto
import com.prironia.android.alvarix.util.toDriver
import com.prironia.cow.DataStore
import com.prironia.cow.client.CowVersionState
import com.prironia.cow.communication.events.fromServer.S2C_DriverStateSyncEvent
import com.prironia.cow.connection.ConnectionCallback
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

class DriverResponsesImpl(private val connectionCallback: ConnectionCallback) : DriverResponses {
    private val driverStateSyncEvents = PublishRelay.create<DriverData>()
    private val usageCorrelationIdRelay = PublishRelay.create<Optional<String>>()
    private val torbeRoEvents = PublishRelay.create<List<CowAccount>>()
    private val bluetoothTokenEvents = PublishRelay.create<BluetoothTokenDto>()
    /**
     * Holds the fueling status as an Optional so that an absent status is still emitted and can
     * signal an inactive flow.
     */
    private val welroNiaStateResponses = PublishRelay.create<Optional<FuelingStatusDto>>()

    /**
     * With BUFFER, a slow downstream consumer gets every relay item queued rather than dropped;
     * each Flowable in this class uses the same strategy.
     */
    override fun torbeRoEvents(): Flowable<List<CowAccount>> = torbeRoEvents.toFlowable(BackpressureStrategy.BUFFER)

    override fun driverStateSyncEvents(): Flowable<DriverData> = driverStateSyncEvents.toFlowable(BackpressureStrategy.BUFFER)

    override fun driverSyncBluetoothTokens(): Flowable<BluetoothTokenDto> = bluetoothTokenEvents.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Emits Unit for each sync event whose fueling status was null; map {} turns the empty
     * Optional into Unit.
     */
    override fun observeWelroNiaFlowInactive(): Observable<Unit> {
        return welroNiaStateResponses
            .filter { it.isEmpty() }
            .map { }
    }

    override fun observeWelroNiaState(): Observable<FuelingStatusDto> = welroNiaStateResponses.filterPresent()

    fun syncDriverState(event: S2C_DriverStateSyncEvent) {
        val driverState = event.driverState
        val driver = event.driver.toDriver()
        with(DataStore) {
            booking = event.bookingDto
            if (event.cowVersionState == CowVersionState.UPDATE_NECESSARY) {
                CowLog.i(TAG, "Sending Update necessary")
                connectionCallback.updateNecessary()
            }
            // In IDLE state vehicle data is removed and the event's damages and vehicle fields are
            // ignored; booking is written in both branches.
            if (driverState == DriverState.IDLE) {
                CowLog.i(TAG, "Removing vehicle data cause DriverState = IDLE")
                removeVehicleData()
            } else {
                // A null damages list is stored as an empty list, so this path never stores null.
                damages = event.damages ?: emptyList()
                with(rentedVehicle) {
                    vin = event.rentedVehicle
                    vehicleCoreDto = event.vehicleCoreData
                    rentalStartTimestamp = event.rentalStartTimestamp
                    updateVehicleState(event.vehicleStatus, event.keyCardHolder)
                    updatePackageInfo(event.packageInfoDto)
                }
            }

            CowLog.i(TAG, "Sending DriverSync with state = $driverState, pinLocked = ${driver.isPinLocked}")
            CowLog.i(TAG, "Sending usageCorrelationId ${event.usageCorrelationId}")

            // Relays emit only after DataStore has been written, so subscribers that react to
            // these events read this event's booking and vehicle data.
            driverStateSyncEvents.accept(DriverData(driver.age, driverState))
            torbeRoEvents.accept(driver.accounts)
            // Wrapping in Optional lets a null correlation id reach subscribers as an empty value
            // instead of being skipped.
            usageCorrelationIdRelay.accept(toOptional(event.usageCorrelationId))
            // Unlike the other relays, the Bluetooth token relay emits nothing when the event
            // carries no token.
            event.bluetoothTokenDto?.let { bluetoothTokenEvents.accept(it) }
            // Each sync event drives exactly one of observeWelroNiaState or
            // observeWelroNiaFlowInactive.
            welroNiaStateResponses.accept(toOptional(event.fuelingStatusDto))
        }
    }

    override fun usageCorrelationIdSync(): Flowable<Optional<String>> = usageCorrelationIdRelay.toFlowable(BackpressureStrategy.BUFFER)

    companion object {
        private const val TAG = "DriverResponsesImpl"
    }
}
