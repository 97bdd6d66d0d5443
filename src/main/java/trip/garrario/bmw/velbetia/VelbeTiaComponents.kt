/*
 * Selects and deselects a vehicle in the VelbeTia SDK, and runs both calls on the permission
 * scheduler. Deselecting first waits until the SDK currently held in the repository reports
 * Disconnected. That wait lasts at most three seconds. Only then does it clear the vehicle
 * selection. Selecting passes the VIN and config to the SDK. A listener then wraps the resulting
 * instance, through the injected factory, into the executor the Single emits.
 */
package trip.garrario.bmw.velbetia

import androidUtils.LogScope
import de.sysalio.odm.techonlysdk.VelbeTia
import de.sysalio.odm.techonlysdk.VelbeTiaConfig
import de.sysalio.odm.techonlysdk.VelbeTiaInstance
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener
import de.sysalio.odm.techonlysdk.error.VelbeTiaException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.logging3.Logger2
import permission2.BmwSdkPermissionSchedulingProvider
import java.util.concurrent.TimeUnit
import rx.model.Optional
import trip.bmw.BmwSdkRepository
import trip.bmw.BmwSdkSelector
import trip.ble.ConnectionState
import trip.garrario.bmw.ShareNowBmwSdk
import trip.garrario.bmw.GarraRioBmwExecutor

class VelbeTiaComponents(
    private val velbeTiaConfig: VelbeTiaConfig,
    private val bmwSdkFactory: ShareNowBmwSdk.Factory,
    private val bmwSdkRepository: BmwSdkRepository,
    private val permissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
    private val timeoutScheduler: Scheduler
) : BmwSdkSelector {

    override fun deselect(): Completable {
        // Only the SDK current at subscription is checked. Any error, including the three-second
        // timeout, is logged and then turned into completion, so deselection goes on even if the
        // SDK never disconnects.
        val awaitUntilSdkDisconnected = bmwSdkRepository.observeSdk()
            .firstOrError()
            .flatMapCompletable(AwaitSettling)
            .timeout(3, TimeUnit.SECONDS, timeoutScheduler)
            .doOnError { Logger2.error(LogScope.BMW_SDK_PROVISIONING, "Timed out while waiting for SDK to settle") }
            .onErrorComplete()

        return Completable.create { emitter ->
            Logger2.debug(LogScope.BMW_SDK_PROVISIONING, "Awaiting until SDK settles...")
            // Blocks the subscribing thread until the current SDK has disconnected or the wait timed out
            awaitUntilSdkDisconnected.blockingAwait()
            Logger2.debug(LogScope.BMW_SDK_PROVISIONING, "Deselecting vehicle")
            // The Completable completes from inside this callback, not when the create block
            // returns.
            VelbeTia.clearVehicleSelection { emitter.onComplete() }
        }.subscribeOn(permissionSchedulingProvider.scheduler)
    }

    /**
     * The Single emits the executor built from the selected instance, or the VelbeTiaException the
     * SDK reports. The listener receives this component so that it can reach the factory.
     */
    override fun select(vin: String): Single<GarraRioBmwExecutor> =
        Single.create<GarraRioBmwExecutor> {
            Logger2.debug(LogScope.BMW_SDK_PROVISIONING, "Selecting vehicle for VIN $vin")
            VelbeTia.selectVehicle(vin, velbeTiaConfig, VehicleSelectionListener(this, it))
        }.subscribeOn(
            permissionSchedulingProvider.scheduler
        )

    /**
     * Turns the repository's optional SDK into a Completable. It completes on the SDK's first
     * Disconnected state, or at once when no SDK is present.
     */
    private object AwaitSettling : Function<Optional<out GarraRioBmwExecutor>, CompletableSource> {
        override fun apply(w: Optional<out GarraRioBmwExecutor>): CompletableSource {
            val sdk = w.component1()

            return if (sdk != null) {
                sdk.observeState()
                    .filter(MatchState)
                    .firstOrError()
                    .ignoreElement()
            } else {
                Logger2.debug(LogScope.BMW_SDK_PROVISIONING, "No SDK instance, no need to await until settling")
                Completable.complete()
            }
        }

        // If the state stream ends without ever reaching Disconnected, firstOrError fails.
        // deselect then logs that failure and swallows it.
        object MatchState : Predicate<ConnectionState> {
            override fun test(t: ConnectionState): Boolean = t == ConnectionState.Disconnected
        }
    }

    private class VehicleSelectionListener(
        private val component: VelbeTiaComponents,
        private val emitter: SingleEmitter<GarraRioBmwExecutor>
    ) : CompletionListener<VelbeTiaInstance, VelbeTiaException> {

        /**
         * Wraps the new instance in a VelbeTiaAccessor and builds the executor through the
         * component's factory before emitting it.
         */
        override fun onResult(newInstance: VelbeTiaInstance) {
            val sdk = component.bmwSdkFactory.create(VelbeTiaAccessor(newInstance))
            emitter.onSuccess(sdk)
        }

        override fun onError(newError: VelbeTiaException) {
            emitter.onError(newError)
        }
    }
}
