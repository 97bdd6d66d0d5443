/*
 * Boolean diagnostic flag that defaults to false; both the stored type and the value type are
 * Boolean.
 */
package diagnostics

import kotlin.reflect.full.createType

object DebugHw43ConnectOnlyFlag :
    FeatureFlag<Boolean, Boolean>(
        defaultValue = false,
        storedType = Boolean::class.createType(),
        storageKey = "config-fragment_debug_hw43_use_connect_only",
    )
