/*
 * Records a WARN audit event when the end rental criteria message is clicked, turning the
 * connectivity problem state into an open_erc reason code tag. The tag map is built once, at
 * construction, from reasonCode and stays null when the state gives no code. The vin and the given
 * hardware version pass through as label and hardwareVersion.
 */
package app.audit4

import audit.AuditData
import connectivity2.ConnectivityState2
import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

class SyveFenCriteriaAuditData(
    private val vin: String?,
    private val hardwareVersion5: HardwareVersion?,
    private val problemState: ConnectivityState2
) : AuditData() {
    private companion object

    private val message = "User clicked end rental criteria message"

    override val level = AuditLevel.WARN

    /**
     * This runs during construction, but problemState is a constructor property, so it is already
     * set. For example, Timeout gives the tags {open_erc=OUT_OF_STATION}.
     */
    private val details = reasonCode()?.let { mapOf(Pair("open_erc", it)) }

    override val tags: Map<String, String>? get() = details
    override val label: String? get() = vin
    override val hardwareVersion: HardwareVersion? get() = hardwareVersion5

    override val name: String get() = message

    // No reason code (and so no tags) for states that need no end rental criteria hint.
    private fun reasonCode(): String? {
        // This when is an expression with no else branch, so every ConnectivityState2 case must be
        // matched here. A new case would not compile until it is given a branch.
        return when (problemState) {
            ConnectivityState2.UnspecifiedState,
            is ConnectivityState2.ConnectionIssue.RentalConnectionIssue.LoadIssue -> null

            is ConnectivityState2.ConnectionIssue.RentalConnectionIssue.AirplaneModeOn,
            is ConnectivityState2.ConnectionIssue.RentalConnectionIssue.NoInternet -> "PHONE_OFFLINE"

            ConnectivityState2.ConnectionIssue.FixedIssue.Maintenance -> "OUT_OF_HOME_AREA"
            ConnectivityState2.ConnectionIssue.FixedIssue.Timeout -> "OUT_OF_STATION"
            ConnectivityState2.ConnectionIssue.FixedIssue.ProviderError -> "VEHICLE_OFFLINE"
            ConnectivityState2.ConnectionIssue.FixedIssue.ServiceDown -> "END_RENTAL_OFFLINE"
        }
    }
}
