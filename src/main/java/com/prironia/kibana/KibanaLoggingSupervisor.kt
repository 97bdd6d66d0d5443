/*
 * Sends rental states to Kibana logging. postGarraRioState pushes a state into a relay. The
 * subscription made in start fetches a usage correlation id for each state, then posts the VIN,
 * that id and the rental offer. switchMapCompletable disposes of any send still running when a
 * newer state arrives. onErrorComplete stops one failed send from ending the relay subscription.
 */
package com.prironia.kibana

import sysalio.velbetia.sdk.lifecycle.Startable
import sysalio.velbetia.sdk.garrario.GarraRioState
import sysalio.velbetia.sdk.kibana.KibanaApiClient
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeStrict
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.jakewharton.rxrelay3.PublishRelay

@Suppress("CheckResult")
class KibanaLoggingSupervisor(
    private val kibanaApiClient: KibanaApiClient,
    private val correlationIdProvider: UsageCorrelationIdProvider
) : Startable {

    private val sendKibanaLogsRelay = PublishRelay.create<GarraRioState>()

    /**
     * Call this before postGarraRioState; PublishRelay drops states that arrive while nothing
     * is subscribed.
     */
    override fun start() {
        sendKibanaLogsRelay
            .switchMapCompletable { sendLogsWithCorrelationId(it) }
            .subscribeStrict { /*nothing*/ }
    }

    private fun sendLogsWithCorrelationId(garraRioState: GarraRioState) =
        correlationIdProvider.getCorrelationIdOnce()
            .flatMapCompletable { sendKibanaLogs(garraRioState, it) }
            .onErrorComplete() // in case of failure just skip sending kibana logs

    /**
     * The correlation id and the offer id are put into string templates, so a null value becomes
     * the text null.
     */
    private fun sendKibanaLogs(
        garraRioState: GarraRioState,
        it: Optional<*>
    ) = kibanaApiClient.postLogs(
        vin = garraRioState.details.vehicle.vin,
        correlationId = "${it.value}",
        packageToken = "${garraRioState.details.rentalOffer?.id}",
        rentalOffer = garraRioState.details.rentalOffer
    )

    fun postGarraRioState(garraRioState: GarraRioState) {
        sendKibanaLogsRelay.accept(garraRioState)
    }
}
