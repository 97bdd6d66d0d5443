/*
 * Turns the state stream into HW42 connection actions. Only states whose vehicle has HW42 hardware
 * pass. Each new vin starts a repository connection, and switchMap disposes the previous
 * connection when that happens. Every SDK connection state is wrapped in a
 * ParcelableLifecycleState and emitted as Hw42ConnectionStateChanged.
 */
package com.prironia.rental.tordavan.domain.redux.actioncreators

import sysalio.velbetia.sdk.connection.SdkConnectionState
import sysalio.velbetia.sdk.repository.BmwSdkRepository
import io.reactivex.rxjava3.core.Observable
import sysalio.velbetia.sdk.lifecycle.toLifecycleState

import com.prironia.rental.tordavan.domain.TordaVanState
import com.prironia.rental.tordavan.domain.model.ParcelableLifecycleState
import com.prironia.rental.tordavan.domain.model.TordaVanAction
import com.prironia.vehicle.HardwareVersion

class ConnectionStateActionCreator(private val bmwSdkRepository: BmwSdkRepository) :
    (Observable<TordaVanState>) -> Observable<TordaVanAction> {

    override fun invoke(recursiveState: Observable<TordaVanState>): Observable<TordaVanAction> =
        recursiveState
            .filter { isHw42(it) }
            .map { vinOf(it) }
            .distinctUntilChanged()
            .switchMap { connectToVehicle(it) }
            .map { toConnectionAction(it) }

    private fun connectToVehicle(vin: String): Observable<SdkConnectionState> {
        // The vin only triggers a new connection; it is not passed to the repository.
        return bmwSdkRepository.connect { it.lifecycleStates() }
    }

    companion object {

        private fun isHw42(state: TordaVanState) =
            state.vehicle.hardwareVersion == HardwareVersion.HW42

        private fun vinOf(state: TordaVanState) =
            state.vehicle.vin

        private fun toConnectionAction(connectionState: SdkConnectionState): TordaVanAction {
            val lifecycleState = ParcelableLifecycleState(connectionState.toLifecycleState())
            return TordaVanAction.Hw42ConnectionStateChanged(lifecycleState)
        }
    }
}
