/*
 * Diagnostic flag stored as a String, valued as a nullable VehicleActionResult, and null by
 * default.
 */
package diagnostics

import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import kotlin.reflect.full.createType

object MockSdkActionResultFlag :
    FeatureFlag<String, VehicleActionResult?>(
        defaultValue = null,
        storedType = String::class.createType(),
        storageKey = "config-fragment_mock_sdk_action_result",
    )
