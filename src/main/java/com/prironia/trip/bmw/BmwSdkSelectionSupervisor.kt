/*
 * Keeps the SDK instance stored in BmwSdkRepository in line with the desired VIN. start() watches
 * the desired VIN and, for each new value, first clears the command queue and tears down the
 * current instance by disconnecting it and revoking its permission. It then selects an instance
 * for a present VIN, or deselects for an empty one. Every outcome is shown as a toast and stored
 * with setCurrentSdk, so the old instance is always cleaned up before its replacement is stored. A
 * VelbeTiaException restarts the stream, including the cleanup step, while any other error ends
 * it.
 */
package com.prironia.trip.bmw

import android.content.Context

import sysalio.velbetia.sdk.bmw.BmwSdk
import sysalio.velbetia.sdk.bmw.BmwSdkPermissionInteractor
import sysalio.velbetia.sdk.bmw.DesiredBmwSdkVinRepository
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.lifecycle.Supervisor
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.provisioning.BmwSdkRepository
import sysalio.velbetia.sdk.provisioning.BmwSdkSelector
import sysalio.velbetia.sdk.scheduling.PermissionSchedulingProvider

import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.bmw.service.BmwSdkCommandsQueue
import com.prironia.trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper

import de.sysalio.odm.techonlysdk.error.VelbeTiaException

import java.util.concurrent.TimeUnit

/**
 * bmwSdkSelector is read through get() on each selection, not once when the object is built.
 */
class BmwSdkSelectionSupervisor(private val context: Context,
                                private val bmwSdkPermissionInteractor: BmwSdkPermissionInteractor,
                                private val velbeTiaInitializedStatusRepository: VelbeTiaInitializedStatusRepository,
                                private val bmwSdkRepository: BmwSdkRepository,
                                private val bmwSdkSelector: sysalio.velbetia.sdk.k30.a<BmwSdkSelector>,
                                private val desiredBmwSdkVinRepository: DesiredBmwSdkVinRepository,
                                private val permissionSchedulingProvider: PermissionSchedulingProvider,
                                private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
                                private val timeoutScheduler: u) : Supervisor {

    /**
     * The instance is disconnected before its permission is revoked. A failed revoke is only
     * logged, so a new selection still goes ahead. Because revokePermissionBlocking is used, the
     * step waits on whichever thread runs the cleanup.
     */
    private fun clearSelectedVehicle(sdkInstance: BmwSdk) {
        Logger.info(LogScope.BMW_SDK_PROVISIONING, "Cleaning up old selected vehicle")
        sdkInstance.disconnect()
        try {
            bmwSdkPermissionInteractor.revokePermissionBlocking(sdkInstance)
        } catch (e: Exception) {
            Logger.error(LogScope.BMW_SDK_PROVISIONING, "Failed to revoke permission during cleanup", e)
        }
    }

    override fun start() {
        // Nothing is selected until VelbeTia initialization has succeeded; repeated equal VINs are
        // dropped so the same vehicle is not torn down and reselected.
        val selectionObservable = desiredBmwSdkVinRepository.observeDesiredVin()
                .e1(velbeTiaInitializedStatusRepository.awaitSuccess())
                .L()
                .M0(permissionSchedulingProvider.scheduler)
                .V {
                    // The queue is emptied before the old instance is torn down, so no queued
                    // command is left for an instance that is being replaced.
                    bmwSdkCommandsQueue.clear()
                    // Null when nothing has been stored yet or after a deselect stored null; then
                    // only the queue is cleared.
                    val sdkInstance = bmwSdkRepository.currentSdk()
                    if (sdkInstance != null) {
                        clearSelectedVehicle(sdkInstance)
                    }
                }
                .s1<Optional<BmwSdk>> { desiredVin ->
                    val vin = desiredVin.component1()
                    // A present VIN selects a vehicle and an empty one deselects. Both branches
                    // yield Optional<BmwSdk>, so one stream carries either outcome.
                    if (vin != null) {
                        Logger.info(LogScope.BMW_SDK_PROVISIONING, "Selecting vehicle for VIN $vin")
                        bmwSdkSelector.get().select(vin)
                                .D { sdkInstance -> sdkInstance.toOptional() }
                    } else {
                        Logger.info(LogScope.BMW_SDK_PROVISIONING, "Deselecting vehicle")
                        // The result of deselect is replaced by an empty Optional, which later
                        // reaches setCurrentSdk as null.
                        bmwSdkSelector.get().deselect()
                                .X(Optional.empty())
                    }
                }
                .W0 { errors ->
                    errors.o1 { error: Throwable ->
                        Logger.error(LogScope.BMW_SDK, "Error while creating or clearing VelbeTia instance", error)

                        // Only VelbeTiaException triggers a resubscription after 500 ms, which
                        // replays from the desired VIN and therefore repeats the cleanup step; any
                        // other error terminates the stream.
                        if (error is VelbeTiaException) {
                            // Retry the selection after a short delay
                            sysalio.velbetia.sdk.i40.n.H1(500L, TimeUnit.MILLISECONDS, timeoutScheduler)
                        } else {
                            // Other errors are not retried and are passed through
                            sysalio.velbetia.sdk.i40.n.c0<Long>(error)
                        }
                    }
                }
                .M0(permissionSchedulingProvider.scheduler)

        // For an empty Optional the toast reads "SDK instance is set to null" and the repository
        // is cleared. For a present one it names the instance's VIN.
        selectionObservable.subscribeObservableStrictly { optionalSdkInstance: Optional<BmwSdk> ->
            ToastWrapper.show(context,
                              optionalSdkInstance.component1()
                                      ?.let { "SDK instance for VIN ${it.vin} is set" }
                                      ?: "SDK instance is set to null",
                              ToastWrapper.Scope.BMW_SDK_PROVISIONING)

            bmwSdkRepository.setCurrentSdk(optionalSdkInstance.component1())
        }
    }

}
