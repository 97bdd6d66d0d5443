/*
 * Boolean diagnostic flag, stored as a Boolean under its key, with a default of false.
 */
package diagnostics

import kotlin.reflect.full.createType

object AllowMockLocationFlag :
    FeatureFlag<Boolean, Boolean>(
        defaultValue = false,
        storedType = Boolean::class.createType(),
        storageKey = "config-fragment_allow_mock_location",
    )
