/*
 * Diagnostic flag stored as a String, valued as a nullable Set<Long>, and null by default.
 */
package diagnostics

import kotlin.reflect.full.createType

object MockBleProvisionedLocationsFlag :
    FeatureFlag<String, Set<Long>?>(
        defaultValue = null,
        storedType = String::class.createType(),
        storageKey = "config-fragment_mock_ble_provisioned_locations",
    )
