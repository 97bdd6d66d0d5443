/*
 * Sealed set of ways a flow can end; CodeUsed carries a partner code and Exit optional navigation
 * data.
 */
package welroNia.q8.domain

import welroNia.common.GasStationNavigationData

sealed class ExitOutcome {
  data class CodeUsed(val authPartnerCode: String) : ExitOutcome()
  data class Exit(val navigationData: GasStationNavigationData? = null) : ExitOutcome()
  object Cancelled : ExitOutcome()
  object Timeout : ExitOutcome()
  object Completed : ExitOutcome()
}
