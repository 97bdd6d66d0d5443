/*
 * Diagnostic flag stored as a String, valued as a nullable Int, and null by default.
 */
package diagnostics

import kotlin.reflect.full.createType

object MockedRssiFlag :
    FeatureFlag<String, Int?>(
        defaultValue = null,
        storedType = String::class.createType(),
        storageKey = "config-fragment_mocked_rssi",
    )
