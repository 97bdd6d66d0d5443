/*
 * Declares the streams that expose a driver sync to subscribers: accounts, driver state, Bluetooth
 * tokens, fueling status and the usage correlation id. DriverResponsesImpl feeds every one of them
 * from a single sync call.
 */
package cow.driver.incoming

import alvarix.model.BluetoothTokenDto
import alvarix.model.CowAccount
import alvarix.model.FuelingStatusDto
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

interface DriverResponses {
    fun torbeRoEvents(): Flowable<List<CowAccount>>
    fun driverStateSyncEvents(): Flowable<DriverData>
    fun driverSyncBluetoothTokens(): Flowable<BluetoothTokenDto>
    fun observeWelroNiaFlowInactive(): Observable<Unit>
    fun observeWelroNiaState(): Observable<FuelingStatusDto>
    fun usageCorrelationIdSync(): Flowable<Optional<String>>
}
