/*
 * Keeps BmwSdkRepository's executor in step with the desired VIN, starting once VelbeTia reports
 * its first initialized status. Each new VIN clears the command queue and cleans up the held
 * executor. It then asks the selector to select an executor for that VIN, or to deselect when the
 * VIN is null, and stores the result in the repository. A VelbeTiaException restarts the whole
 * chain after 500 ms on the timeout scheduler, while other errors end it.
 */
package trip.bmw

import android.content.Context
import androidUtils.LogScope
import commonutils.ToastWrapper
import de.sysalio.odm.techonlysdk.error.VelbeTiaException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import dagger.Lazy
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import javax.inject.Singleton
import rx.observers.subscribeStrictly
import permission2.BmwSdkPermissionSchedulingProvider
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.GarraRioBmwExecutor
import trip.garrario.bmw.VinHolder
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository

/**
 * Holds no SDK itself; the chosen executor lives only in BmwSdkRepository, and the lazy selector
 * is first resolved when a VIN value reaches the switch.
 */
@Singleton
class BmwSdkProvisioner(
        private val context: Context,
        private val bmwSdkPermissionInteractor: BmwPermissionController,
        private val velbeTiaInitializedStatusRepository: VelbeTiaInitializedStatusRepository,
        private val bmwSdkRepository: BmwSdkRepository,
        private val bmwSdkSelector: Lazy<BmwSdkSelector>,
        private val desiredBmwSdkVinRepository: VinHolder,
        private val permissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
        private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
        private val timeoutScheduler: Scheduler
) : Startable {

    /**
     * Reacts to the latest VIN together with the VelbeTia initialized status; each distinct pair
     * replaces the earlier one.
     */
    override fun start() {
        // Selects or deselects the SDK instance whenever the desired VIN changes
        Observable
                .combineLatest(
                        desiredBmwSdkVinRepository.observeVin(),
                        velbeTiaInitializedStatusRepository.observeInitialized().toObservable().take(1)
                ) { vin, _ -> vin }
                .distinctUntilChanged()
                .observeOn(permissionSchedulingProvider.scheduler)
                .doOnNext {
                    // Runs on the permission scheduler before switchMapCompletable disposes the
                    // previous select or deselect, so commands queued before the VIN change are
                    // dropped first.
                    bmwSdkCommandsQueue.clearQueue()
                    // After this cleanup the repository still points at the old executor until a
                    // new select succeeds or a deselect completes.
                    bmwSdkRepository.getCurrentSdk()?.let { cleanupSdk(it) }
                }
                .switchMapCompletable { (vin) ->
                    if (vin != null) {
                        Logger2.debug(LogScope.BMW_SDK_PROVISIONING, "Starting selecting vehicle for VIN $vin")
                        // A later VIN disposes this Single through the switch, so doOnSuccess
                        // never stores the result of a superseded selection.
                        bmwSdkSelector.get().select(vin)
                                .doOnSuccess { sdk ->
                                    ToastWrapper.show(context, "SDK instance for VIN ${sdk.vehicleId} is set", ToastWrapper.Scope.BMW_SDK_PROVISIONING)
                                    bmwSdkRepository.setSdk(sdk)
                                }
                                .ignoreElement()
                    } else {
                        Logger2.debug(LogScope.BMW_SDK_PROVISIONING, "Starting deselecting vehicle")
                        bmwSdkSelector.get().deselect()
                                .doOnComplete {
                                    ToastWrapper.show(context, "SDK instance is set to null", ToastWrapper.Scope.BMW_SDK_PROVISIONING)
                                    bmwSdkRepository.setSdk(null)
                                }
                    }
                }
                .retryWhen { throwableSource ->
                    throwableSource.flatMap {
                        Logger2.error(LogScope.BMW_SDK, "Error while creating or clearing VelbeTia instance", it)
                        // Resubscribing rebuilds the chain and resets distinctUntilChanged, so a
                        // VIN the resubscribed sources emit again is not dropped as a repeat.
                        if (it is VelbeTiaException) {
                            // Try to restart after a small amount of time
                            Flowable.timer(500, TimeUnit.MILLISECONDS, timeoutScheduler)
                        } else {
                            // Any other error ends the stream, and it stops reacting to VIN
                            // changes.
                            Flowable.error<Long>(it)
                        }
                    }
                }
                .subscribeStrictly()
    }

    /**
     * A failed revoke is only logged, but an exception from disconnect escapes into the stream and
     * reaches retryWhen.
     */
    private fun cleanupSdk(sdk: GarraRioBmwExecutor) {
        Logger2.debug(LogScope.BMW_SDK_PROVISIONING, "Cleaning up old selected vehicle")
        sdk.disconnect()
        try {
            bmwSdkPermissionInteractor.revokePermissionNow(sdk)
        } catch (exception: Exception) {
            Logger2.error(LogScope.BMW_SDK_PROVISIONING, "Failed to revoke permission during cleanup", exception)
        }
    }

    companion object
}
