/*
 * Implements VehicleActionStatus by reading one diagnostic flag per property from the injected
 * DiagnosticFlagsProvider. Each getter calls readFlag on every access, so callers see the flag's
 * current value rather than one captured at construction. As a singleton it holds no state beyond
 * the provider reference.
 */
package app.platform

import cow.communication.events.fromServer.ActionToExecute
import cow.communication.events.fromServer.CommunicationChannel
import app.config.VehicleActionStatus
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import diagnostics.DebugHw43ConnectOnlyFlag
import diagnostics.DiagnosticFlagsProvider
import diagnostics.ForceFatalCommandsFailureFlag
import diagnostics.MockIntegrityCheckResultFlag
import diagnostics.MockSdkActionResultFlag
import diagnostics.MockedMacFlag
import diagnostics.MockedRssiFlag
import diagnostics.GarraRioChannelFlag
import javax.inject.Singleton
import trip.garrario.bmw.integrity.MockedIntegrityCheckResult

/**
 * Exposes the values of the diagnostic flags.
 */
@Singleton
class DiagnosticFlagsSource(
    private val flags: DiagnosticFlagsProvider,
) : VehicleActionStatus {

    /**
     * Property names need not match their flags: for example, retryCount reads MockedRssiFlag and
     * isActive reads DebugHw43ConnectOnlyFlag, so check the flag before changing either side.
     */
    override val retryCount: Int?
        get() = flags.readFlag(MockedRssiFlag)

    override val actionResult: VehicleActionResult?
        get() = flags.readFlag(MockSdkActionResultFlag)

    override val integrityResult: MockedIntegrityCheckResult
        get() = flags.readFlag(MockIntegrityCheckResultFlag)

    override val pendingActions: Set<ActionToExecute>
        get() = flags.readFlag(ForceFatalCommandsFailureFlag)

    override val isActive: Boolean
        get() = flags.readFlag(DebugHw43ConnectOnlyFlag)

    override val label: String?
        get() = flags.readFlag(MockedMacFlag)

    override val channel: CommunicationChannel?
        get() = flags.readFlag(GarraRioChannelFlag)
}
