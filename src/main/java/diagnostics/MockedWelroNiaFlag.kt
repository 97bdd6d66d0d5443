/*
 * Diagnostic flag stored as a String, valued as a nullable Boolean, and null by default.
 */
package diagnostics

import kotlin.reflect.full.createType

object MockedWelroNiaFlag :
    FeatureFlag<String, Boolean?>(
        defaultValue = null,
        storedType = String::class.createType(),
        storageKey = "config-fragment_mocked_digital_fueling_flag",
    )
