/*
 * Publishes an HW43 vehicle's offline status while the app is in the foreground. onForeground
 * combines the offline rented vehicle stream with fetched feature toggles and reduces each pair to
 * an optional VIN, which is present only when the LFLOW toggle is on and the hardware is HW43. For
 * each VIN it publishes the first status from the lazily obtained status interactor through
 * CowStatusPort. The subscription field holds that pipeline between onForeground and onBackground,
 * and the nested helpers are passed as method references for mapping, filtering and logging.
 */
package trip.hw43

import androidUtils.LogScope
import javax.inject.Singleton
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import cow.rental.HW43OfflineVehicleStatus
import app.privilor.CowStatusPort
import feature.config.FeatureFetchResult
import app.config.FeatureToggles
import dagger.Lazy
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.AppLifecycleListener
import app.logging3.Logger2 as Logger
import rental.data.RentedVehicle
import app.vehicle.OfflineRentedVehicleRepository
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly
import toggle.data.Feature
import vehicle.HardwareVersion

@Singleton
class Hw43LFlowController(
    private val hw43StatusInteractor: Lazy<Hw43StatusInteractor>,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val featureToggleProvider: FeatureToggles,
    private val cowClient: Lazy<CowStatusPort>
) :
    AppLifecycleListener {

    private var subscription: Disposable? = null

    override fun onForeground() {
        // combineLatest waits until both sources have emitted once, and ofType drops toggle
        // results other than Fetched, so nothing is published before a successful fetch.
        val observable = Observable
            .combineLatest(
                offlineRentedVehicleRepository.observe(),
                featureToggleProvider.getConfig()
                    .ofType(FeatureFetchResult.Fetched::class.java)
                    .map(FeatureToggleFilters::hasLFlowFeature),
                LFlowFilters::vinIfHw43Enabled
            )
            .filterPresent()
            .switchMapMaybe { vin ->
                hw43StatusInteractor.get().statusObservable
                    .firstElement()
                    .flatMapCompletable(StatusPublisher(vin)::publishVehicleStatus)
                    .doOnSubscribe(SendStartLogger::logSendStart)
                    .doOnComplete { Logger.debug(LogScope.LFLOW, "HW43LFlow value sent successfully") }
                    .doOnError(SendErrorLogger::logSendError)
                    .toMaybe<Unit>()
            }

        subscription = observable.subscribeStrictly(onlyCrashInDebug = true)

        Logger.debug(LogScope.LFLOW, "HW43LFlow started")
    }

    override fun onBackground() {
        subscription?.dispose()
        // Clearing the field makes a repeated onBackground a no-op.
        subscription = null

        Logger.debug(LogScope.LFLOW, "HW43LFlow disposed")
    }

    /**
     * This is an inner class so it can reach cowClient; binding the VIN lets its method reference
     * fit flatMapCompletable's one-argument shape.
     */
    private inner class StatusPublisher(private val vin: String) {
        fun publishVehicleStatus(status: HW43OfflineVehicleStatus): CompletableSource {
            Logger.debug(LogScope.LFLOW, "HW43LFlow sending status: $status")

            return cowClient.get().publishStatus(status, HardwareVersion.HW43, vin)
        }
    }

    private object SendStartLogger {
        fun logSendStart(disposable: Disposable) {
            Logger.debug(LogScope.LFLOW, "HW43LFlow value sending started")
        }
    }

    private object SendErrorLogger {
        fun logSendError(throwable: Throwable) {
            Logger.error(LogScope.LFLOW, "Error in HW43LFlow", throwable)
        }
    }

    private object FeatureToggleFilters {
        fun hasLFlowFeature(fetchedState: FeatureFetchResult.Fetched): Boolean {
            return fetchedState.toggles.contains(Feature.LFLOW)
        }
    }

    private object LFlowFilters {
        /**
         * Example: toggle on, hardware HW43 and vin "V1" give an Optional of "V1"; a toggle that
         * is off, other hardware, or a missing vehicle or VIN gives empty. Logs on every combined
         * emission.
         */
        fun vinIfHw43Enabled(
            optional: Optional<RentedVehicle>, isLFlowEnabled: Boolean
        ): Optional<String> {
            val (vehicle) = optional
            // log HW43LFlow preconditions
            val preconditionsDebug = vehicle?.hardwareVersion
            val preconditionsDebug2 = vehicle?.vin
            Logger.debug(
                LogScope.LFLOW,
                "HW43LFlow preconditions: featureToggleEnabled = $isLFlowEnabled, hardwareVersion=${preconditionsDebug?.name}, vin=$preconditionsDebug2"
            )

            return if (isLFlowEnabled && preconditionsDebug == HardwareVersion.HW43) {
                preconditionsDebug2?.toOptional() ?: Optional.empty()
            } else {
                Optional.empty()
            }
        }
    }
}
