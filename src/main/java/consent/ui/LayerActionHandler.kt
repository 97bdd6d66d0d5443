/*
 * Declares the four consent actions a UI layer can trigger. Each returns a PredefinedUIResponse,
 * and every action except close takes the TCF layer it came from.
 */
package consent.ui

import com.usercentrics.sdk.models.settings.PredefinedUIDecision
import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer
import com.usercentrics.sdk.ui.PredefinedUIResponse

internal interface LayerActionHandler {
    fun saveDecisions(fromLayer: TCFDecisionUILayer, userDecisions: List<PredefinedUIDecision>): PredefinedUIResponse
    fun denyAll(fromLayer: TCFDecisionUILayer): PredefinedUIResponse
    fun acceptAll(fromLayer: TCFDecisionUILayer): PredefinedUIResponse
    fun close(): PredefinedUIResponse
}
