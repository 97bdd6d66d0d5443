/*
 * Diagnostic flag stored as a String, with a nullable String value that defaults to null.
 */
package diagnostics

import kotlin.reflect.full.createType

object MockedMacFlag :
    FeatureFlag<String, String?>(
        defaultValue = null,
        storedType = String::class.createType(),
        storageKey = "config-fragment_mocked_mac",
    )
