/*
 * Supplies BmwPermissionPreconditionInteractor instances through Dagger's Factory interface. The
 * factory holds one Provider per dependency, and nothing is resolved until get() is called. Each
 * get() call asks every Provider for a value and passes the nine results to newInstance, which
 * calls the interactor constructor. No instance is cached, so every get() call builds a new
 * interactor.
 */
package trip.bmw

import cow.cow_client.CowClient
import permission2.BmwSdkPermissionSchedulingProvider
import event.log.TracingDataJournal
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import app.vehicle.TripProvider
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.service.DeviceIdentifiable

/**
 * Holding Provider wrappers rather than values lets each dependency be resolved once per get()
 * call instead of once when the factory is built.
 */
class BmwPermissionPreconditionInteractorFactory(
    private val cowClient: Provider<CowClient>,
    private val bmwSdkPermissionInteractor: Provider<BmwPermissionController>,
    private val usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
    private val velbeTiaDeviceIdProvider: Provider<DeviceIdentifiable>,
    private val rentalConnectivityModeProvider: Provider<TripProvider>,
    private val bmwSdkRepository: Provider<BmwSdkRepository>,
    private val tracingDataJournal: Provider<TracingDataJournal>,
    private val bmwSdkPermissionSchedulingProvider: Provider<BmwSdkPermissionSchedulingProvider>,
    private val timeoutScheduler: Provider<Scheduler>
) : Factory<BmwPermissionPreconditionInteractor> {

    /**
     * Calls get() on all nine providers each time, so a provider that hands out new objects yields
     * a fully separate interactor per call.
     */
    override fun get(): BmwPermissionPreconditionInteractor {
        // Named arguments tie each resolved value to its parameter by name, so reordering the
        // parameters of newInstance cannot silently swap values.
        return newInstance(
            cowClient = cowClient.get(),
            bmwSdkPermissionInteractor = bmwSdkPermissionInteractor.get(),
            usageCorrelationIdProvider = usageCorrelationIdProvider.get(),
            velbeTiaDeviceIdProvider = velbeTiaDeviceIdProvider.get(),
            rentalConnectivityModeProvider = rentalConnectivityModeProvider.get(),
            bmwSdkRepository = bmwSdkRepository.get(),
            tracingDataJournal = tracingDataJournal.get(),
            bmwSdkPermissionSchedulingProvider = bmwSdkPermissionSchedulingProvider.get(),
            timeoutScheduler = timeoutScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            cowClient: Provider<CowClient>,
            bmwSdkPermissionInteractor: Provider<BmwPermissionController>,
            usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
            velbeTiaDeviceIdProvider: Provider<DeviceIdentifiable>,
            rentalConnectivityModeProvider: Provider<TripProvider>,
            bmwSdkRepository: Provider<BmwSdkRepository>,
            tracingDataJournal: Provider<TracingDataJournal>,
            bmwSdkPermissionSchedulingProvider: Provider<BmwSdkPermissionSchedulingProvider>,
            timeoutScheduler: Provider<Scheduler>
        ): BmwPermissionPreconditionInteractorFactory {
            // Arguments are positional, but each of the nine Provider types is distinct, so a
            // misordered argument fails to compile.
            return BmwPermissionPreconditionInteractorFactory(
                cowClient, bmwSdkPermissionInteractor, usageCorrelationIdProvider, velbeTiaDeviceIdProvider, rentalConnectivityModeProvider, bmwSdkRepository, tracingDataJournal, bmwSdkPermissionSchedulingProvider, timeoutScheduler
            )
        }

        /**
         * Builds an interactor straight from already resolved values, skipping the Providers.
         */
        fun newInstance(
            cowClient: CowClient,
            bmwSdkPermissionInteractor: BmwPermissionController,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            velbeTiaDeviceIdProvider: DeviceIdentifiable,
            rentalConnectivityModeProvider: TripProvider,
            bmwSdkRepository: BmwSdkRepository,
            tracingDataJournal: TracingDataJournal,
            bmwSdkPermissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
            timeoutScheduler: Scheduler
        ): BmwPermissionPreconditionInteractor {
            // Arguments are passed positionally, in the same order as this method's own
            // parameters.
            return BmwPermissionPreconditionInteractor(cowClient, bmwSdkPermissionInteractor, usageCorrelationIdProvider, velbeTiaDeviceIdProvider, rentalConnectivityModeProvider, bmwSdkRepository, tracingDataJournal, bmwSdkPermissionSchedulingProvider, timeoutScheduler)
        }
    }
}
