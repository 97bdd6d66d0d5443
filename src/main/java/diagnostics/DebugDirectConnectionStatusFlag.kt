/*
 * Boolean diagnostic flag that defaults to false and is stored as a Boolean under its own key.
 */
package diagnostics

import kotlin.reflect.full.createType

object DebugDirectConnectionStatusFlag :
    FeatureFlag<Boolean, Boolean>(
        defaultValue = false,
        storedType = Boolean::class.createType(),
        storageKey = "config-fragment_debug_direct_connection_status",
    )
