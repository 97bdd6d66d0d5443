/*
 * Declares the hot streams that publish driver sync results: driver state and age, accounts,
 * Bluetooth tokens, the correlation id, and the fueling status split into present and absent
 * cases.
 */
package com.prironia.cow.driver.incoming

import com.prironia.android.alvarix.model.BluetoothTokenDto
import com.prironia.android.alvarix.model.CowAccount
import com.prironia.android.alvarix.model.FuelingStatusDto
import com.prironia.rx.model.Optional
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

interface DriverResponses {
    fun driverStateSyncEvents(): Flowable<DriverData>
    fun torbeRoEvents(): Flowable<List<CowAccount>>
    fun driverSyncBluetoothTokens(): Flowable<BluetoothTokenDto>
    fun usageCorrelationIdSync(): Flowable<Optional<String>>
    /**
     * Emits only present fueling states; an absent state goes to observeWelroNiaFlowInactive
     * instead.
     */
    fun observeWelroNiaState(): Observable<FuelingStatusDto>
    /**
     * Emits Unit each time a sync arrives with no fueling status.
     */
    fun observeWelroNiaFlowInactive(): Observable<Unit>
}
