/*
 * Builds ShareNowBmwSdk instances by pulling each of nine dependencies from its Provider at call
 * time and handing them, together with the caller's VelbeTiaAccessor, to the companion createSdk.
 * That companion createSdk is the single place where the ShareNowBmwSdk constructor is called. The
 * companion create just forwards the providers to the constructor. The static createSdk lets
 * callers that already hold resolved dependencies skip the providers entirely.
 */
package trip.garrario.bmw

import android.content.Context
import app.config.VehicleActionStatus
import audit.AuditReporter
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import trip.garrario.bmw.executors.RetryPolicies
import trip.garrario.bmw.historization.InRentalBmwHistorizationEnabledRepository
import trip.garrario.bmw.logging.VehicleActionAuditLogger
import trip.garrario.bmw.velbetia.VelbeTiaAccessor
import timeout.BmwTimeoutProvider

/**
 * Factory of BMW SDK wrappers: [ShareNowBmwSdk]. Holds providers of the needed dependencies
 * and resolves them on each [createSdk] call.
 */
class ShareNowBmwSdkFactory(
    private val context: Provider<Context>,
    private val auditSupervisor: Provider<AuditReporter>,
    private val timeoutScheduler: Provider<Scheduler>,
    private val bmwTimeoutProvider: Provider<BmwTimeoutProvider>,
    private val usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
    private val actionsCompletionAuditLogger: Provider<VehicleActionAuditLogger>,
    private val mockedData: Provider<VehicleActionStatus>,
    private val inRentalBmwHistorizationEnabledRepository: Provider<InRentalBmwHistorizationEnabledRepository>,
    private val retryPoliciesProvider: Provider<RetryPolicies>
) {

    /**
     * Providers are resolved on every call and nothing is cached in this factory, so each SDK gets
     * whatever every provider returns at that moment.
     */
    fun createSdk(velbeTia: VelbeTiaAccessor): ShareNowBmwSdk {
        return createSdk(
            velbeTia,
            context.get(),
            auditSupervisor.get(),
            timeoutScheduler.get(),
            bmwTimeoutProvider.get(),
            usageCorrelationIdProvider.get(),
            actionsCompletionAuditLogger.get(),
            mockedData.get(),
            inRentalBmwHistorizationEnabledRepository.get(),
            retryPoliciesProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            auditSupervisor: Provider<AuditReporter>,
            timeoutScheduler: Provider<Scheduler>,
            bmwTimeoutProvider: Provider<BmwTimeoutProvider>,
            usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
            actionsCompletionAuditLogger: Provider<VehicleActionAuditLogger>,
            mockedData: Provider<VehicleActionStatus>,
            inRentalBmwHistorizationEnabledRepository: Provider<InRentalBmwHistorizationEnabledRepository>,
            retryPoliciesProvider: Provider<RetryPolicies>
        ) = ShareNowBmwSdkFactory(
            context, auditSupervisor, timeoutScheduler, bmwTimeoutProvider,
            usageCorrelationIdProvider,
            actionsCompletionAuditLogger,
            mockedData, inRentalBmwHistorizationEnabledRepository, retryPoliciesProvider
        )

        /**
         * Both creation paths end here, so the SDK is assembled the same way either way. Here
         * retryPoliciesProvider is a resolved RetryPolicies value, not a Provider.
         */
        fun createSdk(
            velbeTia: VelbeTiaAccessor,
            context: Context,
            auditSupervisor: AuditReporter,
            timeoutScheduler: Scheduler,
            bmwTimeoutProvider: BmwTimeoutProvider,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            actionsCompletionAuditLogger: VehicleActionAuditLogger,
            mockedData: VehicleActionStatus,
            inRentalBmwHistorizationEnabledRepository: InRentalBmwHistorizationEnabledRepository,
            retryPoliciesProvider: RetryPolicies
        ): ShareNowBmwSdk {
            // Arguments are positional in the order of this method's parameters, so reordering the
            // ShareNowBmwSdk constructor parameters requires updating this call.
            return ShareNowBmwSdk(
                velbeTia, context, auditSupervisor, timeoutScheduler,
                bmwTimeoutProvider, usageCorrelationIdProvider,
                actionsCompletionAuditLogger, mockedData,
                inRentalBmwHistorizationEnabledRepository, retryPoliciesProvider
            )
        }
    }
}
