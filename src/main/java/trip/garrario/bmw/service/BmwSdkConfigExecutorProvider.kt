/*
 * Builds BmwSdkConfigExecutor instances from nine injected providers, in the shape of a Dagger
 * Factory. create wraps the providers without resolving any of them. get then resolves every
 * provider and hands the values to newInstance, which calls the executor constructor. Nothing is
 * looked up before the first get, and each get call constructs a new executor.
 */
package trip.garrario.bmw.service

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import permission2.BmwSdkPermissionSchedulingProvider
import event.log.TracingDataJournal
import trip.bmw.BmwSdkRepository
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.GarraRioFailureReporter
import trip.garrario.bmw.preparation.preprocess.TokenPreprocessedStatusRepository

/**
 * Keeps Provider references instead of resolved objects, so building this factory creates or looks
 * up no dependency; lookup waits until get.
 */
class BmwSdkConfigExecutorProvider(
    private val bmwSdkPermissionInteractor: Provider<BmwPermissionController>,
    private val bmwSdkRepository: Provider<BmwSdkRepository>,
    private val tokenPreprocessedStatusRepository: Provider<TokenPreprocessedStatusRepository>,
    private val permissionSchedulingProvider: Provider<BmwSdkPermissionSchedulingProvider>,
    private val garraRioAuditLogger: Provider<GarraRioAuditLogger>,
    private val bmwGarraRioFailedExecutor: Provider<GarraRioFailureReporter>,
    private val tracingDataJournal: Provider<TracingDataJournal>,
    private val failedBleAttemptHandler: Provider<FailedBleAttemptHandler>,
    private val newThreadScheduler: Provider<Scheduler>
    ) : Factory<BmwSdkConfigExecutor> {

    /**
     * Calls get on each of the nine providers once, in the order written, because Kotlin evaluates
     * named arguments in call-site order. Any side effect of a provider therefore happens before
     * the executor constructor runs, and two calls give two separate executors.
     */
    override fun get(): BmwSdkConfigExecutor {
        return newInstance(
            bmwSdkPermissionInteractor = bmwSdkPermissionInteractor.get(),
            bmwSdkRepository = bmwSdkRepository.get(),
            tokenPreprocessedStatusRepository = tokenPreprocessedStatusRepository.get(),
            permissionSchedulingProvider = permissionSchedulingProvider.get(),
            garraRioAuditLogger = garraRioAuditLogger.get(),
            bmwGarraRioFailedExecutor = bmwGarraRioFailedExecutor.get(),
            tracingDataJournal = tracingDataJournal.get(),
            failedBleAttemptHandler = failedBleAttemptHandler.get(),
            newThreadScheduler = newThreadScheduler.get()
        )
    }

    companion object {

        /**
         * JvmStatic lets Java callers call create as a static method on the class, not only
         * through Companion; it only stores the providers and performs no lookup.
         */
        @JvmStatic
        fun create(
            bmwSdkPermissionInteractor: Provider<BmwPermissionController>,
            bmwSdkRepository: Provider<BmwSdkRepository>,
            tokenPreprocessedStatusRepository: Provider<TokenPreprocessedStatusRepository>,
            permissionSchedulingProvider: Provider<BmwSdkPermissionSchedulingProvider>,
            garraRioAuditLogger: Provider<GarraRioAuditLogger>,
            bmwGarraRioFailedExecutor: Provider<GarraRioFailureReporter>,
            tracingDataJournal: Provider<TracingDataJournal>,
            failedBleAttemptHandler: Provider<FailedBleAttemptHandler>,
            newThreadScheduler: Provider<Scheduler>
            ): BmwSdkConfigExecutorProvider {

            return BmwSdkConfigExecutorProvider(
                bmwSdkPermissionInteractor = bmwSdkPermissionInteractor,
                bmwSdkRepository = bmwSdkRepository,
                tokenPreprocessedStatusRepository = tokenPreprocessedStatusRepository,
                permissionSchedulingProvider = permissionSchedulingProvider,
                garraRioAuditLogger = garraRioAuditLogger,
                bmwGarraRioFailedExecutor = bmwGarraRioFailedExecutor,
                tracingDataJournal = tracingDataJournal,
                failedBleAttemptHandler = failedBleAttemptHandler,
                newThreadScheduler = newThreadScheduler
            )
        }

        /**
         * Passes its arguments to the BmwSdkConfigExecutor constructor by position, so this order
         * must match the constructor's parameter order; reordering would hand a dependency to the
         * wrong parameter or fail to compile.
         */
        fun newInstance(
            bmwSdkPermissionInteractor: BmwPermissionController,
            bmwSdkRepository: BmwSdkRepository,
            tokenPreprocessedStatusRepository: TokenPreprocessedStatusRepository,
            permissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
            garraRioAuditLogger: GarraRioAuditLogger,
            bmwGarraRioFailedExecutor: GarraRioFailureReporter,
            tracingDataJournal: TracingDataJournal,
            failedBleAttemptHandler: FailedBleAttemptHandler,
            newThreadScheduler: Scheduler
            ) = BmwSdkConfigExecutor(
                bmwSdkPermissionInteractor,
                bmwSdkRepository,
                tokenPreprocessedStatusRepository,
                permissionSchedulingProvider,
                garraRioAuditLogger,
                bmwGarraRioFailedExecutor,
                tracingDataJournal,
                failedBleAttemptHandler,
                newThreadScheduler
            )
    }
}
