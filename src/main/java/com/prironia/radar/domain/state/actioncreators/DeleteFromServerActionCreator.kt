/*
 * Sends radar deletions to the server and reports each outcome as a RadarAction. requestDelete
 * pushes a Radar into a PublishRelay. invoke passes that relay to deleteRadars, with a 1,
 * TimeUnit.SECONDS step on the computation scheduler, and uses RadarApiClient::deleteRadar as the
 * delete call.
 */
package com.prironia.radar.domain.state.actioncreators

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.r
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.radarapi.RadarApiClient
import sysalio.velbetia.sdk.rx.andThenJust

import com.prironia.radar.Radar
import com.prironia.radar.domain.state.model.RadarAction
import com.jakewharton.rxrelay3.PublishRelay

import java.util.concurrent.TimeUnit

class DeleteFromServerActionCreator(
    private val radarApiClient: RadarApiClient,
    private val computation: u
) : () -> n<RadarAction> {

    companion object DeleteRadarHelpers {

        /**
         * The throwable is ignored: every failure maps to the same GenericError, so the action
         * does not say which radar failed.
         */
        private fun toErrorAction(e: Throwable?): RadarAction {
            return RadarAction.RadarFailed.GenericError
        }
        private fun deleteRadarAndReport(
            deleteRadarApiCall: (Radar) -> sysalio.velbetia.sdk.i40.a,
            radar: Radar
        ): r<RadarAction> {
            // The success action carries the same radar that was passed to the delete call.
            return andThenJust(deleteRadarApiCall.invoke(radar), RadarAction.ServerRadarDelete(radar))
                .S0(::toErrorAction)
        }

        fun deleteRadars(
            toBeDeleted: n<Radar>,
            deleteRadarApiCall: (Radar) -> sysalio.velbetia.sdk.i40.a
        ): n<RadarAction> {
            return toBeDeleted
                .o1 { deleteRadarAndReport(deleteRadarApiCall, it) }
        }
    }

    private val relay = PublishRelay.create<Radar>()

    fun requestDelete(radar: Radar) {
        relay.accept(radar)
    }

    override fun invoke(): n<RadarAction> {
        return deleteRadars(
            relay
                .y1(1, TimeUnit.SECONDS, computation),
            radarApiClient::deleteRadar
        )
    }
}
