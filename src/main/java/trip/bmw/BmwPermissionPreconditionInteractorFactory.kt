package trip.bmw

import cow.cow_client.CowClient
import bmwpermission.BmwSdkPermissionSchedulingProvider
import tracing.TracingDataJournal
import app.vehicle.TripProvider
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.service.DeviceIdentifiable

/**
 * Holds providers rather than instances, so no dependency is resolved until get is called, and
 * each call resolves all nine again.
 */
class BmwPermissionPreconditionInteractorFactory(
    private val cowClient: qa.a_2<CowClient>,
    private val bmwSdkPermissionInteractor: qa.a_2<BmwPermissionController>,
    private val usageCorrelationIdProvider: qa.a_2<UsageCorrelationIdProvider>,
    private val velbeTiaDeviceIdProvider: qa.a_2<DeviceIdentifiable>,
    private val rentalConnectivityModeProvider: qa.a_2<TripProvider>,
    private val bmwSdkRepository: qa.a_2<BmwSdkRepository>,
    private val tracingDataJournal: qa.a_2<TracingDataJournal>,
    private val bmwSdkPermissionSchedulingProvider: qa.a_2<BmwSdkPermissionSchedulingProvider>,
    private val timeoutScheduler: qa.a_2<fa.v_2>
) : h7.e_2<BmwPermissionPreconditionInteractor> {

    /**
     * Every call builds a new interactor; nothing is cached between calls.
     */
    override fun get(): BmwPermissionPreconditionInteractor {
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
            cowClient: qa.a_2<CowClient>,
            bmwSdkPermissionInteractor: qa.a_2<BmwPermissionController>,
            usageCorrelationIdProvider: qa.a_2<UsageCorrelationIdProvider>,
            velbeTiaDeviceIdProvider: qa.a_2<DeviceIdentifiable>,
            rentalConnectivityModeProvider: qa.a_2<TripProvider>,
            bmwSdkRepository: qa.a_2<BmwSdkRepository>,
            tracingDataJournal: qa.a_2<TracingDataJournal>,
            bmwSdkPermissionSchedulingProvider: qa.a_2<BmwSdkPermissionSchedulingProvider>,
            timeoutScheduler: qa.a_2<fa.v_2>
        ): BmwPermissionPreconditionInteractorFactory {
            // Keeps the providers unresolved; only the returned factory's get reads them.
            return BmwPermissionPreconditionInteractorFactory(
                cowClient, bmwSdkPermissionInteractor, usageCorrelationIdProvider, velbeTiaDeviceIdProvider, rentalConnectivityModeProvider, bmwSdkRepository, tracingDataJournal, bmwSdkPermissionSchedulingProvider, timeoutScheduler
            )
        }

        /**
         * Takes resolved dependencies directly, for callers that already hold instances and need
         * no providers.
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
            timeoutScheduler: fa.v_2
        ): BmwPermissionPreconditionInteractor {
            // Arguments are passed by position, so their order must match the interactor's
            // constructor; swapping two of the same type would still compile.
            return BmwPermissionPreconditionInteractor(cowClient, bmwSdkPermissionInteractor, usageCorrelationIdProvider, velbeTiaDeviceIdProvider, rentalConnectivityModeProvider, bmwSdkRepository, tracingDataJournal, bmwSdkPermissionSchedulingProvider, timeoutScheduler)
        }
    }
}
