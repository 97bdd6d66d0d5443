/*
 * Makes sure the BMW SDK instance holds a permission before a caller goes on. fulfillPreconditions
 * waits for the SDK from BmwSdkRepository and returns at once when hasPermission() is true.
 * Otherwise fulfillWhenConnected asks for a token only while the rental connectivity mode is
 * Online. acquirePermissionToken pairs the server's token event with the request call, then
 * revokes the old permission and applies the new token, recording a tracing event for each of
 * those two steps. Errors on the token path are wrapped in FailedToFulfillPreconditionsException,
 * and the caller's timeout, timeoutScheduler and a PreconditionsTimeoutException are attached to
 * the whole chain.
 */
package com.prironia.trip.bmw

import sysalio.velbetia.sdk.bmw.BmwSdk
import sysalio.velbetia.sdk.bmw.BmwSdkPermissionInteractor
import sysalio.velbetia.sdk.connectivity.RentalConnectivityMode
import sysalio.velbetia.sdk.connectivity.RentalConnectivityModeProvider
import sysalio.velbetia.sdk.device.VelbeTiaDeviceIdProvider
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.logging.Scope
import sysalio.velbetia.sdk.provisioning.BmwSdkRepository
import sysalio.velbetia.sdk.rx.filterPresent
import sysalio.velbetia.sdk.scheduling.PermissionSchedulingProvider
import sysalio.velbetia.sdk.tracing.TracingDataJournal

import com.prironia.cow.client.CowClient
import com.prironia.cow.communication.events.fromServer.S2C_PermissionTokenAcquiredEvent
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.trip.garrario.bmw.NoAvailableBmwPermissionException
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.trip.garrario.diagnostics.nopokerror.PokRevokeStarted
import com.prironia.trip.garrario.diagnostics.nopokerror.TokenProcessingStarted

import java.util.concurrent.TimeUnit

/**
 * timeoutScheduler is used only for the timeout in fulfillPreconditions; the scheduler from
 * bmwSdkPermissionSchedulingProvider is applied to the chain right after the SDK instance is
 * obtained.
 */
class BmwPermissionPreconditionInteractor(private val cowClient: CowClient,
                                          private val bmwSdkPermissionInteractor: BmwSdkPermissionInteractor,
                                          private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
                                          private val velbeTiaDeviceIdProvider: VelbeTiaDeviceIdProvider,
                                          private val rentalConnectivityModeProvider: RentalConnectivityModeProvider,
                                          private val bmwSdkRepository: BmwSdkRepository,
                                          private val tracingDataJournal: TracingDataJournal,
                                          private val bmwSdkPermissionSchedulingProvider: PermissionSchedulingProvider,
                                          private val timeoutScheduler: u) {

    /**
     * The timeout arguments are attached after awaitSdk and the permission branch, so waiting for
     * the SDK counts toward the same limit as the token exchange.
     */
    fun fulfillPreconditions(timeout: Long,
                             timeoutTimeUnit: TimeUnit): sysalio.velbetia.sdk.i40.a = bmwSdkRepository.awaitSdk()
            .G(bmwSdkPermissionSchedulingProvider.scheduler)
            .w {
                if (it.hasPermission()) {
                    Logger.info(LOG_SCOPE, "Permission preconditions fulfilled immediately")
                    sysalio.velbetia.sdk.i40.a.k()
                } else {
                    Logger.warn(LOG_SCOPE, "No permission available, updating")
                    // Reached only when the instance has no permission; whether a token is
                    // requested depends on the connectivity mode.
                    fulfillWhenConnected(it)
                }
            }
            .P(timeout,
               timeoutTimeUnit,
               timeoutScheduler,
               sysalio.velbetia.sdk.i40.a.w(PreconditionsTimeoutException(timeout, timeoutTimeUnit)))

    /**
     * Only Online leads to a token request; any other mode fails with
     * NoAvailableBmwPermissionException without contacting the server.
     */
    private fun fulfillWhenConnected(sdkInstance: BmwSdk): sysalio.velbetia.sdk.i40.a = rentalConnectivityModeProvider.connectivityMode()
            .g0()
            .w { mode ->
                when (mode) {
                    RentalConnectivityMode.Online -> {
                        acquirePermissionToken(sdkInstance)
                    }
                    else                          -> {
                        sysalio.velbetia.sdk.i40.a.w(NoAvailableBmwPermissionException())
                    }
                }
            }

    /**
     * The combining function keeps the token from the event stream and drops the Unit that comes
     * from the request call, so the next step receives only the token string.
     */
    private fun acquirePermissionToken(sdkInstance: BmwSdk): sysalio.velbetia.sdk.i40.a {
        val tokenMessage = cowClient
                .listenToPermissionTokenResponses()
                .E0 { extractPermissionToken(it) }

        // The token arrives as a separate server event after the request has been sent
        return v.d0(tokenMessage.filterPresent()
                            .g0(),
                    cowClient.requestPermissionToken(velbeTiaDeviceIdProvider.deviceId, usageCorrelationIdProvider.currentCorrelationId)
                            .X(Unit),
                    { id, _ -> id })
                .w {
                    updatePermissionWithToken(sdkInstance, it)
                }
                .F {
                    // Errors from the request, from waiting for the token or from the permission
                    // update all end here, so callers get FailedToFulfillPreconditionsException
                    // with the original error as its cause.
                    toFailedPreconditions(it)
                }
    }

    /**
     * A null bmwPermissionToken becomes an empty Optional; acquirePermissionToken passes these
     * through filterPresent before taking a token.
     */
    private fun extractPermissionToken(responseMessage: S2C_PermissionTokenAcquiredEvent): Optional<String> = responseMessage.bmwPermissionToken.toOptional()

    private fun updatePermissionWithToken(sdkInstance: BmwSdk,
                                          bmwPermissionToken: String): sysalio.velbetia.sdk.i40.a {
        Logger.info(LOG_SCOPE, "Token received, updating permission")
        // The existing permission is revoked before the new token is applied, and PokRevokeStarted
        // and TokenProcessingStarted are recorded alongside their two steps.
        return bmwSdkPermissionInteractor.revokePermission(sdkInstance)
                .u { tracingDataJournal.record(PokRevokeStarted(PokRevokeStarted.Reason.BEFORE_TOKEN_UPDATE)) }
                .f(bmwSdkPermissionInteractor.updatePermission(sdkInstance, bmwPermissionToken)
                           .u { tracingDataJournal.record(TokenProcessingStarted(TokenProcessingStarted.Reason.TOKEN_UPDATE)) })
    }

    private fun toFailedPreconditions(e: Throwable): sysalio.velbetia.sdk.i40.a = sysalio.velbetia.sdk.i40.a.w(FailedToFulfillPreconditionsException(e))

    class FailedToFulfillPreconditionsException(cause: Throwable) : RuntimeException("Failed to fulfill preconditions due to an error", cause)

    /**
     * With timeout 30 and TimeUnit.SECONDS the message reads "Failed to fulfill preconditions in
     * 30 SECONDS".
     */
    class PreconditionsTimeoutException(timeout: Long,
                                        timeoutTimeUnit: TimeUnit) : RuntimeException("Failed to fulfill preconditions in $timeout ${timeoutTimeUnit.name}")

    private companion object {
        private val LOG_SCOPE = Scope("BMW_PERMISSION_PRECONDITIONS")
    }

}
