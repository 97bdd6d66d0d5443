/*
 * Turns changes in the vehicle's server connection into calls on the rented-vehicle model. The
 * connection flag from each vehicle-info event goes to connectionActions, which runs the matching
 * callback on each change. It emits no actions, so the stream exists only for its side effects.
 */
package com.prironia.trip.end.domain.redux.actions

import sysalio.velbetia.sdk.syvefen.SyveFenAction
import sysalio.velbetia.sdk.rentedvehicle.RentedVehicleModel
import sysalio.velbetia.sdk.rx.toV3
import com.prironia.cow.client.CowClient
import io.reactivex.rxjava3.core.Observable

class UpdateVehicleConnectivitySideEffect(
    private val cowClient: CowClient,
    private val rentedVehicleModel: RentedVehicleModel
) : () -> Observable<SyveFenAction> {

    override fun invoke(): Observable<SyveFenAction> {
        return connectionActions(cowClient.vehicleInfoContinuous.toV3().map { it.connectedToServer },
                { rentedVehicleModel.onVehicleConnected() }, { rentedVehicleModel.onVehicleDisconnected() })
    }

    companion object {

        /**
         * distinctUntilChanged means the first value always fires a callback and repeated equal
         * values fire none; for example, true, true, false calls connectedAction once and then
         * disconnectedAction once. The switchMap to empty means the stream never emits and only
         * completes or fails along with its source.
         */
        fun connectionActions(vehicleConnected: Observable<Boolean>,
                              connectedAction: () -> Unit,
                              disconnectedAction: () -> Unit): Observable<SyveFenAction> =
                vehicleConnected.distinctUntilChanged()
                        .doOnNext { invokeConnectionAction(connectedAction, disconnectedAction, it) }
                        .switchMap { Observable.empty<SyveFenAction>() }

        private fun invokeConnectionAction(connectedAction: () -> Unit,
                                           disconnectedAction: () -> Unit,
                                           connected: Boolean) {
            when {
                connected -> connectedAction()
                else -> disconnectedAction()
            }
        }
    }
}
