/*
 * Supplies GarraRioEpic to Dagger in the same shape as the GarraRioEpic2 factory, but with nine
 * dependencies. create only stores the providers, get resolves all nine and passes them by
 * position to createUseCase, and createUseCase forwards them unchanged to the GarraRioEpic
 * constructor. The computation Scheduler is not chosen here: whichever Scheduler its provider
 * returns is the one the epic receives.
 */
package app.garrario.flow

import cow.cow_client.CowClient
import cow.lifecycle.CowDriverStateRepository
import timeout.BmwTimeoutProvider
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.GarraRioFailureReporter
import trip.garrario.bmw.destination.PeldeDexAttemptQueueTokenRepository
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.service.VehicleRequestFactory

/**
 * Builds a GarraRioEpic from nine dependency providers, each resolved only when get is called,
 * so the order below must match the GarraRioEpic constructor.
 */
class GarraRioUseCaseFactory(
    private val cowClient: javax.inject.Provider<CowClient>,
    private val cowDriverStateRepository: javax.inject.Provider<CowDriverStateRepository>,
    private val executionConfigFactory: javax.inject.Provider<VehicleRequestFactory>,
    private val garraRioAuditLogger: javax.inject.Provider<GarraRioAuditLogger>,
    private val bmwSdkCommandsQueue: javax.inject.Provider<BmwSdkCommandsQueue>,
    private val bmwTimeoutProvider: javax.inject.Provider<BmwTimeoutProvider>,
    private val peldeDexAttemptQueueTokenRepository: javax.inject.Provider<PeldeDexAttemptQueueTokenRepository>,
    private val bmwGarraRioFailedExecutor: javax.inject.Provider<GarraRioFailureReporter>,
    private val computationScheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>
) : dagger.internal.Factory<GarraRioEpic> {

    /**
     * Each call resolves every provider again and builds a new GarraRioEpic; none of the
     * results are cached here.
     */
    override fun get(): GarraRioEpic =
        createUseCase(
            cowClient.get(),
            cowDriverStateRepository.get(),
            executionConfigFactory.get(),
            garraRioAuditLogger.get(),
            bmwSdkCommandsQueue.get(),
            bmwTimeoutProvider.get(),
            peldeDexAttemptQueueTokenRepository.get(),
            bmwGarraRioFailedExecutor.get(),
            computationScheduler.get()
        )

    /**
     * Companion members stand in for statics: create builds the factory from providers, and
     * createUseCase builds the epic from instances that are already resolved.
     */
    companion object {

        // JvmStatic exposes create as a static method to Java callers. Nothing is resolved until
        // get is called on the returned factory, so a provider whose get throws only fails at that
        // point.
        @JvmStatic
        fun create(
            cowClient: javax.inject.Provider<CowClient>,
            cowDriverStateRepository: javax.inject.Provider<CowDriverStateRepository>,
            executionConfigFactory: javax.inject.Provider<VehicleRequestFactory>,
            garraRioAuditLogger: javax.inject.Provider<GarraRioAuditLogger>,
            bmwSdkCommandsQueue: javax.inject.Provider<BmwSdkCommandsQueue>,
            bmwTimeoutProvider: javax.inject.Provider<BmwTimeoutProvider>,
            peldeDexAttemptQueueTokenRepository: javax.inject.Provider<PeldeDexAttemptQueueTokenRepository>,
            bmwGarraRioFailedExecutor: javax.inject.Provider<GarraRioFailureReporter>,
            computationScheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>
        ): GarraRioUseCaseFactory =
            GarraRioUseCaseFactory(
                cowClient,
                cowDriverStateRepository,
                executionConfigFactory,
                garraRioAuditLogger,
                bmwSdkCommandsQueue,
                bmwTimeoutProvider,
                peldeDexAttemptQueueTokenRepository,
                bmwGarraRioFailedExecutor,
                computationScheduler
            )

        // All nine parameter types differ, so reordering arguments here fails to compile instead
        // of putting one dependency in another's slot. Match by type rather than by name:
        // executionConfigFactory holds a VehicleRequestFactory, and bmwGarraRioFailedExecutor
        // holds a GarraRioFailureReporter. Calling this directly bypasses the providers entirely.
        fun createUseCase(
            cowClient: CowClient,
            cowDriverStateRepository: CowDriverStateRepository,
            executionConfigFactory: VehicleRequestFactory,
            garraRioAuditLogger: GarraRioAuditLogger,
            bmwSdkCommandsQueue: BmwSdkCommandsQueue,
            bmwTimeoutProvider: BmwTimeoutProvider,
            peldeDexAttemptQueueTokenRepository: PeldeDexAttemptQueueTokenRepository,
            bmwGarraRioFailedExecutor: GarraRioFailureReporter,
            computationScheduler: io.reactivex.rxjava3.core.Scheduler
        ): GarraRioEpic =
            GarraRioEpic(
                cowClient,
                cowDriverStateRepository,
                executionConfigFactory,
                garraRioAuditLogger,
                bmwSdkCommandsQueue,
                bmwTimeoutProvider,
                peldeDexAttemptQueueTokenRepository,
                bmwGarraRioFailedExecutor,
                computationScheduler
            )
    }
}
